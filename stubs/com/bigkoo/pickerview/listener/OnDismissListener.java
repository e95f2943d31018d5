// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served here): told when the picker closes, with the picker view.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}

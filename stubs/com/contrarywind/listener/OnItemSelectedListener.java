// Stand-in for Android-PickerView's wheel (com.contrarywind, not served here): told the zero-based index the wheel stops on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}

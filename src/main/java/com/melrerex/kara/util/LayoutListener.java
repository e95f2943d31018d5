/*
 * Passes every global layout pass of the watched view tree on to its SoftInputResizer's
 * adjustHeight.
 */
package com.melrerex.kara.util;

import android.view.ViewTreeObserver;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final SoftInputResizer host;

    LayoutListener(SoftInputResizer host) {
        this.host = host;
    }

    @Override
    public void onGlobalLayout() {
        host.adjustHeight();
    }

}

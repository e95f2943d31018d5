/*
 * Called with the zero-based position of a clicked banner page.
 */
package com.melrerex.kara.widget.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}

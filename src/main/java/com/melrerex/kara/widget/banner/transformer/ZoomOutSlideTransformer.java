/*
 * Scales, shifts and fades each page by its offset from the centre; pages more than one page away
 * are hidden.
 */
package com.melrerex.kara.widget.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Pages shrink (to 85%) and fade as they slide away from the centre. */
public class ZoomOutSlideTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1 || position > 1) {
            page.setAlpha(0f);
            return;
        }
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
        float margin = page.getWidth() * (1 - scale) / 2;
        page.setTranslationX(position < 0 ? margin : -margin);
        page.setScaleX(scale);
        page.setScaleY(scale);
        // Alpha follows scale linearly. At position 0.1, scale is 0.9 and alpha is 0.5 + 0.05 /
        // 0.15 × 0.5 ≈ 0.67; from 0.15 on, both stay at their minimum.
        page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
    }
}

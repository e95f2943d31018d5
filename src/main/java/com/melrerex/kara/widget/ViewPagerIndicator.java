/*
 * Adds count dots to the given container and keeps the selected page's dot in the selected state.
 * The caller must register it as a page change listener on the ViewPager, since it never does that
 * itself.
 */
package com.melrerex.kara.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.melrerex.kara.R;
import com.melrerex.kara.util.DensityUtil;

/** One dot per page in the given container; the current page's dot is the selected one. */
public class ViewPagerIndicator implements ViewPager.OnPageChangeListener {
    private final LinearLayout container;

    public ViewPagerIndicator(Context context, LinearLayout container, int count) {
        this.container = container;
        int size = DensityUtil.dip2px(context, 6f);
        for (int i = 0; i < count; i++) {
            View dot = new View(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            // Half the dot size goes on each side, so neighbouring dots sit one dot size apart.
            lp.leftMargin = lp.rightMargin = size / 2;
            dot.setBackgroundResource(R.drawable.indicator_dot);
            container.addView(dot, lp);
        }
        onPageSelected(0);
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < container.getChildCount(); i++) {
            // Goes over every child, so views already in the container count as dots too, and a
            // position beyond the last child selects none.
            container.getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}

/*
 * Converts dp to whole pixels, rounding to the nearest: 10dp at density 2.75 gives 28.
 */
package com.melrerex.kara.util;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context ctx, float dp) {
        return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }
}

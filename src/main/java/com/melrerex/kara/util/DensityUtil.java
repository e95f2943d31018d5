package com.melrerex.kara.util;

import android.content.Context;

public class DensityUtil {

    public static int dip2px(Context ctx, float dp) {
        return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context ctx, float dp) {
        return dip2px(ctx, dp);
    }

    public static int dpToPx(Context ctx, float dp) {
        return dip2px(ctx, dp);
    }
}

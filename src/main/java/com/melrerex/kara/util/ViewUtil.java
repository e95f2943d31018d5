package com.melrerex.kara.util;

import android.content.Context;
import android.widget.TextView;

import com.melrerex.kara.R;

public class ViewUtil {

    /** Sex 0 shows the woman icon left of the text, any other value the man icon. */
    public static void setSexDrawable(Context ctx, TextView tv, int sex) {
        tv.setCompoundDrawablesWithIntrinsicBounds(sex == 0 ? R.drawable.general_icon_woman : R.drawable.general_icon_man, 0, 0, 0);
    }
}

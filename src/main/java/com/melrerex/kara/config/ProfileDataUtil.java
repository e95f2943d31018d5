package com.melrerex.kara.config;

import com.melrerex.kara.R;
import com.melrerex.kara.app.MyApplication;

import java.util.Arrays;
import java.util.List;

/** The fixed choices of profile fields, indexed by the values the server stores. */
public class ProfileDataUtil {

    /** Index 0 is "not set"; 1-6 are the women's choices and 7-12 the men's. */
    public static String[] getTemperamentOptions() {
        return MyApplication.application.getResources().getStringArray(R.array.profile_temperament);
    }

    /** Index 0 is "not set". */
    public static String[] getMaritalStatusOptions() {
        return MyApplication.application.getResources().getStringArray(R.array.profile_marital_status);
    }

    /** The icon of each date type, by datetype_id. */
    public static List<Integer> getIconResources() {
        return Arrays.asList(R.drawable.date_type_meal, R.drawable.date_type_movie, R.drawable.date_type_travel);
    }

    public static String getVipText() {
        return MyApplication.application.getString(R.string.vip_chat_hint);
    }
}

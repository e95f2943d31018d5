package com.melrerex.kara.util;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class JsonUtils {

    /** True for a JSON object or array text. */
    public static boolean isJson(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        try {
            new JSONObject(text);
            return true;
        } catch (JSONException e) {
            try {
                new JSONArray(text);
                return true;
            } catch (JSONException e2) {
                return false;
            }
        }
    }

    /** Adds every non-empty text between two marks ("#topic#") to list, skipping ones already there. */
    public static void extractAll(List<String> list, String text, String mark) {
        if (text == null) {
            return;
        }
        int start = text.indexOf(mark);
        while (start >= 0) {
            int end = text.indexOf(mark, start + mark.length());
            if (end < 0) {
                break;
            }
            String item = text.substring(start + mark.length(), end);
            if (!item.trim().isEmpty() && !list.contains(item)) {
                list.add(item);
            }
            start = text.indexOf(mark, end + mark.length());
        }
    }
}

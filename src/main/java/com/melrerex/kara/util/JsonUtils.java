package com.melrerex.kara.util;

import java.util.List;

public class JsonUtils {

    /** True for a JSON object text. */
    public static boolean isJson(String text) {
        return CommonUtils.isJson(text);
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

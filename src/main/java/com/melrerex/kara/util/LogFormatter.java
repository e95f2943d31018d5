/*
 * Joins a record's fields with | around a local-time stamp: format(1, t, "x", 0) gives
 * 1|<stamp>|0|x.
 */
package com.melrerex.kara.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogFormatter {

    /** One log record line: "type|yyyy-MM-dd HH:mm:ss|status|content". */
    public static String format(int type, long time, String content, int status) {
        // Locale.US keeps the stamp's digits ASCII, and the default time zone applies.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
        return type + "|" + date + "|" + status + "|" + content;
    }
}

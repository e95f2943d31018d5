/*
 * Hands out one lazily built SimpleDateFormat per fixed pattern, cached in static fields and using
 * the default locale read at first use. Every caller of a getter gets the same instance. Because
 * SimpleDateFormat holds mutable state, one instance must not be used from several threads at
 * once, and a change such as setTimeZone applies to every later caller.
 */
package com.melrerex.kara.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormats {

    private static SimpleDateFormat minuteFormat, secondFormat, dayFormat, chineseDayFormat;
    private static SimpleDateFormat timeFormat, slashDayFormat, slashMinuteFormat;
    private static SimpleDateFormat monthDayFormat, monthDayMinuteFormat;

    /**
     * Each getter builds its format on the first call only, so a later change of the default
     * locale does not reach an instance already built.
     */
    public static SimpleDateFormat getDateMinute() {
        if (minuteFormat == null)
            minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return minuteFormat;
    }

    public static SimpleDateFormat getDateSecond() {
        if (secondFormat == null)
            secondFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return secondFormat;
    }

    /**
     * Joins year, two-digit month and two-digit day with the Chinese markers 年, 月 and 日.
     */
    public static SimpleDateFormat getChineseDate() {
        if (chineseDayFormat == null)
            chineseDayFormat = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
        return chineseDayFormat;
    }

    public static SimpleDateFormat getDate() {
        if (dayFormat == null)
            dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return dayFormat;
    }

    public static SimpleDateFormat getTime() {
        if (timeFormat == null)
            timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return timeFormat;
    }

    public static SimpleDateFormat getSlashDate() {
        if (slashDayFormat == null)
            slashDayFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        return slashDayFormat;
    }

    public static SimpleDateFormat getSlashDateMinute() {
        if (slashMinuteFormat == null)
            slashMinuteFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());
        return slashMinuteFormat;
    }

    /**
     * Carries month and day only, so parsing with it leaves the year at the SimpleDateFormat
     * default.
     */
    public static SimpleDateFormat getMonthDay() {
        if (monthDayFormat == null)
            monthDayFormat = new SimpleDateFormat("MM/dd", Locale.getDefault());
        return monthDayFormat;
    }

    public static SimpleDateFormat getMonthDayMinute() {
        if (monthDayMinuteFormat == null)
            monthDayMinuteFormat = new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());
        return monthDayMinuteFormat;
    }
}

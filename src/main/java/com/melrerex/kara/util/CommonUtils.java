/*
 * Groups unrelated static helpers: string checks and cleanup with regular expressions, date
 * parsing and comparison, number formatting, view margins, and device queries through Android
 * system services. It also ends a list fling by reflection and reads a channel name from the
 * installed package file. stopFling keeps its reflection handles in static fields, and
 * isIntervalElapsed keeps one timestamp that every caller shares.
 */
package com.melrerex.kara.util;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {

    /**
     * Only the fully mounted state counts; a read-only mount returns false.
     */
    public static boolean isExternalStorageMounted() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    public static String ensureHttpUrl(String url) {
        if (TextUtils.isEmpty(url) || (!url.startsWith("http:") && !url.startsWith("https:"))) {
            return "http://errurl";
        }

        return url;
    }

    //过滤换行符
    public static String compactWhitespace(String text) {
        // Tabs and line breaks are deleted, not turned into spaces, and then runs of spaces
        // collapse to one: "a\nb   c" gives "ab c".
        Pattern pattern = Pattern.compile("\t|\r|\n");
        Matcher matcher = pattern.matcher(text);
        String str = matcher.replaceAll("");
        return str.replaceAll(" {2,}", " ");
    }

    public static String findSixDigitCode(String str) {

        String numCode = "";

        // Stopping at length minus 5 keeps i + 5 inside the string. The first run of six digits
        // wins, so "x1234567" yields "123456"; isDigit also accepts non-ASCII digits.
        for (int i = 0; i < str.length() - 5; i++) {
            char c = str.charAt(i);
            if (Character.isDigit(c))//判断是数字
            {
                int k = 1;
                for (; k < 6; k++) {
                    char tempC = str.charAt(i + k);
                    if (!Character.isDigit(tempC)) break;
                }

                if (k == 6)//有6个数字
                {
                    numCode = str.substring(i, i + 6);
                    break;
                }
            }

        }
        return numCode;
    }

    public static boolean isEmail(String email) {
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$");
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    public static boolean isJson(String str) {
        // Only a JSON object passes; an array or a bare value such as "[1]" makes JSONObject
        // throw, which gives false.
        str = TextUtils.isEmpty(str)?"":str;
        try {
            new JSONObject(str);

            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public static boolean isChineseOrAlphabetic(String str) {
        // The whole string must be all CJK ideographs in that range or all ASCII letters; mixed
        // text and empty strings fail.
        Pattern pattern = Pattern.compile("(^[\u4E00-\u9FA5]+$)|(^[a-zA-Z]+$)");
        Matcher matcher = pattern.matcher(str);
        return matcher.find();
    }

    public static boolean isNumeric(String str) {
        // The star also matches an empty string, so "" returns true; signs, decimal points and
        // non-ASCII digits fail.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }

    /**
     * 用户名处理
     */
    public static boolean isValidUsername(String username) {
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9_]{6,16}$");
        Matcher matcher = pattern.matcher(username);
        return matcher.matches();
    }

    /**
     * 判断手机号是否 11位
     */
    public static boolean isPhoneNumber(String mobiles) {
        // The first digit must be 1, followed by exactly ten more digits.
        Pattern pattern = Pattern.compile("^[1]\\d{10}$");
        Matcher matcher = pattern.matcher(mobiles);
        return matcher.matches();
    }

    public static String joinWords(String word1, String word2) {
        // Trimming drops the joining space when either word is empty: ("", "b") gives "b". A null
        // word is concatenated as "null".
        return (word1 + " " + word2).trim();
    }

    public static String getTopActivityName(Context context) {

        ActivityManager activityManager = (ActivityManager) context.
                getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> taskInfo = activityManager.getRunningTasks(1);
        ComponentName componentName = taskInfo.get(0).topActivity;
        return componentName.getClassName();
    }

    private static Field flingRunnableField;
    private static Method endFlingMethod;
    /**
     * Ends a ListView's current fling by calling a private method on AbsListView's fling runnable.
     * The handles are looked up again on every call, and any reflection failure makes the call do
     * nothing.
     */
    public static void stopFling(ListView list){

        //This may fail if the implementation is changed from AOSP.
        try {
            flingRunnableField = AbsListView.class.getDeclaredField("mFlingRunnable");
            flingRunnableField.setAccessible(true);

            Class flingRunnableClass =  flingRunnableField.getType();
            endFlingMethod = flingRunnableClass.getDeclaredMethod("endFling");
            endFlingMethod.setAccessible(true);
        } catch (Exception e) {
            // Clearing the handle makes the invoke step below skip after a failed lookup.
            endFlingMethod = null;
        }

        if(endFlingMethod != null) {
            try {
                Object flingRunnable = flingRunnableField.get(list);
                endFlingMethod.invoke(flingRunnable);
            } catch (Exception e) {
            }
        }
    }

    public static boolean isSameDay(Date date1, Date date2) {
        if (date1 == null || date2 == null)
            return false;
        Calendar calendar1 = Calendar.getInstance();
        // Argument order does not matter: both dates are read in the default time zone and
        // compared on year, month and day of month only.
        calendar1.setTime(date2);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(date1);
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH) &&
                calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isKeyguardLocked(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        return keyguardManager.inKeyguardRestrictedInputMode();
    }

    /**
     * Holds the time of the last call that returned true, shared by every caller whatever interval
     * they pass.
     */
    static long lastThrottleTime;

    public static Boolean isIntervalElapsed(long minInterval) {
        Boolean elapsed = false;
        long nowTime = System.currentTimeMillis();
        // Rejected calls do not move the timestamp, so with 500 ms, calls 300 and 600 ms after an
        // accepted one give false, then true. Math.abs makes a clock set backwards count as
        // elapsed too.
        if ((Math.abs(nowTime - lastThrottleTime) > minInterval)) {
            lastThrottleTime = nowTime;
            elapsed = true;
        }
        return elapsed;
    }

    public static Date parseDate(String str, String format) {
        // Returns null for empty input or for text the pattern cannot parse; a new
        // SimpleDateFormat is built on each call.
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(format))
            return null;
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        Date dt = null;
        try {
            dt = dateFormat.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dt;
    }

    public static String formatDecimal(double number) {
        // Only NaN differs from itself, so NaN prints as 0.
        if (number != number) {
            number = 0;
        }
        if (number % 1 == 0) {
            return String.valueOf((long) number);
        } else {
            // Rounds the exact binary value half up to two places, and doubleValue drops trailing
            // zeros: 3.14159 gives "3.14", 2.999 gives "3.0", and 2.5 stays "2.5".
            BigDecimal bigDecimal = new BigDecimal(number);
            return String.valueOf(bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        }
    }

    private static String ipToString(int ip) {
        return (ip & 0xff) + "."
                + ((ip >> 8) & 0xff) + "."
                + ((ip >> 16) & 0xff)
                + "." + (ip >> 24 & 0xff);
    }

    public static String formatNumberWithPattern(Double source, String mainTemplate, String subTemplate) {
        // Both patterns are parsed, so either one can throw IllegalArgumentException, but
        // applyPattern replaces the first. FLOOR rounds toward negative infinity: with "0.00",
        // 1.239 gives "1.23" and -1.231 gives "-1.24".
        DecimalFormat df = new DecimalFormat(mainTemplate);
        df.applyPattern(subTemplate);
        df.setRoundingMode(RoundingMode.FLOOR);
        return df.format(source);
    }

    public static void setMargins(View v, int l, int t, int r, int b) {
        // Views whose layout params lack margins, or have no params yet, are left untouched.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    private static String padTwoDigits(int number) {
        // Pads only single-character results: 5 gives "05", 12 stays "12", and -5 stays "-5".
        String result = "" + number;
        return result.length() == 1 ? "0" + result : result;
    }

    public static String toHalfWidth(String str) {
        char c[] = str.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {//空格换空格
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {//全角字符转半角
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    public static int compareDates(Date startDate, Date endDate) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTime(startDate);

        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTime(endDate);
        // Negative when startDate is earlier, zero when both fall on the same millisecond,
        // positive when it is later.
        return calendar1.compareTo(calendar2);
    }

    public static String getFormattedString(Context context, Object[] args, int source) {
        return String.format(context.getResources().getString(source), args);
    }

    public static String getLocalIpAddress(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            try {
                // On mobile data this returns the first non-loopback IPv4 address of any
                // interface, not only the cellular one; on Wi-Fi it converts the int from
                // WifiInfo.
                if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    for (Enumeration<NetworkInterface> en = NetworkInterface
                            .getNetworkInterfaces(); en.hasMoreElements(); ) {
                        NetworkInterface intf = en.nextElement();
                        for (Enumeration<InetAddress> enumIpAddress = intf
                                .getInetAddresses(); enumIpAddress.hasMoreElements(); ) {
                            InetAddress inetAddress = enumIpAddress.nextElement();
                            if (!inetAddress.isLoopbackAddress()
                                    && (inetAddress instanceof Inet4Address)) {
                                return inetAddress.getHostAddress();
                            }
                        }
                    }
                } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    WifiManager wifiManager = (WifiManager) context
                            .getSystemService(Context.WIFI_SERVICE);
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    int ipAddress = wifiInfo.getIpAddress();
                    return ipToString(ipAddress);
                }
            } catch (SocketException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // With no active connection, another network type, no IPv4 address or an exception, the
        // method returns an empty string.
        return "";
    }

    public static String getChannelName(Context ctx) {
        String ret = null;
        ApplicationInfo appinfo = ctx.getApplicationInfo();
        String sourceDir = appinfo.sourceDir;
        ZipFile sourceZipFile = null;
        try {
            sourceZipFile = new ZipFile(sourceDir);
            for (Enumeration<? extends ZipEntry> entries = sourceZipFile.entries(); entries.hasMoreElements(); ) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();
                // The marker can appear anywhere in an entry name, and replace strips every copy:
                // "META-INF/channel_abc" gives "abc". The first match in entry order wins, and
                // null is returned when nothing matches or the file cannot be read.
                if (entryName.contains("META-INF/channel_")) {
                    ret = entryName.replace("META-INF/channel_", "");
                    break;//运行到这里就返回了
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (sourceZipFile != null) {
                try {
                    sourceZipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }
}

/* Stand-in for utilcode's TimeUtils (com.blankj.utilcode): date/time formatting and parsing with SimpleDateFormat. */
package com.blankj.utilcode.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeUtils {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};

    private TimeUtils() {
    }

    private static SimpleDateFormat format(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault());
    }

    public static String millis2String(long millis, String pattern) {
        return format(pattern).format(new Date(millis));
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss".
     *
     * @return the millis, or -1 when the text doesn't parse
     */
    public static long string2Millis(String time) {
        return string2Millis(time, DEFAULT_PATTERN);
    }

    /**
     * @return the millis, or -1 when the text doesn't parse
     */
    public static long string2Millis(String time, String pattern) {
        Date date = string2Date(time, pattern);
        return date == null ? -1 : date.getTime();
    }

    /**
     * @return the date, or null when the text doesn't parse
     */
    public static Date string2Date(String time, String pattern) {
        if (time == null) {
            return null;
        }
        try {
            return format(pattern).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String date2String(Date date, String pattern) {
        return format(pattern).format(date);
    }

    public static Date getNowDate() {
        return new Date();
    }

    /**
     * (time − now) in the given unit; time is "yyyy-MM-dd HH:mm:ss", so a past time gives a negative span.
     */
    public static long getTimeSpanByNow(String time, int unit) {
        return (string2Millis(time) - System.currentTimeMillis()) / unit;
    }

    /**
     * Formats a remaining time given in milliseconds as days, hours, minutes and seconds, leaving out
     * the leading zero units, e.g. "1天2小时3分4秒" or "5分0秒".
     */
    public static String formatSecondUnitsByDay(long millis) {
        long seconds = millis / 1000;
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        long secs = seconds % 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) {
            sb.append(days).append("天");
        }
        if (sb.length() > 0 || hours > 0) {
            sb.append(hours).append("小时");
        }
        if (sb.length() > 0 || minutes > 0) {
            sb.append(minutes).append("分");
        }
        sb.append(secs).append("秒");
        return sb.toString();
    }

    /**
     * @param dayOfWeek Calendar.DAY_OF_WEEK (1 = Sunday)
     * @return the Chinese week-day character, e.g. "日" or "一"
     */
    public static String getDayByNumber(int dayOfWeek) {
        return WEEK_DAYS[(dayOfWeek - 1) % 7];
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** @return the current month, 1 to 12 */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /** @return today's day of the month */
    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * @param month 1 to 12
     * @return the number of days in that month
     */
    public static int getMonthLastDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}

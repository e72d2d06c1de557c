/*
 * Static date helpers built on SimpleDateFormat with the China locale. They give the current year,
 * the year of a date string, an age in whole years, and a timestamp with its seconds removed.
 * Every call creates its own formatter, so no SimpleDateFormat instance is shared between threads.
 */
package com.rennofen.mall.mrb.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 */
public class DateUtil {

    /**
     * 当前年份
     */
    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 取日期字符串（如 "1990-3-7"、"1990-03-07"）中的年份。空串或无法解析时返回当前年份。
     */
    public static int getYear(String date) {
        if (TextUtils.isEmpty(date)) {
            return getYear();
        }
        try {
            // "yyyy-M-d" accepts one- or two-digit months and days. The parser is lenient by
            // default, so an out-of-range month rolls over: "1990-13-1" yields year 1991.
            Date d = new SimpleDateFormat("yyyy-M-d", Locale.CHINA).parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(d);
            return calendar.get(Calendar.YEAR);
        } catch (ParseException e) {
            return getYear();
        }
    }

    /**
     * 按生日字符串（如 "1990-3-7"、"1990-03-07"）算周岁，今年生日未到则少一岁。空串或无法解析时返回 0。
     */
    public static int getAge(String date) {
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        try {
            Date d = new SimpleDateFormat("yyyy-M-d", Locale.CHINA).parse(date);
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            // Both dates become yyyyMMdd integers; integer division by 10000 then drops the
            // month-day part of the difference. Example with birth 19900307: against 20000306 the
            // difference is 99999, giving 9. Against 20000307 it is 100000, giving 10.
            return (Integer.parseInt(format.format(new Date())) - Integer.parseInt(format.format(d))) / 10000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" 转为 "yyyy-MM-dd HH:mm"。空串返回 ""，无法解析时原样返回。
     */
    public static String sdf2ymdHmstr(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            // The input must include seconds in this layout; a string that does not match goes to
            // the catch and comes back unchanged.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
        } catch (ParseException e) {
            return time;
        }
    }
}

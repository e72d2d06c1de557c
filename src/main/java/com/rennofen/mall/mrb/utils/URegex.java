/*
 * Holds an integer pattern and a parser that turns text into an int, giving 0 instead of throwing.
 */
package com.rennofen.mall.mrb.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 正则工具类
 */
public class URegex {

    /**
     * 整数（可带负号）
     */
    public static final String REGEX_INT = "^-?\\d+$";

    /**
     * 字符串转int。不是整数（为空、含其他字符或超出int范围）时返回0。
     */
    public static int convertInt(String str) {
        if (TextUtils.isEmpty(str) || !Pattern.matches(REGEX_INT, str.trim())) {
            return 0;
        }
        // The pattern accepts digit runs of any length, so text such as "9999999999" passes it and
        // fails only here.
        try {
            return Integer.parseInt(str.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

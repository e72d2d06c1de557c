/*
 * Static helpers for display strings: strikethrough spans, money and percentage formatting,
 * first-letter capitalization and a phone-number pattern check. Several price methods build on
 * getPrice2Format, whose root-locale symbols always use a dot as the decimal separator. The
 * thousands formatters and getPrice2NumberFormat use the device's default locale instead.
 */
package com.rennofen.mall.mrb.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;

import java.io.UnsupportedEncodingException;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtil {


    /**
     * 添加中划线
     *
     * @param text
     */
    public static SpannableString addDeleteLine(String text) {
        // Strikes through the whole text, from 0 to its length.
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new StrikethroughSpan(), 0, spannableString.length(),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * @param text
     * @return 添加中划线
     */
    public static SpannableString addDeleteLine(String text, int start, int end) {
        SpannableString spannableString = new SpannableString(text);
        return setSpannableString(spannableString, start, end);
    }

    /**
     * Clamps the range to the text: an end past the length is cut to the length, and a negative
     * start becomes 0. For example, "¥12.00" with 0..99 strikes all six characters.
     */
    private static SpannableString setSpannableString(SpannableString spannableString, int start,
        int end) {

        int dataEnd = spannableString.length();
        if (end > dataEnd) end = dataEnd;

        if (start < 0) start = 0;

        spannableString.setSpan(new StrikethroughSpan(), start, end,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 首字母大写
     */
    public static String captureName(String name) {
        char[] cs = name.toCharArray();
        // Subtracting 32 turns a lowercase ASCII letter into uppercase, for example 'a' (97) into
        // 'A' (65). The name must be non-empty and start with such a letter for the result to be a
        // capital.
        cs[0] -= 32;
        return String.valueOf(cs);
    }

    /**
     * @param price
     * @return 格式化小数点后一位（向下取整）
     */
    public static String getPrice1Format(double price) {
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        // FLOOR rounds toward negative infinity: 3.19 gives "3.1" and -3.11 gives "-3.2". The
        // separator follows the default locale.
        decimalFormat.setRoundingMode(RoundingMode.FLOOR);
        return decimalFormat.format(price);
    }

    /**
     * @param price
     * @return 格式化人民币小数点后两位
     */
    public static String getPrice2Format(float price) {
        // Default rounding is half-even; 12.5f formats as "12.50".
        DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        return decimalFormat.format(price);
    }

    /**
     * @param price
     * @return 格式化人民币小数点后两位
     */
    public static String getPrice2Format(double price) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        return decimalFormat.format(price);
    }

    /**
     * 格式保留两位小数
     *
     * @param price
     * @return
     */

    public static String getPrice2NumberFormat(double price) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
        String p = decimalFormat.format(price);
        // Parses the two-decimal string back and reformats it with the default locale's number
        // format, which groups digits and drops trailing zeros. In US English, 1234.5 becomes
        // "1,234.5".
        return NumberFormat.getNumberInstance().format(Double.parseDouble(p));
    }


    /**
     * @param price
     * @return %符号的折扣格式，小数部分为"00"时去掉小数
     */
    public static String getPrice2SymbolFormat(double price) {
        String p = getPrice2Format(price);
        // For example, 85.0 gives "85%" and 85.5 gives "85.50%".
        return priceFormat2Int(p) + "%";
    }

    /**
     * 如果小数部分等于"00" 去掉小数点
     *
     * @param p
     * @return
     */
    public static String priceFormat2Int(String p) {
        // Only an exact "00" fraction is removed: "12.00" becomes "12", while "12.0" and "12.50"
        // stay as they are.
        if (p.contains(".")) {
            String substring = p.substring(p.indexOf(".") + 1);
            if (substring.equals("00")) {
                p = p.substring(0, p.indexOf("."));
            }
        }
        return p;
    }

    /**
     * @param price
     * @return 带符号人民币
     */
    public static String getPriceAndSymbolFormat(double price) {
        return String.format("¥%s", getPrice2Format(price));
    }

    /**
     * @param price
     * @return 带删除线的金额
     */
    public static SpannableString getPriceAndSymbolFormatLine(double price) {
        return addDeleteLine(String.format("¥%s", getPrice2Format(price)));
    }

    public static boolean isMobileNum(String mobiles) {
        // Accepts 11 digits that start with 13, 15 or 18; with 145 or 147; with 1700, 1705 or
        // 1709; or with 176, 177 or 178.
        Pattern p = Pattern.compile("^1[358]\\d{9}$|^14[57]\\d{8}$|^170[059]\\d{7}$|^17[678]\\d{8}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    public static String urltoUTF8(String value) {
        String result = null;
        try {
            // Encodes and decodes with the same charset. UTF-8 is a standard charset every Java
            // platform supports, so the catch branch would return null.
            result = new String(value.getBytes("UTF-8"), "UTF-8");
            return result;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return result;
        }
    }

    /**
     * 将double 类型转千分位
     *
     * @param price
     * @return
     */
    public static String num2thousand(double price) {
        DecimalFormat df = null;
        // Groups thousands and keeps two decimals with half-even rounding in the default locale;
        // 1234567.891 gives "¥1,234,567.89" and 0.5 gives "¥0.50".
        df = new DecimalFormat("#,##0.00");
        return "¥" + df.format(price);
    }

    /**
     * 将double 类型转千分位
     *
     * @param price
     * @return
     */
    public static String getPrice2thousand(double price) {
        DecimalFormat df = null;
        // Same pattern as num2thousand, without the currency sign.
        df = new DecimalFormat("#,##0.00");
        return df.format(price);
    }



}

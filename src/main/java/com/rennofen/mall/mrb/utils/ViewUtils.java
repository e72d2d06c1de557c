/*
 * Wraps text in a SpannableString underlined over its full length, ready to set on a TextView.
 */
package com.rennofen.mall.mrb.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;

/**
 * View相关工具类
 */
public class ViewUtils {

    /**
     * 添加下划线
     */
    public static SpannableString addBottomLine(String text) {
        SpannableString spannableString = new SpannableString(text);
        // EXCLUSIVE_EXCLUSIVE leaves text later inserted at either end without the underline.
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}

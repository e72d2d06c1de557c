/*
 * Offers a static hook for adjusting a view's text size; its body currently leaves the view
 * unchanged.
 */
package com.rennofen.mall.core.utils;

import android.annotation.SuppressLint;
import android.view.View;

public class AdapterTextSizeUtils {

    /**
     * 目前不做任何处理
     *
     * @param view
     */
    @SuppressLint("NewApi")
    public static void updateTextSize(View view) {
    }
}

package com.rennofen.mall.mrb.widgets;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 限制小数点后的位数，例如 new InputDotLengthFilter(2) 只允许两位小数，且不能以小数点开头。
 */
public class InputDotLengthFilter implements InputFilter {
    private int decimalDigits;

    public InputDotLengthFilter(int decimalDigits) {
        this.decimalDigits = decimalDigits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text as it would be after this edit.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length()).toString();
        if (result.startsWith(".")) {
            return "";
        }
        int dotIndex = result.indexOf(".");
        if (dotIndex < 0) {
            return null;
        }
        // A second dot or too many decimals rejects the typed text; null keeps it.
        if (result.indexOf(".", dotIndex + 1) >= 0 || result.length() - dotIndex - 1 > decimalDigits) {
            return "";
        }
        return null;
    }
}

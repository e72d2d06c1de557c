/*
 * An InputFilter for numeric text input that blocks a leading zero and blocks any single typed
 * digit that would push the whole value above maxNum. When it blocks an over-limit digit, it shows
 * a toast whose wording is chosen by type. Returning "" drops the typed text; returning null
 * accepts it unchanged.
 */
package com.rennofen.mall.mrb.widgets;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.regex.Pattern;

public class InputStartZeroFilter implements InputFilter {
    private int maxNum;
    /**
     * Only selects the toast text; any other value still rejects over-limit input, just without a
     * message.
     */
    private int type = 0;//0金额,1天数,2发放数量,3限领次数,4最大有效期

    public InputStartZeroFilter(int maxNum, int type) {
        this.maxNum = maxNum;
        this.type = type;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Matches exactly one character, so the maximum check only runs for single-digit
        // insertions; longer pasted text skips it.
        Pattern digitPattern = Pattern.compile("[0-9]");
        LogUtils.i("", "source=" + source + ",start=" + start + ",end=" + end + ",dest=" + dest.toString() + ",dstart=" + dstart + ",dend=" + dend);
        // A "0" typed at position 0 is dropped, whether the field is empty or already holds
        // digits.
        if (source.toString().equals("0") && dstart == 0) {
            return "";
        } else if (digitPattern.matcher(source).matches()) {
            //当前已输入的数值
            int currentNum = Integer.parseInt(dest.subSequence(0, dstart) + source.toString() + dest.subSequence(dend, dest.length()));
            if (currentNum > maxNum) {
                if (type == 0) {
                    ToastUtils.showShort("最多输入" + maxNum + "元，请重新输入");
                } else if (type == 1) {
                    ToastUtils.showShort("有效期最多" + maxNum + "天，请重新输入");
                } else if (type == 2) {
                    ToastUtils.showShort("最多发放" + maxNum + "张，请重新输入");
                } else if (type == 3) {
                    ToastUtils.showShort("最多限领" + maxNum + "次，请重新输入");
                } else if (type == 4) {
                    ToastUtils.showShort("最大有效期应不大于" + maxNum + "天");
                }
                return "";
            }
        }
        // null tells the framework to keep the source text as typed.
        return null;
    }
}

/*
 * Limits an EditText to non-negative amounts made only of digits and dots, with at most two
 * decimal places and a value no larger than Integer.MAX_VALUE. filter returns null to accept an
 * edit. It returns "" or the replaced part of dest to reject it.
 */
package com.rennofen.mall.mrb.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CashierInputFilter implements InputFilter {
  private static final int maxValue = Integer.MAX_VALUE;
  private static final int maxDecimalDigits = 2;
  private static final String decimalSeparator = ".";
  private static final String zeroText = "0";

  @Override
  public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
    String sourceText = source.toString();
    String destText = dest.toString();

    if (TextUtils.isEmpty(sourceText)) return "";

    Matcher matcher = numberPattern.matcher(source);
    if (destText.contains(decimalSeparator)) {
      if (!matcher.matches()) return "";
      if (decimalSeparator.equals(sourceText)) return "";
      // Example: typing "5" at the end of "12.34" gives dend 5 and a dot index of 2, so 5 - 2 = 3
      // > 2 and the edit is rejected. The same key after "12.3" gives 4 - 2 = 2 and is accepted.
      if (dend - destText.indexOf(decimalSeparator) > maxDecimalDigits) return dest.subSequence(dstart, dend);
    } else {
      if (!matcher.matches()) return "";
      if (decimalSeparator.equals(sourceText) && TextUtils.isEmpty(destText)) return "";
      // When the field holds just "0", only a dot may follow, so "05" is rejected but "0." is
      // accepted.
      if (zeroText.equals(destText) && !decimalSeparator.equals(sourceText)) return "";
    }

    String newText = destText.substring(0, dstart) + sourceText + destText.substring(dend);
    double newValue;
    try {
      newValue = Double.parseDouble(newText);
    } catch (NumberFormatException e) {
      return "";
    }
    // Returning the replaced part of dest leaves the field unchanged.
    if (newValue > maxValue) return dest.subSequence(dstart, dend);
    return null;
  }

  Pattern numberPattern = Pattern.compile("([0-9]|\\.)*");
}

/* Stand-in for MPAndroidChart (com.github.mikephil.charting): turns a value into the text a chart draws. */
package com.github.mikephil.charting.formatter;

public class ValueFormatter {

    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}

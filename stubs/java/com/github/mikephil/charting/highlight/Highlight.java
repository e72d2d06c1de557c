/* Stand-in for MPAndroidChart (com.github.mikephil.charting): a highlighted value (x of a data set). */
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final float mX;
    private final int mDataSetIndex;

    public Highlight(float x, int dataSetIndex) {
        mX = x;
        mDataSetIndex = dataSetIndex;
    }
}

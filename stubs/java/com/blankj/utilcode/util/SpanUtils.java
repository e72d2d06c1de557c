/* Stand-in for utilcode's SpanUtils (com.blankj.utilcode): builds styled text piece by piece into a TextView. */
package com.blankj.utilcode.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.widget.TextView;

public final class SpanUtils {

    private final TextView mTextView;
    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();

    /** 当前片段在 mBuilder 中的起点 */
    private int mStart;
    private Integer mForegroundColor;
    private boolean mUnderline;

    private SpanUtils(TextView textView) {
        mTextView = textView;
    }

    public static SpanUtils with(TextView textView) {
        return new SpanUtils(textView);
    }

    /**
     * Starts a new piece; the setters that follow style this piece.
     */
    public SpanUtils append(CharSequence text) {
        applyStyles();
        mStart = mBuilder.length();
        mBuilder.append(text);
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        mForegroundColor = color;
        return this;
    }

    public SpanUtils setUnderline() {
        mUnderline = true;
        return this;
    }

    public SpannableStringBuilder create() {
        applyStyles();
        if (mTextView != null) {
            mTextView.setText(mBuilder);
        }
        return mBuilder;
    }

    private void applyStyles() {
        int end = mBuilder.length();
        if (end > mStart) {
            if (mForegroundColor != null) {
                mBuilder.setSpan(new ForegroundColorSpan(mForegroundColor), mStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (mUnderline) {
                mBuilder.setSpan(new UnderlineSpan(), mStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        mForegroundColor = null;
        mUnderline = false;
        mStart = end;
    }
}

/*
 * An EditText that draws six rounded boxes and the typed characters itself; onDraw never calls
 * super, so the built-in text and hint are not drawn. A length filter caps input and setType
 * switches the keyboard type. Each text change moves the caret to the end, notifies the listener
 * and invalidates; onDraw then splits the inner width into equal boxes with a fixed gap,
 * highlights the next box to fill while focused, and centres each character in its box.
 */
package com.rennofen.mall.mrb.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * 验证码/邀请码输入框：固定 6 位，每位画在一个方框里。输入变化时回调 {@link OnTextChangeListener}。
 */
public class PwdEditText extends AppCompatEditText {

    /**
     * Shared by the length filter and the drawing loop, so changing it changes both the limit and
     * the number of boxes.
     */
    private static final int CODE_LENGTH = 6;

    private Paint mBorderPaint;
    private Paint mTextPaint;
    private RectF mRect = new RectF();
    private float mGap;
    private float mRadius;
    private OnTextChangeListener mOnTextChangeListener;

    public PwdEditText(Context context) {
        super(context);
        init();
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mGap = dp(10);
        mRadius = dp(4);
        mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(dp(1));
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.parseColor("#333333"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // The boxes are drawn by onDraw, so the default background, cursor and long-press menu go.
        setBackground(null);
        setCursorVisible(false);
        setLongClickable(false);
        // setFilters replaces any filters already set, including a maxLength given in XML.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        // Defaults to digits; callers pass 1 to allow letters.
        setType(0);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * 输入类型：0 只能输入数字（服务码），1 可输入字母和数字（邀请码）
     */
    public void setType(int type) {
        if (type == 1) {
            // The visible-password variation asks the keyboard for letters and digits without word
            // suggestions.
            setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        mOnTextChangeListener = listener;
    }

    /**
     * 清空已输入的内容
     */
    public void clearText() {
        // Goes through onTextChanged, so the listener receives an empty string.
        setText("");
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Keeps the caret at the end, since the boxes fill left to right.
        if (getText() != null && getSelectionEnd() != getText().length()) {
            setSelection(getText().length());
        }
        // Receives the full current text on every edit, including deletions and clearText.
        if (mOnTextChangeListener != null) {
            mOnTextChangeListener.onTextChange(text.toString());
        }
        // A redraw is needed because the characters are drawn in onDraw, not by the normal text
        // layout.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = getText() == null ? "" : getText().toString();
        // E.g. width 700, no padding, gap 20 px: (700 − 20 × 5) / 6 = 100 px per box.
        float boxWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - mGap * (CODE_LENGTH - 1)) / CODE_LENGTH;
        // Inset by the stroke width so the stroke, centred on the rect's edge, is not clipped at
        // top and bottom.
        float top = getPaddingTop() + mBorderPaint.getStrokeWidth();
        float bottom = getHeight() - getPaddingBottom() - mBorderPaint.getStrokeWidth();
        mTextPaint.setTextSize(getTextSize());
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // ascent is negative, so subtracting the average of ascent and descent puts the glyphs'
        // middle on the boxes' middle.
        float baseline = (top + bottom) / 2 - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < CODE_LENGTH; i++) {
            float left = getPaddingLeft() + i * (boxWidth + mGap);
            mRect.set(left, top, left + boxWidth, bottom);
            // The box waiting for the next character is highlighted while the field has focus.
            boolean current = isFocused() && i == Math.min(text.length(), CODE_LENGTH - 1);
            // With 3 characters the box at index 3 is highlighted; at 6 the index stops at 5, so
            // the last box stays highlighted once the field is full.
            mBorderPaint.setColor(Color.parseColor(current ? "#FE8100" : "#DDDDDD"));
            canvas.drawRoundRect(mRect, mRadius, mRadius, mBorderPaint);
            // Boxes past the end of the text stay empty.
            if (i < text.length()) {
                canvas.drawText(String.valueOf(text.charAt(i)), mRect.centerX(), baseline, mTextPaint);
            }
        }
    }

    public interface OnTextChangeListener {
        void onTextChange(String codeData);
    }
}

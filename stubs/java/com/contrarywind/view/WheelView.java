/* Stand-in for Android-PickerView's wheel (com.contrarywind): a plain vertical wheel that draws five rows around
 * the selected one; a drag moves the selection row by row, a tap on a row selects it, and the listener is told
 * the new index when the finger lifts. */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Imitates the library's wheel picker with flat text rows and divider lines, moved by drags and
 * taps.
 */
public class WheelView extends View {

    public enum DividerType {
        FILL, WRAP
    }

    private static final int VISIBLE_ITEMS = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private WheelAdapter mAdapter;
    private OnItemSelectedListener mListener;
    private int mCurrentItem;
    private float mTextSize;
    private int mTextColorCenter = 0xFF2A2A2A;
    private int mTextColorOut = 0xFFA8A8A8;
    private int mDividerColor = 0xFFD5D5D5;
    private float mLineSpacingMultiplier = 1.6f;
    private boolean mCyclic = true;
    private DividerType mDividerType = DividerType.FILL;
    private String mLabel;

    private float mDownY;
    private boolean mMoved;
    private int mItemAtDown;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextSize = 20 * getResources().getDisplayMetrics().scaledDensity;
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public final void setAdapter(WheelAdapter adapter) {
        mAdapter = adapter;
        mCurrentItem = clamp(mCurrentItem);
        requestLayout();
        invalidate();
    }

    public final void setCurrentItem(int currentItem) {
        mCurrentItem = clamp(currentItem);
        invalidate();
    }

    public final int getCurrentItem() {
        return mCurrentItem;
    }

    public final void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /** Text size in sp. */
    public final void setTextSize(float size) {
        mTextSize = size * getResources().getDisplayMetrics().scaledDensity;
        requestLayout();
        invalidate();
    }

    public void setTextColorCenter(int color) {
        mTextColorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        mTextColorOut = color;
        invalidate();
    }

    public void setLineSpacingMultiplier(float multiplier) {
        mLineSpacingMultiplier = multiplier;
        requestLayout();
        invalidate();
    }

    public final void setCyclic(boolean cyclic) {
        mCyclic = cyclic;
    }

    public void setDividerType(DividerType type) {
        mDividerType = type;
        invalidate();
    }

    /** Text put after every row, e.g. 年. */
    public void setLabel(String label) {
        mLabel = label;
        invalidate();
    }

    private int count() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private int clamp(int index) {
        int count = count();
        if (count == 0) {
            return 0;
        }
        if (mCyclic) {
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    private String textAt(int index) {
        Object item = mAdapter.getItem(index);
        String text = item == null ? "" : item.toString();
        return mLabel == null ? text : text + mLabel;
    }

    private float itemHeight() {
        return mTextSize * mLineSpacingMultiplier;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mPaint.setTextSize(mTextSize);
        float maxWidth = 0;
        for (int i = 0; i < count(); i++) {
            maxWidth = Math.max(maxWidth, mPaint.measureText(textAt(i)));
        }
        int width = resolveSize((int) (maxWidth + mTextSize), widthMeasureSpec);
        int height = resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float itemHeight = itemHeight();
        mPaint.setTextSize(mTextSize);
        int count = count();
        float maxWidth = 0;
        // Five rows are drawn flat at equal spacing; the library draws its rows on a curved,
        // shrinking wheel.
        for (int offset = -VISIBLE_ITEMS / 2; offset <= VISIBLE_ITEMS / 2 && count > 0; offset++) {
            int index = mCurrentItem + offset;
            if (mCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = textAt(index);
            maxWidth = Math.max(maxWidth, mPaint.measureText(text));
            mPaint.setColor(offset == 0 ? mTextColorCenter : mTextColorOut);
            float baseline = centerY + offset * itemHeight - (mPaint.ascent() + mPaint.descent()) / 2;
            canvas.drawText(text, getWidth() / 2f, baseline, mPaint);
        }
        mPaint.setColor(mDividerColor);
        float left = mDividerType == DividerType.FILL ? 0 : (getWidth() - maxWidth) / 2 - mTextSize / 2;
        float right = mDividerType == DividerType.FILL ? getWidth() : (getWidth() + maxWidth) / 2 + mTextSize / 2;
        canvas.drawLine(left, centerY - itemHeight / 2, right, centerY - itemHeight / 2, mPaint);
        canvas.drawLine(left, centerY + itemHeight / 2, right, centerY + itemHeight / 2, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float itemHeight = itemHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                mMoved = false;
                mItemAtDown = mCurrentItem;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // A drag moves the selection by whole rows, with no fling or smooth scrolling,
                // unlike the library's wheel, which scrolls continuously and keeps rolling after a
                // fling.
                int rows = (int) ((event.getY() - mDownY) / itemHeight);
                if (rows != 0) {
                    mMoved = true;
                    mCurrentItem = clamp(mCurrentItem - rows);
                    mDownY += rows * itemHeight;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mMoved) {
                    int row = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    mCurrentItem = clamp(mCurrentItem + row);
                    invalidate();
                }
                // The listener is told at once when the finger lifts, and only if the index
                // changed, while the library reports after its scroll has settled.
                if (mCurrentItem != mItemAtDown && mListener != null) {
                    mListener.onItemSelected(mCurrentItem);
                }
                return true;
            default:
                return true;
        }
    }
}

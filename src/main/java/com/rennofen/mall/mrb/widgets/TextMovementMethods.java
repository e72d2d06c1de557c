package com.rennofen.mall.mrb.widgets;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * LinkMovementMethod that remembers whether the last touch landed on a ClickableSpan, so the
 * TextView's own click listener can skip taps that a span already handled.
 */
public class TextMovementMethods extends LinkMovementMethod {

    private boolean isSpanClick;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout != null) {
                int line = layout.getLineForVertical(y);
                int offset = layout.getOffsetForHorizontal(line, x);
                ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
                isSpanClick = spans.length > 0;
            } else {
                isSpanClick = false;
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }

    /**
     * 最近一次点击是否落在可点击的 Span 上
     */
    public boolean isSpanClick() {
        return isSpanClick;
    }
}

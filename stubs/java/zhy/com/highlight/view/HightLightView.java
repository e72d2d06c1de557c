/* Stand-in for zhy Highlight (zhy.com.highlight): the overlay that dims the screen, cuts holes over the
 * highlighted views and holds the tip views. */
package zhy.com.highlight.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import zhy.com.highlight.HighLight;

public class HightLightView extends FrameLayout {

    private final int mMaskColor;
    private final Paint mClearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<RectF> mRects = new ArrayList<>();
    private final List<HighLight.LightShape> mShapes = new ArrayList<>();

    public HightLightView(Context context, int maskColor) {
        super(context);
        mMaskColor = maskColor;
        mClearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setWillNotDraw(false);
    }

    /** Adds a hole; the tip view is added as a child. */
    public void addLight(RectF rect, HighLight.LightShape shape) {
        mRects.add(rect);
        mShapes.add(shape);
        invalidate();
    }

    public void clearLights() {
        mRects.clear();
        mShapes.clear();
        removeAllViews();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int save = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(mMaskColor);
        for (int i = 0; i < mRects.size(); i++) {
            mShapes.get(i).shape(canvas, mRects.get(i), mClearPaint);
        }
        canvas.restoreToCount(save);
    }
}

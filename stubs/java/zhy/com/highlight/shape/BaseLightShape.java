/* Stand-in for zhy Highlight (zhy.com.highlight): a see-through hole cut into the guide's mask around a view,
 * grown by dx/dy pixels on each side. */
package zhy.com.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public abstract class BaseLightShape implements HighLight.LightShape {

    protected float dx = 6;
    protected float dy = 6;

    public BaseLightShape() {
    }

    public BaseLightShape(float dx, float dy) {
        this.dx = dx;
        this.dy = dy;
    }

    @Override
    public void shape(Canvas canvas, RectF rect, Paint clearPaint) {
        RectF grown = new RectF(rect.left - dx, rect.top - dy, rect.right + dx, rect.bottom + dy);
        drawShape(canvas, grown, clearPaint);
    }

    protected abstract void drawShape(Canvas canvas, RectF rect, Paint paint);
}

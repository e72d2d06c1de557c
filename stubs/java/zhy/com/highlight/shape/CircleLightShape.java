/* Stand-in for zhy Highlight (zhy.com.highlight): a round hole around the highlighted view. */
package zhy.com.highlight.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class CircleLightShape extends BaseLightShape {

    public CircleLightShape() {
    }

    public CircleLightShape(float dx, float dy) {
        super(dx, dy);
    }

    @Override
    protected void drawShape(Canvas canvas, RectF rect, Paint paint) {
        float radius = Math.max(rect.width(), rect.height()) / 2f;
        canvas.drawCircle(rect.centerX(), rect.centerY(), radius, paint);
    }
}

/* Stand-in for zhy Highlight (zhy.com.highlight): base of the callbacks that place a guide's tip next to the
 * highlighted view; offset is the gap in pixels. */
package zhy.com.highlight.position;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;

public abstract class OnBaseCallback implements HighLight.OnPosCallback {

    protected float offset;

    public OnBaseCallback() {
    }

    public OnBaseCallback(float offset) {
        this.offset = offset;
    }

    @Override
    public void getPos(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo) {
        getPosition(rightMargin, bottomMargin, rectF, marginInfo);
    }

    /**
     * Fills marginInfo (margins of the tip inside the overlay) from the highlighted view's rectangle and its
     * distances to the overlay's right and bottom edges.
     */
    public abstract void getPosition(float rightMargin, float bottomMargin, RectF rectF, HighLight.MarginInfo marginInfo);
}

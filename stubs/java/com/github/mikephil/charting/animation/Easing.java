/* Stand-in for MPAndroidChart (com.github.mikephil.charting): easing curves for chart animations. */
package com.github.mikephil.charting.animation;

public class Easing {

    public interface EasingFunction {
        float getInterpolation(float input);
    }

    /** Slow start and end on a circular curve. */
    public static final EasingFunction EaseInOutCirc = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            float x = input * 2f;
            if (x < 1f) {
                return (float) (-0.5f * (Math.sqrt(1f - x * x) - 1f));
            }
            x -= 2f;
            return (float) (0.5f * (Math.sqrt(1f - x * x) + 1f));
        }
    };
}

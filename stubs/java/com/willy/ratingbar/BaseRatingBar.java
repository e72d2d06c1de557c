/* Stand-in for willy ScaleRatingBar (com.willy.ratingbar): a row of five stars; the rating fills stars from the
 * left and a tap on a star sets the rating to that star. */
package com.willy.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BaseRatingBar extends LinearLayout {

    private static final int NUM_STARS = 5;
    private static final int COLOR_FILLED = 0xFFFFB400;
    private static final int COLOR_EMPTY = 0xFFDDDDDD;

    private float mRating;

    public BaseRatingBar(Context context) {
        this(context, null);
    }

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < NUM_STARS; i++) {
            TextView star = new TextView(context);
            star.setText("★");
            star.setTextSize(18);
            final int value = i + 1;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRating(value);
                }
            });
            addView(star);
        }
        setRating(0);
    }

    public void setRating(float rating) {
        mRating = Math.max(0, Math.min(NUM_STARS, rating));
        // Stars are whole: star i lights when rating ≥ i + 0.5, so 2.4 lights two stars and 2.5
        // lights three, unlike the library's partial stars.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i + 0.5f <= mRating ? COLOR_FILLED : COLOR_EMPTY);
        }
    }

    public float getRating() {
        return mRating;
    }
}

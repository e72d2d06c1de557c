/*
 * Reads its image options from the TTImageView styleable once in the constructor and keeps them in
 * fields that only the getters expose. Each Integer option is filled only when hasValue reports
 * the attribute present, so an attribute set to 0 gives 0 while an absent one stays null.
 * roundAsCircle has no such null state.
 */
package com.rennofen.mall.core.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.rennofen.mall.core.R;

/**
 * 由 ImageHelper 加载图片的 ImageView。布局里可设置：
 * loadingImage 加载中占位图、failureImage 失败图、roundAsCircle 圆形、roundCorners 圆角(dp)、blurRadius 模糊半径。
 * 没设置的项为 null（圆形为 false），ImageHelper 此时使用全局默认值或不做处理。
 */
public class TTImageView extends AppCompatImageView {

    private Integer loadingImageResId;
    private Integer failureImageResId;
    private boolean roundAsCircle;
    private Integer roundCorners;
    private Integer blurRadius;

    public TTImageView(Context context) {
        // Both shorter constructors chain to the three-argument one, so attributes are read
        // whichever is used; with null attrs nothing is set.
        this(context, null);
    }

    public TTImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TTImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // defStyleAttr lets a theme attribute supply defaults. The TypedArray is recycled after
        // all reads, as Android requires.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TTImageView, defStyleAttr, 0);
        if (a.hasValue(R.styleable.TTImageView_loadingImage)) {
            loadingImageResId = a.getResourceId(R.styleable.TTImageView_loadingImage, 0);
        }
        if (a.hasValue(R.styleable.TTImageView_failureImage)) {
            failureImageResId = a.getResourceId(R.styleable.TTImageView_failureImage, 0);
        }
        roundAsCircle = a.getBoolean(R.styleable.TTImageView_roundAsCircle, false);
        if (a.hasValue(R.styleable.TTImageView_roundCorners)) {
            // Read as a plain integer, so 8 means 8 dp according to the getter; converting it to
            // pixels is left to the caller.
            roundCorners = a.getInt(R.styleable.TTImageView_roundCorners, 0);
        }
        if (a.hasValue(R.styleable.TTImageView_blurRadius)) {
            blurRadius = a.getInt(R.styleable.TTImageView_blurRadius, 0);
        }
        a.recycle();
    }

    public Integer getLoadingImageResId() {
        return loadingImageResId;
    }

    public Integer getFailureImageResId() {
        return failureImageResId;
    }

    public boolean isRoundAsCircle() {
        return roundAsCircle;
    }

    /**
     * 圆角，单位 dp
     */
    public Integer getRoundCorners() {
        return roundCorners;
    }

    /**
     * 模糊半径，单位 px
     */
    public Integer getBlurRadius() {
        return blurRadius;
    }
}

/*
 * Places one inflated card per entry of the last list passed to addData around the centre of a
 * square the size of the view's smaller half-dimension, spacing them evenly in angle.
 * onGlobalLayout caches the current width and height; show() reads that cache and the list, clears
 * old children, then positions each card with FrameLayout margins. The cards are built only inside
 * show(), so the caller must call it after data arrives and after the view has been laid out.
 * Tapping a card hands its entry to the registered OnViewClickListener.
 */
package com.rennofen.mall.mrb.widgets.radarScanView;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennofen.mall.core.image.ImageHelper;
import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.entity.appointment.CallUpInfoEntity;
import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Description: 引入三角函数的
 */
public class RandomViewLayout2 extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener {
    private static final String tag = "RandomViewLayout2";

    /**
     * Cached by onGlobalLayout; show() adds nothing while either is still zero.
     */
    private int width;
    private int height;
    private Random random;
    /**
     * Only the initial capacity of beauList; addData does not cap the list at this size.
     */
    private static final int MAX = 7; // 个数的最大数目
    private List<CallUpInfoEntity.BeauticianListBean> beauList;

    public RandomViewLayout2(Context context) {
        super(context);
        init(null, context);
    }

    public RandomViewLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, context);
    }

    public RandomViewLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RandomViewLayout2(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs, context);
    }

    private void init(AttributeSet attrs, Context context) {
        random = new Random();
        beauList = new ArrayList<>(MAX);
        // Registered in every constructor, so the size is cached after each layout pass without
        // the caller doing anything.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /**
     * Copies the entries into the view's own list but does not redraw; show() must be called for
     * the change to appear.
     */
    public void addData(List<CallUpInfoEntity.BeauticianListBean> list) {
        beauList.clear();
        beauList.addAll(list);
    }

    @Override
    public void onGlobalLayout() {
        int width = getWidth();
        int height = getHeight();

        // Only records a changed size; it never calls show(), so the cards are not re-placed on
        // resize.
        if (this.width != width || this.height != height) {
            this.width = width;
            this.height = height;
            Log.d(tag, "RandomTextView width = " + this.width + "; height = " + this.height);

        }
    }

    private OnViewClickListener onViewClickListener;

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

    public void show() {
        // Clearing first makes repeated calls replace the cards instead of stacking them, and
        // leaves the view empty when there is no data.
        removeAllViews();

        if (width <= 0 || height <= 0 || beauList == null || beauList.size() <= 0){
            return;
        }
        int beauSize = beauList.size();
        // 中心点的坐标
        int mParentRadius = Math.min(width >> 1, height >> 1);
        LogUtils.e("************半径="+mParentRadius);
        //总的圆周角
        double totalAngle = 2 * Math.PI;
        //每一等环段的角度
        double angleStep = totalAngle / beauSize;
        double angle = 0;
        int childLeft;
        int childTop;
        int[] childPos = new int[2];
        for (int i = 0; i < beauSize; i++) {
            final CallUpInfoEntity.BeauticianListBean bean = beauList.get(i);
            View childView = LayoutInflater.from(getContext()).inflate(R.layout.layout_radar_scan_beau, null);

            // bean is a fresh final per iteration, and the listener field is read at click time,
            // so a listener set after show() still receives the clicks.
            childView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onViewClickListener != null) {
                        onViewClickListener.onViewClicked(bean);
                    }
                }
            });
            TTImageView ivAvatar = ((TTImageView) childView.findViewById(R.id.iv_avatar));
            ImageView ivGender = ((ImageView) childView.findViewById(R.id.iv_gender));
            TextView tvDistance = ((TextView) childView.findViewById(R.id.tv_distance));
            ImageHelper.obtainImage(getContext(),bean.getPhotoUrl(),ivAvatar);
            // A gender of 1 picks the man icon; every other value picks the women icon.
            ivGender.setImageResource(bean.getGender() == 1 ? R.mipmap.icon_man : R.mipmap.icon_women);
            tvDistance.setText(bean.getDistance()+"km");
            // Unspecified measure specs give the card's natural size, which the radius shrink
            // below uses.
            childView.measure(0, 0);

            int viewW = childView.getMeasuredWidth();
            int viewH = childView.getMeasuredHeight();

            // nextInt needs a positive bound, so the bound is at least 1 (distance 200 at a radius
            // of 300 px or less). Otherwise the distance from centre falls in [200, radius - 101];
            // a radius of 400 gives 200..299.
            int randomNum = 200 + random.nextInt(Math.max(1, mParentRadius - 300));

            if (i == 0) {
                //第一个位置角度
                angle = Math.PI / (random.nextInt(5) + 3);
                LogUtils.e("************第一个角度="+angle);
                childLeft = (int) (mParentRadius - (randomNum * Math.cos(angle)));
                childTop = (int) (mParentRadius - (randomNum * Math.sin(angle)));
            } else {
                // Each later card advances by 2*PI/n; with four cards starting at PI/4 the others
                // fall at 3PI/4, 5PI/4 and 7PI/4.
                angle += angleStep;
                // 超出半径时向内收缩，避免子视图越界
                if (angle > Math.PI / 2) {
                    if (angle <= Math.PI) {
                        if (randomNum + viewW > mParentRadius) {
                            randomNum = mParentRadius - viewW;
                        }
                    } else if (randomNum + viewH > mParentRadius) {
                        randomNum = mParentRadius - viewH;
                    }
                }
                childLeft = (int) (mParentRadius - (randomNum * Math.cos(angle)));
                childTop = (int) (mParentRadius - (randomNum * Math.sin(angle)));
            }

            childPos[0] = childLeft;
            childPos[1] = childTop;

            LayoutParams layoutParams = new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Top|start gravity makes the margins an offset from the top-left corner, so the
            // card's own top-left corner, not its centre, sits on the computed point.
            layoutParams.gravity = Gravity.TOP | Gravity.START;

            layoutParams.leftMargin = childPos[0];
            layoutParams.topMargin = childPos[1];
            this.addView(childView, layoutParams);

        }

    }

    public interface OnViewClickListener {
        void onViewClicked(CallUpInfoEntity.BeauticianListBean bean);
    }
}

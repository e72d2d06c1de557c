/*
 * A LoadSir Callback for the empty state: onCreateView names the layout, onViewCreate fills in the
 * image and text resources and positions the content, and onReloadEvent decides whether a tap
 * reaches the page's reload listener. The no-argument constructor uses the default picture and
 * text, vertically centred, with tap-to-reload on.
 */
package com.rennofen.mall.mrb.widgets.LoadCallback;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rennofen.mall.mrb.R;
import com.kingja.loadsir.callback.Callback;

/**
 * 空数据占位页：图片加提示文字。可指定距顶部的距离、点击是否重新加载、图片和文字。
 */
public class EmptyViewCallback extends Callback {

    /**
     * 内容距顶部的距离（dp），0 表示垂直居中
     */
    private int marginTop;
    /**
     * 点击是否交给页面的 OnReloadListener 重新加载
     */
    private boolean reloadable;
    private int imgRes;
    private int textRes;

    public EmptyViewCallback() {
        this(0, true, R.mipmap.img_no_data, R.string.load_empty_text);
    }

    /**
     * @param marginTop  内容距顶部的距离（dp），0 表示垂直居中
     * @param reloadable 点击是否重新加载
     * @param imgRes     图片
     * @param textRes    提示文字
     */
    public EmptyViewCallback(int marginTop, boolean reloadable, int imgRes, int textRes) {
        this.marginTop = marginTop;
        this.reloadable = reloadable;
        this.imgRes = imgRes;
        this.textRes = textRes;
    }

    @Override
    protected int onCreateView() {
        return R.layout.layout_load_empty;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        ImageView ivEmpty = view.findViewById(R.id.iv_load_empty);
        TextView tvEmpty = view.findViewById(R.id.tv_load_empty);
        ivEmpty.setImageResource(imgRes);
        tvEmpty.setText(textRes);
        LinearLayout llEmpty = view.findViewById(R.id.ll_load_empty);
        // A positive margin pins the content to the top and pads it down by that many dp in
        // pixels, e.g. 40 dp at density 3.0 gives 120 px; zero or a negative value centres it both
        // ways.
        if (marginTop > 0) {
            llEmpty.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
            llEmpty.setPadding(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, marginTop,
                    context.getResources().getDisplayMetrics()), 0, 0);
        } else {
            llEmpty.setGravity(Gravity.CENTER);
        }
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        // true means handled here, so the page's reload listener is not called.
        return !reloadable;
    }
}

/* Stand-in for Tencent LiteAV beauty module (com.tencent.liteav.demo.beauty.view.BeautyPanel): a plain panel with a close button; there are no filters or levels to pick here. */
package com.tencent.liteav.demo.beauty.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.demo.beauty.Beauty;
import com.tencent.liteav.demo.beauty.model.BeautyInfo;
import com.tencent.liteav.demo.beauty.model.ItemInfo;
import com.tencent.liteav.demo.beauty.model.TabInfo;

public class BeautyPanel extends FrameLayout {
    private TXBeautyManager beautyManager;
    private Beauty.OnFilterChangeListener filterChangeListener;
    private OnBeautyListener beautyListener;

    public interface OnBeautyListener {
        void onTabChange(TabInfo tabInfo, int tabIndex);

        boolean onClose();

        boolean onClick(TabInfo tabInfo, int tabIndex, ItemInfo itemInfo, int itemIndex);

        boolean onLevelChanged(TabInfo tabInfo, int tabIndex, ItemInfo itemInfo, int itemIndex, int beautyLevel);
    }

    public BeautyPanel(Context context) {
        this(context, null);
    }

    public BeautyPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView title = new TextView(context);
        title.setText("美颜");
        title.setTextColor(Color.WHITE);
        addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL));
        Button close = new Button(context);
        close.setText("关闭");
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (beautyListener == null || !beautyListener.onClose()) {
                    setVisibility(GONE);
                }
            }
        });
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
        setBeautyInfo(getDefaultBeautyInfo());
    }

    public BeautyInfo getDefaultBeautyInfo() {
        return new BeautyInfo();
    }

    public void setBeautyInfo(BeautyInfo info) {
        setBackgroundColor(Color.parseColor(info.getBeautyBg()));
    }

    /**
     * Only stored here; unlike the library's panel, no style or levels are ever applied to the
     * manager.
     */
    public void setBeautyManager(TXBeautyManager manager) {
        beautyManager = manager;
    }

    /**
     * Only stored: with no filters in this stub it is never called, unlike the library's panel,
     * which reports filter picks to it.
     */
    public void setOnFilterChangeListener(Beauty.OnFilterChangeListener listener) {
        filterChangeListener = listener;
    }

    public void setOnBeautyListener(OnBeautyListener listener) {
        beautyListener = listener;
    }

    public void clear() {
        beautyManager = null;
    }
}

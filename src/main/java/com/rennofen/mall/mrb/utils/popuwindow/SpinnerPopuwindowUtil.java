/*
 * Builds one focusable dropdown PopupWindow in the constructor from an inflated layout: a title
 * above a ListView fed by an ArrayAdapter over the given strings. Each item click stores the
 * position, which getSelectedPosition returns later, then forwards it to the optional listener.
 * showPopupWindow and dismissPopupWindow check isShowing first, so repeated calls do nothing.
 */
package com.rennofen.mall.mrb.utils.popuwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.rennofen.mall.mrb.R;

import java.util.List;

/**
 * 下拉选择弹窗：标题加一列文字，点击一项记下位置并回调。弹窗不自动关闭，由调用方 dismissPopupWindow。
 */
public class SpinnerPopuwindowUtil {

    private PopupWindow mPopupWindow;
    /**
     * 最近一次点击的位置，未选择时为 -1
     */
    private int mSelectedPosition = -1;

    public SpinnerPopuwindowUtil(Context context, String title, List<String> listData,
                                 final OnSpinnerItemClickListener listener) {
        // Inflated with a null root, so layout_ attributes on the layout's top element are
        // ignored; the PopupWindow constructor below supplies width and height instead.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_spinner_popuwindow, null);
        TextView tvTitle = view.findViewById(R.id.tv_spinner_title);
        tvTitle.setText(title);
        ListView listView = view.findViewById(R.id.lv_spinner);
        listView.setAdapter(new ArrayAdapter<>(context, R.layout.layout_spinner_popuwindow_item,
                R.id.tv_spinner_item, listData));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                // Stored before the callback runs, so the listener can already read the new value
                // through getSelectedPosition.
                mSelectedPosition = position;
                if (listener != null) {
                    listener.onSpinnerItemClick(position);
                }
            }
        });

        // Full width and content height; the final true makes the popup focusable, so it receives
        // key events such as Back.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setOutsideTouchable(true);
        // A non-null background lets outside touches dismiss the popup; the fully transparent
        // colour leaves the layout's own look unchanged.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * 选中项的位置
     */
    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    /**
     * 在锚点 View 下方显示
     */
    public void showPopupWindow(View anchor) {
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.showAsDropDown(anchor);
        }
    }

    public void dismissPopupWindow() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public interface OnSpinnerItemClickListener {
        void onSpinnerItemClick(int position);
    }
}

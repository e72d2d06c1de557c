/*
 * ViewHolder that caches child views by id in a SparseArray, so repeated lookups during binding
 * skip findViewById. It offers chainable setters for text, color, visibility, background and
 * image. The click listener set here and the one RecyclerBaseAdapter installs on bind both use
 * itemView's single click listener, so whichever is set later wins. onRelease drops the cache and
 * the click listener.
 */
package com.rennofen.mall.core.view.adapter.vlayout;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 通用ViewHolder：按id缓存子View，并提供常用的设置方法（可链式调用）
 */
public class BaseHolder extends RecyclerView.ViewHolder {

    /**
     * 已找到的子View，按id缓存
     */
    private SparseArray<View> mViews = new SparseArray<>();

    public BaseHolder(View itemView) {
        super(itemView);
    }

    /**
     * 条目点击回调，position 为点击时条目在列表中的位置
     */
    public interface OnViewClickListener {
        void onViewClick(View view, int position);
    }

    /**
     * 根据id获取子View
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // result is assigned, for example setText on an ImageView id.
        return (T) view;
    }

    public View getItemView() {
        return itemView;
    }

    public BaseHolder setText(@IdRes int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        textView.setText(text);
        return this;
    }

    /**
     * @param colorRes 颜色资源id，例如 R.color.color_333333
     */
    public BaseHolder setTextColor(@IdRes int viewId, @ColorRes int colorRes) {
        TextView textView = getView(viewId);
        // colorRes must be a resource id, not an ARGB int; ContextCompat resolves it through the
        // item's context.
        textView.setTextColor(ContextCompat.getColor(itemView.getContext(), colorRes));
        return this;
    }

    /**
     * true 显示，false 隐藏且不占位（GONE）
     */
    public BaseHolder setVisible(@IdRes int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseHolder setBackgroundRes(@IdRes int viewId, @DrawableRes int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseHolder setImageResource(@IdRes int viewId, @DrawableRes int imageResId) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(imageResId);
        return this;
    }

    /**
     * 设置整个条目的点击事件
     */
    public void setOnItemClickListener(final OnViewClickListener listener) {
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Position is read at click time, so it matches the row's current place; it is
                    // -1 if the row was removed.
                    listener.onViewClick(v, getAdapterPosition());
                }
            }
        });
    }

    /**
     * 释放资源：清掉缓存的子View和条目点击事件
     */
    public void onRelease() {
        // After this call, getView looks each id up again.
        mViews.clear();
        itemView.setOnClickListener(null);
    }
}

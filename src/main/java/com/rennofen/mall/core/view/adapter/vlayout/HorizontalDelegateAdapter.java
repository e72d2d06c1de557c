/*
 * Places a nested, horizontally scrolling RecyclerView as a row inside a vlayout list, backed by
 * an adapter supplied from outside. Binding finds the RecyclerView either through recyclerViewId
 * inside a custom layout or as the row's root view. It then gives that view a horizontal
 * LinearLayoutManager, the optional shared view pool and the adapter. Detaching saves the first
 * visible item and its left offset, and attaching scrolls back to them, so the horizontal scroll
 * position survives the row being recycled.
 */
package com.rennofen.mall.core.view.adapter.vlayout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.LayoutHelper;
import com.rennofen.mall.core.R;
import com.rennofen.mall.core.view.adapter.RecyclerBaseAdapter;

/**
 * describe: 水平列表的邻接
 */

public class HorizontalDelegateAdapter<T> extends BaseDelegateAdapter<T> {
    private RecyclerView.RecycledViewPool recycledViewPool;
    private RecyclerBaseAdapter adapter;
    /**
     * 0 means no id, so the RecyclerView must be the row's root view, as the constructor using
     * layout_recyclerview relies on.
     */
    private int recyclerViewId = 0;
    private int scrollPosition;
    private int scrollOffset;

    public HorizontalDelegateAdapter(Context context, LayoutHelper layoutHelper,
                                     RecyclerBaseAdapter adapter, RecyclerView.RecycledViewPool recycledViewPool,
                                     int count, int viewTypeItem) {
        this(context, layoutHelper, adapter, count, viewTypeItem);
        this.recycledViewPool = recycledViewPool;
    }

    public HorizontalDelegateAdapter(Context context, LayoutHelper layoutHelper, RecyclerBaseAdapter adapter,
                                     int count, int viewTypeItem) {
        super(context, layoutHelper, R.layout.layout_recyclerview, count, viewTypeItem);
        this.adapter = adapter;
    }

    public HorizontalDelegateAdapter(Context context, LayoutHelper layoutHelper, RecyclerBaseAdapter adapter,
                                     int layoutId, int recyclerViewId,
                                     RecyclerView.RecycledViewPool recycledViewPool, int count, int viewTypeItem) {
        super(context, layoutHelper, layoutId, count, viewTypeItem);
        this.adapter = adapter;
        this.recycledViewPool = recycledViewPool;
        this.recyclerViewId = recyclerViewId;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int i) {
        RecyclerView recyclerView = null;
        // The explicit id is tried first; when it is unset or does not lead to a RecyclerView, the
        // root view is used if it is one, otherwise nothing is bound.
        if (recyclerViewId != 0 && holder.getView(recyclerViewId) instanceof RecyclerView) {
            recyclerView = (RecyclerView) holder.getView(recyclerViewId);
        } else if (holder.itemView instanceof RecyclerView) {
            recyclerView = (RecyclerView) holder.itemView;
        }

        if (recyclerView != null) {
            if (recycledViewPool != null) {
                recyclerView.setRecycledViewPool(recycledViewPool);
            }
            // A fresh manager on every bind starts the nested list unscrolled; the saved position
            // is applied when the row is attached.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        RecyclerView recyclerView = null;
        if (recyclerViewId != 0 && holder.getView(recyclerViewId) instanceof RecyclerView) {
            recyclerView = (RecyclerView) holder.getView(recyclerViewId);
        } else if (holder.itemView instanceof RecyclerView) {
            recyclerView = (RecyclerView) holder.itemView;
        }
        if (recyclerView != null) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (linearLayoutManager != null) {
                // Before any detach both fields are 0, so the first attach shows the nested list
                // from its start.
                linearLayoutManager.scrollToPositionWithOffset(scrollPosition, scrollOffset);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        RecyclerView recyclerView = null;
        if (recyclerViewId != 0 && holder.getView(recyclerViewId) instanceof RecyclerView) {
            recyclerView = (RecyclerView) holder.getView(recyclerViewId);
        } else if (holder.itemView instanceof RecyclerView) {
            recyclerView = (RecyclerView) holder.itemView;
        }
        if (recyclerView != null) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (linearLayoutManager != null) {
                // One pair of fields serves every row this adapter binds, so whichever row
                // detached last supplies the position the next attached row restores.
                scrollPosition = linearLayoutManager.findFirstVisibleItemPosition();
                View view = linearLayoutManager.findViewByPosition(scrollPosition);
                if (view != null) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
                    // An item whose left edge is at -40 with a left margin of 10 saves -50, which
                    // scrollToPositionWithOffset receives on the next attach.
                    scrollOffset = view.getLeft() - marginLayoutParams.leftMargin;
                }
            }
        }
        super.onViewDetachedFromWindow(holder);
    }
}

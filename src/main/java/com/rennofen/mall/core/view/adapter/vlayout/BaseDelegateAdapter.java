/*
 * Base vlayout delegate adapter that inflates one layout resource with a single view type under a
 * given layout helper. The row count comes either from a fixed count or from the size of a data
 * list. The same choice decides whether click callbacks receive a list item or null. Subclasses
 * choose count or list through the constructors and may override binding; the base binding only
 * wires the optional click and long-click callbacks onto each row.
 */
package com.rennofen.mall.core.view.adapter.vlayout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;

import java.util.List;

public class BaseDelegateAdapter<T> extends DelegateAdapter.Adapter<BaseDelegateAdapter.BaseViewHolder> {

    protected Context mContext;
    protected LayoutHelper mLayoutHelper;
    protected int mCount = -1;
    protected int mLayoutId = -1;
    protected int mViewTypeItem = -1;
    protected List<T> mList = null;
    protected OnItemClickLitener onItemClickLitener = null;

    protected BaseDelegateAdapter(Context context, LayoutHelper layoutHelper, int layoutId, int count, int viewTypeItem) {
        this.mContext = context;
        this.mCount = count;
        this.mLayoutHelper = layoutHelper;
        this.mLayoutId = layoutId;
        this.mViewTypeItem = viewTypeItem;
    }

    protected BaseDelegateAdapter(Context context, LayoutHelper layoutHelper, int layoutId, List mList, int viewTypeItem) {
        this.mContext = context;
        this.mLayoutHelper = layoutHelper;
        this.mLayoutId = layoutId;
        this.mViewTypeItem = viewTypeItem;
        this.mList = mList;
    }

    @Override
    public int getItemCount() {
        // A non-null list takes precedence over mCount: the list constructor with 3 items gives 3
        // rows, while the count constructor with count 1 gives one row.
        return this.mList == null ? mCount : this.mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, which is the one onCreateViewHolder checks before
        // inflating mLayoutId.
        return mViewTypeItem;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return mLayoutHelper;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseViewHolder baseHolder, final int position) {
        if (onItemClickLitener != null) {
            baseHolder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Uses the position captured when the row was bound; without a list the item
                    // argument is null.
                    onItemClickLitener.onItemClick(baseHolder.itemView, mList == null ? null : mList.get(position), position);
                }
            });

            baseHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    onItemClickLitener.onItemLongClick(baseHolder.itemView, mList == null ? null : mList.get(position), position);
                    // Returning false leaves the long press unconsumed, so Android may still
                    // deliver a normal click, and with it onItemClick, afterwards.
                    return false;
                }
            });
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == mViewTypeItem) {
            return new BaseViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
        }
        return null;
    }

    /**
     * Both callbacks have empty bodies, so callers override only the ones they need.
     */
    public static class OnItemClickLitener<T> {
        public void onItemClick(View view, T item, int position) {

        }

        public void onItemLongClick(View view, T item, int position) {

        }
    }

    public static class BaseViewHolder extends BaseHolder {

        public BaseViewHolder(View view) {
            super(view);
        }
    }
}

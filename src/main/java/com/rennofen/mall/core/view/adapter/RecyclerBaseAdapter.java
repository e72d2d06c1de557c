/*
 * Base RecyclerView adapter that keeps the caller's list and counts items from it. On each bind it
 * wires the optional item click, then hands the holder, item and position to bindDataForView.
 */
package com.rennofen.mall.core.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rennofen.mall.core.view.adapter.vlayout.BaseHolder;

import java.util.List;

/**
 * RecyclerView 适配器基类：持有数据列表，条目点击回调位置，子类实现 onCreateViewHolder 和 bindDataForView
 */
public abstract class RecyclerBaseAdapter<T> extends RecyclerView.Adapter<BaseHolder> {

    private Context mContext;
    private List<T> mDataList;
    private OnItemClickListener mClickListener;

    protected RecyclerBaseAdapter(@NonNull Context context, @NonNull List<T> dataList) {
        mContext = context;
        // The list is stored, not copied, so changes the caller makes show up after a notify call.
        mDataList = dataList;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull final BaseHolder holder, int position) {
        // Checked at bind time, so a listener set after rows are bound reaches them only when they
        // are bound again.
        if (mClickListener != null) {
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mClickListener != null) {
                        // getAdapterPosition is read at click time because rows can move without
                        // rebinding; it returns -1 (NO_POSITION) if the row was removed.
                        mClickListener.onItemClick(v, holder.getAdapterPosition());
                    }
                }
            });
        }
        bindDataForView(holder, mDataList.get(position), position);
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        mClickListener = itemClickListener;
    }

    /**
     * 填充视图
     *
     * @param holder   当前条目的ViewHolder
     * @param itemData 当前条目的数据
     * @param position 条目位置
     */
    protected abstract void bindDataForView(BaseHolder holder, T itemData, int position);

    /**
     * 条目点击监听
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}

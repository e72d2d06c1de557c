/*
 * A generic RecyclerView adapter that owns the item list, the context and optional click and
 * long-click listeners, leaving subclasses to create holders and fill views through
 * bindDataForView. The list passed to the constructor is kept by reference. The insert, remove and
 * replace helpers here therefore change the caller's list and send the matching RecyclerView
 * notifications. During binding it attaches the listeners, looks up the item for the position, and
 * hands the subclass that item, or null when the position is past the end.
 */
package com.rennofen.mall.mrb.ui.mine.adapter;

import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerBaseAdapter<T> extends RecyclerView.Adapter<ViewHolder> implements IRecyclerAdapter<T> {

    private static final String TAG = "RecyclerBaseAdapter";

    /**
     * The caller's own list, not a copy. Subclasses clear and refill it through getDataList.
     */
    private List<T> mDataList;
    private Context mContext;
    private RecyclerBaseAdapter.OnItemClickListener mClickListener;
    private RecyclerBaseAdapter.OnItemLongClickListener mLongClickListener;


    protected RecyclerBaseAdapter(@NonNull Context context, @NonNull List<T> dataList){
        // Only the context is checked. The list is stored as given.
        if(context == null){
            throw new NullPointerException("context is not allow null!");
        }
        mDataList = dataList;
        mContext = context;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public List<T> getDataList(){
        return mDataList;
    }

    @Override
    public T getItem(@IntRange(from = 0) int position) {
        T data = null;
        // Returns null for negative or too-large positions instead of throwing; for example,
        // position 3 on a three-item list gives null.
        if(position > -1 && position < mDataList.size()){
            if(mDataList != null && !mDataList.isEmpty()){
                data = mDataList.get(position);
            }
        }
        return data;
    }


    @Override
    public int getItemCount() {
        return mDataList != null ? mDataList.size() : 0;
    }

    @Override
    public void insertItem(@NonNull T data, @IntRange(from = 0) int position) {
        if (mDataList == null){
            return;
        }
        if(data == null){
            return;
        }
        // An item the list already contains, judged by the list's contains and so by the item's
        // equals, is ignored and no notification is sent.
        if(mDataList.contains(data)){
            return;
        }
        notifyItemInserted(position);
        mDataList.add(position, data);
        // Marking the range from position onward as changed makes the shifted rows rebind, so
        // their click listeners capture their new positions.
        notifyItemRangeChanged(position, mDataList.size());
    }

    @Override
    public void insertItem(@NonNull T data) {
        // Appends at the end of the list.
        insertItem(data, mDataList.size());
    }

    @Override
    public void insertItems(@NonNull List<T> datas, @IntRange(from = 0) int positionStart) {
        if(mDataList == null){
            return;
        }
        if(datas == null || datas.isEmpty()){
            Log.e(TAG, "插入的数据集为空或长度小于等于零, 请检查你的数据集!");
            return;
        }
        // The whole batch is skipped only when every new item is already present. If any one is
        // new, all of them are inserted, including those already in the list.
        if(mDataList.containsAll(datas)){
            return;
        }
        notifyItemRangeInserted(positionStart, datas.size());
        mDataList.addAll(positionStart, datas);
        notifyItemRangeChanged(positionStart, mDataList.size());
    }

    @Override
    public void insertItems(@NonNull List<T> datas) {
        insertItems(datas, mDataList.size());
    }

    @Override
    public void removeAll() {
        // Does nothing on an empty list.
        if(mDataList != null && !mDataList.isEmpty()){
            notifyItemRangeRemoved(0, mDataList.size());
            mDataList.clear();
            notifyItemRangeChanged(0, mDataList.size());
        }
    }

    @Override
    public void removeItem(@IntRange(from = 0) int position) {
        if(mDataList != null && !mDataList.isEmpty()){
            // Out-of-range positions are ignored without any notification.
            if(position > -1 && position < mDataList.size()){
                notifyItemRemoved(position);
                mDataList.remove(position);
                notifyItemRangeChanged(position, mDataList.size());
            }
        }
    }

    @Override
    public void replaceData(@NonNull List<T> dataList) {
        if (mDataList == null){
            return;
        }
        if(dataList == null || dataList.isEmpty()){
            // A null or empty dataList leaves the current items in place rather than clearing
            // them.
            return;
        }
        // The items are copied first because removeAll clears the held list. If dataList is that
        // same list, this copy is what keeps the items for re-insertion.
        List<T> newData = new ArrayList<T>(dataList);
        removeAll();
        insertItems(newData);
    }

    @Override
    public void setOnItemClickListener(@NonNull OnItemClickListener itemClickListener) {
        mClickListener = itemClickListener;
    }

    @Override
    public void setOnItemLongClickListener(@NonNull OnItemLongClickListener itemLongClickListener) {
        mLongClickListener = itemLongClickListener;
    }

    @Override
    public void updateAll() {
        // Marks every current row as changed, so each one rebinds against current subclass state
        // such as a selected id.
        updateItems(0, mDataList.size());
    }

    @Override
    public void updateItems(@IntRange(from = 0) int positionStart, @IntRange(from = 0) int itemCount) {
        notifyItemRangeChanged(positionStart, itemCount);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        // The position is captured at bind time. It stays right after inserts and removals because
        // the helpers above notify the shifted ranges, which makes those rows rebind.
        final int p = i;
        if (mClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mClickListener.onItemClick(v, p);
                }
            });
        }

        if (mLongClickListener != null) {
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mLongClickListener.onItemLongClick(v, p);
                    // Returning true consumes the long press.
                    return true;
                }
            });
        }

        T data = null;
        // An empty list or a position past the end gives null data, which subclasses check for.
        if (mDataList != null && !mDataList.isEmpty() && mDataList.size() > p) {
            data = mDataList.get(p);
        }
        bindDataForView(viewHolder, data, p);
    }

    /**
     * 填充视图
     *
     * @param viewHolder 当前创建的视图ViewHolder
     * @param itemData   当前视图的数据集元素
     * @param adapterPosition 视图位置
     */
    protected abstract void bindDataForView(ViewHolder viewHolder, T itemData, int adapterPosition);

    /**
     * 点击监听
     */
    public interface OnItemClickListener {
        void onItemClick(View v, int p);
    }

    /**
     * 长按监听
     */
    public interface OnItemLongClickListener {
        void onItemLongClick(View v, int p);
    }

}

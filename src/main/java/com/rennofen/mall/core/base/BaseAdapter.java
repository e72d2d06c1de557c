/*
 * Generic RecyclerView adapter over a list. Each new holder inflates either a fixed resId given to
 * the constructor or getLayoutId(viewType) from a subclass, is wrapped by getViewHolder, and is
 * filled by the subclass's convert. Clicks travel from the holder's OnViewClickListener to the
 * adapter listener, together with the item at that position. Because bingClick runs only when a
 * holder is created, the listener must be set before holders exist.
 */
package com.rennofen.mall.core.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rennofen.mall.core.view.adapter.vlayout.BaseHolder;

import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseHolder> {


    public interface OnRecyclerViewItemClickListener<T> {
        void onItemClick(View view, int viewType, T data, int position);
    }

    // 不为null暗示需要监听
    protected OnRecyclerViewItemClickListener mOnItemClickListener = null;

    /**
     * May be null, which makes getItemCount return 0 and binding a no-op.
     */
    protected List<T> mInfos;

    /**
     * -1 means "use getLayoutId(viewType)"; any other value is inflated for every view type.
     */
    protected int resId = -1;
    // 默认生成的ViewHolder
    protected BaseHolder mHolder;


    public BaseAdapter(List<T> mInfos) {
        this.mInfos = mInfos;
    }


    public static void releaseAllHolder(RecyclerView recycleView) {
        if (recycleView == null) return;
        // Visits only views currently attached as children, calling onRelease on each BaseHolder.
        for (int i = recycleView.getChildCount() - 1; i >= 0; i--) {
            final View view = recycleView.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = recycleView.getChildViewHolder(view);
            if (viewHolder != null && viewHolder instanceof BaseHolder) {
                ((BaseHolder) viewHolder).onRelease();
            }
        }
    }


    /**
     * Wires clicks only if a listener exists at creation time; holders created before
     * setOnItemClickListener get none.
     */
    protected void bingClick(final int viewType) {
        if (mOnItemClickListener != null) {
            mHolder.setOnItemClickListener(new BaseHolder.OnViewClickListener() {

                @Override
                public void onViewClick(View view, int position) {
                    // A null list drops the click.
                    if (mInfos == null) return;
                    if (mOnItemClickListener != null && mInfos.size() > 0)
                        mOnItemClickListener.onItemClick(view, viewType, mInfos.get(position), position);
                }
            });
        }
    }


    public List<T> getInfos() {
        return mInfos;
    }

    public T getItem(int position) {
        // Null when the list is null; otherwise List.get throws for an index out of range.
        return mInfos == null ? null : mInfos.get(position);
    }


    protected abstract void convert(BaseHolder holder, T data);

    @Override
    public int getItemCount() {
        return mInfos == null ? 0 : mInfos.size();
    }

    /**
     * With the one-argument constructor, subclasses must override this, since inflating -1 throws
     * Resources.NotFoundException.
     */
    public int getLayoutId(int viewType) {
        return -1;
    }

    /**
     * Override to return a BaseHolder subclass.
     */
    public BaseHolder getViewHolder(View view) {
        return new BaseHolder(view);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        if (mInfos == null) return;
        convert(holder, mInfos.get(position));
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view;
        // resId takes priority whenever the two-argument constructor set it.
        if (resId == -1) {
            view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(resId, parent, false);
        }
        // mHolder is overwritten on every creation, so bingClick must run right after, while it
        // still points at this holder.
        mHolder = getViewHolder(view);
        bingClick(viewType);
        return mHolder;
    }


    /**
     * Fixes one layout for all view types, bypassing getLayoutId.
     */
    public BaseAdapter(List<T> mInfos, int resId) {
        this.mInfos = mInfos;
        this.resId = resId;
    }

}

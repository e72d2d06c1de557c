/*
 * Pauses Glide image requests while a list flings and resumes them on every other scroll state,
 * holding at most one list and its listener at a time. initScrollListener detaches any earlier
 * listener before attaching a new one, and destroy detaches it and drops both references, so one
 * instance can be rebound or cleaned up.
 */
package com.rennofen.mall.mrb.utils;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * 列表滑动时暂停图片加载，停止后恢复
 */
public class RecyclerViewUtil {

    private RecyclerView mRecyclerView;
    private RecyclerView.OnScrollListener mScrollListener;

    /**
     * 给列表添加滑动监听。fling 期间暂停 Glide 请求，停下或拖动时恢复。
     */
    public void initScrollListener(final RecyclerView recyclerView) {
        // Without this, rebinding would leave the old listener attached, still toggling Glide from
        // the earlier list.
        if (mRecyclerView != null && mScrollListener != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
        mRecyclerView = recyclerView;
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                super.onScrollStateChanged(rv, newState);
                // Only SETTLING pauses; IDLE and DRAGGING both resume, so images keep loading
                // while the finger is on the list.
                if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
                    Glide.with(rv.getContext()).pauseRequests();
                } else {
                    Glide.with(rv.getContext()).resumeRequests();
                }
            }
        };
        mRecyclerView.addOnScrollListener(mScrollListener);
    }

    /**
     * 移除监听
     */
    public void destroy() {
        if (mRecyclerView != null && mScrollListener != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
        mScrollListener = null;
        mRecyclerView = null;
    }
}

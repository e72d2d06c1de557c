/*
 * Pauses image loading while a RecyclerView is in any state other than dragging or idle, and
 * resumes it once the user drags or scrolling stops.
 */
package com.rennofen.mall.core.image;

import android.support.v7.widget.RecyclerView;

public class GlideScrollListener extends RecyclerView.OnScrollListener {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
            case RecyclerView.SCROLL_STATE_IDLE:
                ImageLoaderUtil.resumeRequests(recyclerView.getContext());
                break;
            // Settling after a fling is one state that falls here.
            default:
                ImageLoaderUtil.pauseRequests(recyclerView.getContext());
                break;
        }
    }
}

/*
 * Spaces a two-column grid: even positions get half the gap on the right, odd positions half on
 * the left, and every item gets the full gap below.
 */
package com.rennofen.mall.mrb.widgets;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MyGridItemDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public MyGridItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // A view being removed reports -1, and -1 % 2 is -1 in Java, so it gets the left inset.
        int position = parent.getChildAdapterPosition(view);
        if (position == 0){
            outRect.right += space/2;
        }else if (position == 1){
            outRect.left += space/2;
        }else {
            if (position % 2 == 0){
                outRect.right += space/2;
            }else {
                outRect.left += space/2;
            }
        }
        outRect.bottom += space;
    }
}

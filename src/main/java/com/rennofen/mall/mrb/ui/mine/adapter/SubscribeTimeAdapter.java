/*
 * Shows a list of strings as rows inflated from adp_subscribe_time, and gives the row whose index
 * equals selPosition the accent text color. With grayBackground set, the selected row is white and
 * the other rows are light gray. Otherwise every row is white. Callers set the selection indices
 * directly, and setting them does not redraw anything, so the caller must notify the adapter
 * afterwards.
 */
package com.rennofen.mall.mrb.ui.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennofen.mall.mrb.R;

import java.util.List;

class SubscribeTimeAdapter extends RecyclerBaseAdapter<String> {
    /**
     * This is the row index drawn as selected. A value of -1 matches no row, because adapter
     * positions start at 0.
     */
    private int selPosition = 0;
    /**
     * The value is only stored and returned. bindDataForView never reads it, so it has no effect
     * on how rows are drawn.
     */
    private int parentSelPosition = 0;
    private boolean grayBackground;

    public SubscribeTimeAdapter(@NonNull Context context, @NonNull List<String> dataList, boolean grayBackground) {
        super(context, dataList);
        this.grayBackground = grayBackground;
        // Gray mode starts with row 0 selected. White mode starts with nothing selected, since -1
        // never equals a position.
        selPosition = grayBackground ? 0 : -1;
    }

    /**
     * This constructor leaves grayBackground false and selPosition at 0, so row 0 shows the accent
     * color. The public constructor starts white mode with no selection instead.
     */
    protected SubscribeTimeAdapter(@NonNull Context context, @NonNull List<String> dataList) {
        super(context, dataList);
    }

    public int getParentSelPosition() {
        return parentSelPosition;
    }

    public int getSelPosition() {
        return selPosition;
    }

    /**
     * The base class's existing list is refilled in place rather than replaced, and then every row
     * is rebound.
     */
    public void setDataChange(List<String> dataList) {
        getDataList().clear();
        getDataList().addAll(dataList);
        notifyDataSetChanged();
    }

    public void setParentSelPosition(int parentSelPosition) {
        this.parentSelPosition = parentSelPosition;
    }

    /**
     * This only stores the index. A notify call is still needed to recolor the old and new rows.
     */
    public void setSelPosition(int selPosition) {
        this.selPosition = selPosition;
    }

    @Override
    protected void bindDataForView(ViewHolder holder, String itemModel, int position) {
        TextView textView = holder.getView(R.id.tv_value);
        textView.setText(itemModel);
        // Each branch sets both text color and background on every bind, because a recycled view
        // would otherwise keep the colors of the row it showed before.
        if (grayBackground) {
            if (selPosition == position) {
                textView.setTextColor(textView.getResources().getColor(R.color.colorAccent));
                textView.setBackgroundResource(R.color.color_ffffff);
            } else {
                textView.setTextColor(textView.getResources().getColor(R.color.color_333333));
                textView.setBackgroundResource(R.color.color_EFEFEF);
            }
        } else {
            textView.setBackgroundResource(R.color.color_ffffff);
            if (selPosition == position) {
                textView.setTextColor(textView.getResources().getColor(R.color.colorAccent));
            } else {
                textView.setTextColor(textView.getResources().getColor(R.color.color_333333));
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(getContext()).inflate(R.layout.adp_subscribe_time, parent, false);
        return new ViewHolder(itemView);
    }
}

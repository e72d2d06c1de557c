/*
 * Lists store entries by name and marks the entry whose store code equals the chosen id with the
 * accent color and a visible check icon. Callers replace the whole list through
 * setDataListChanged. They move the mark through setChoosedId, which rebinds every row so the old
 * mark clears and the new one appears.
 */
package com.rennofen.mall.mrb.ui.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.entity.mine.StoreEntity;

import java.util.List;

/**
 * description 项目卡适配器
 */
@SuppressWarnings("unused")
public class ProjectCardSearchAdapter extends RecyclerBaseAdapter<StoreEntity> {

    /**
     * Holds the store code of the marked entry. Binding compares it with each entry's store code.
     */
    private String mChoosedId = "";


    public ProjectCardSearchAdapter(@NonNull Context context, @NonNull List<StoreEntity> dataList) {
        super(context, dataList);
    }


    /**
     * After storing the new id, updateAll rebinds every current row, so the previously marked row
     * is redrawn unmarked.
     */
    public void setChoosedId(String choosedId) {
        if (mChoosedId != choosedId) {
            mChoosedId = choosedId;
            updateAll();
        }
    }


    /**
     * Empties the list held by the base adapter, refills it from currentList, then redraws every
     * row.
     */
    public void setDataListChanged(@NonNull List<StoreEntity> currentList) {
        getDataList().clear();
        getDataList().addAll(currentList);
        notifyDataSetChanged();
    }


    @Override
    protected void bindDataForView(ViewHolder viewHolder, StoreEntity data, int position) {

        // The base adapter passes null when the position lies past the end of its list, and such a
        // row is left as it was.
        if (data == null) {
            return;
        }

        TextView tvName = (TextView) viewHolder.getView(R.id.tv_name);
        ImageView ivChoose = (ImageView) viewHolder.getView(R.id.iv_choose);

        tvName.setText(data.getStoreName());
        // Both branches set the color and the icon visibility because row views are reused.
        // Without the else branch, a recycled row could keep another entry's mark.
        if (mChoosedId.equals(data.getStoreCode())) {
            tvName.setTextColor(getContext().getResources().getColor(R.color.colorAccent));
            ivChoose.setVisibility(View.VISIBLE);
        } else {
            tvName.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            ivChoose.setVisibility(View.GONE);
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.adapter_query_state_pop, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


}

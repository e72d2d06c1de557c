/*
 * Shows a single-choice list of filter entries and highlights the entry whose code matches a
 * stored selection code. setChoosedCode changes the selection and triggers updateAll.
 * setDataListChanged swaps the entries in place and redraws. Each bind compares the stored code
 * with the entry's code.
 */
package com.rennofen.mall.mrb.ui.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.entity.mine.StoreManageFilterEntity;
import com.rennofen.mall.mrb.ui.mine.adapter.RecyclerBaseAdapter;
import com.rennofen.mall.mrb.ui.mine.adapter.ViewHolder;

import java.util.List;

public class StoreManageFilterAdapter extends RecyclerBaseAdapter<StoreManageFilterEntity> {

    /**
     * The initial value "-1" highlights no row unless some entry's code equals that exact string.
     */
    private String mChoosedCode = "-1";

    public StoreManageFilterAdapter(@NonNull Context context, @NonNull List<StoreManageFilterEntity> dataList) {
        super(context, dataList);
    }

    public void setChoosedCode(String code) {
        this.mChoosedCode = code;
        updateAll();
    }

    public void setDataListChanged(@NonNull List<StoreManageFilterEntity> dataList) {
        // The base adapter's list is cleared and refilled, so the passed list's items are copied
        // into it rather than adopted.
        getDataList().clear();
        getDataList().addAll(dataList);
        notifyDataSetChanged();
    }


    @Override
    protected void bindDataForView(ViewHolder holder, StoreManageFilterEntity data, int pos) {
        // A null entry is skipped, which leaves that row showing whatever it last displayed.
        if (data == null) return;

        TextView tvName = holder.getView(R.id.tv_name);
        ImageView ivChoose = holder.getView(R.id.iv_choose);

        tvName.setText(data.getName());
        // Calling equals on the stored code means a null entry code simply never matches, while a
        // null stored code would throw here.
        if (mChoosedCode.equals(data.getCode())) {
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
        return new ViewHolder(view);
    }
}

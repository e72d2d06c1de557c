/*
 * Lists query states by name and marks the state whose numeric id equals the chosen id with the
 * accent color and a visible check icon. The list is replaced through setDataListChanged and the
 * mark moved through setChoosedId, and both redraw the rows.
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
import com.rennofen.mall.mrb.entity.mine.QueryStateEntity;

import java.util.List;

/**
 * description 查询状态适配器
 */
@SuppressWarnings("unused")
public class QueryStatePopAdapter extends RecyclerBaseAdapter<QueryStateEntity> {

    /**
     * Starts at -1. Until setChoosedId is called, only a state whose id is -1 would be marked.
     */
    private int mChoosedId = -1;

    public QueryStatePopAdapter(@NonNull Context context, @NonNull List<QueryStateEntity> dataList) {
        super(context, dataList);
    }


    /**
     * Skips the redraw when the id is unchanged. Otherwise updateAll rebinds every row so the old
     * mark clears.
     */
    public void setChoosedId(int choosedId){
        if(mChoosedId != choosedId){
            mChoosedId = choosedId;
            updateAll();
        }
    }

    /**
     * Empties the base adapter's list, refills it from currentList, then redraws every row.
     */
    public void setDataListChanged(@NonNull List<QueryStateEntity> currentList){
        getDataList().clear();
        getDataList().addAll(currentList);
        notifyDataSetChanged();
    }


    @Override
    protected void bindDataForView(ViewHolder viewHolder, QueryStateEntity data, int position) {

        // Null data arrives when the position is past the end of the list, and the row is then
        // left unchanged.
        if(data == null){
            return;
        }

        TextView tvName = (TextView) viewHolder.getView(R.id.tv_name);
        ImageView ivChoose = (ImageView) viewHolder.getView(R.id.iv_choose);

        tvName.setText(data.getName());
        // Both branches set the color and the visibility because a reused row may still show
        // another state's mark.
        if(mChoosedId == data.getId()){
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

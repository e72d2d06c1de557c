/*
 * Lists positions with a built-in "全部职位" entry of id 0 at the top, added again on each
 * setDataListChanged. The entry whose id equals mCheckId is shown in orange and the others in dark
 * grey. setCheckId rebinds only when the id actually changes.
 */
package com.rennofen.mall.mrb.ui.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.entity.mine.EmplyeePositionEntity;

import java.util.List;

public class PositionInfoAdapter extends RecyclerBaseAdapter<EmplyeePositionEntity> {

    /**
     * This is a double that starts at 0.0, so the "全部职位" entry with id 0 is highlighted until
     * setCheckId is given another id.
     */
    private double mCheckId;

    public PositionInfoAdapter(@NonNull Context context, @NonNull List<EmplyeePositionEntity> providerList) {
        super(context, providerList);
    }

    private void setAllCategory(List<EmplyeePositionEntity> list) {
        EmplyeePositionEntity allCategory = new EmplyeePositionEntity();
        allCategory.setPostName("全部职位");
        allCategory.setId(0);
        list.add(0, allCategory);
    }

    public void setCheckId(int checkId) {
        // The same id passed twice does nothing, which avoids a needless rebind through updateAll.
        if (this.mCheckId != checkId) {
            this.mCheckId = checkId;
            updateAll();
        }
    }

    public void setDataListChanged(@NonNull List<EmplyeePositionEntity> data) {
        getDataList().clear();
        getDataList().addAll(data);
        // The entry is inserted after addAll, so it always lands at index 0. The adapter's data
        // list must therefore allow insertion.
        setAllCategory(getDataList());
        notifyDataSetChanged();
    }

    @Override
    protected void bindDataForView(ViewHolder holder, EmplyeePositionEntity entity, int position) {
        // A null entity leaves the recycled row's old text and color in place.
        if (entity == null) {
            return;
        }
        TextView tvCountry = holder.getView(R.id.tv_country);
        tvCountry.setText(entity.getPostName());
        // The entity id is compared with the double mCheckId. For example, after setCheckId(3)
        // only the entity with id 3 turns orange.
        if (mCheckId == entity.getId()) {
            tvCountry.setTextColor(ResourcesCompat.getColor(getContext().getResources(),R.color.color_fe8100, null));
        } else {
            tvCountry.setTextColor(ResourcesCompat.getColor(getContext().getResources(),R.color.color_333333, null));
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_warehouse_change, viewGroup, false);
        return new ViewHolder(convertView);
    }

}

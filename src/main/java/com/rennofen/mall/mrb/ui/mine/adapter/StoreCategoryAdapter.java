/*
 * Lists store categories, with an extra all-categories entry of id 0 placed first each time the
 * list is replaced. The row whose id equals the checked id is drawn in color_fe8100 and every
 * other row in color_333333. setCheckId rebinds all rows when the id changes.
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
import com.rennofen.mall.mrb.entity.mine.StoreCategoryEntity;
import com.blankj.utilcode.util.StringUtils;

import java.util.List;

/**
 * description 门店分类适配器
 */
@SuppressWarnings("unused")
public class StoreCategoryAdapter extends RecyclerBaseAdapter<StoreCategoryEntity> {

    /**
     * Starts at 0, so before setCheckId is called the inserted all-categories entry, whose id is
     * 0, is the highlighted one.
     */
    private double mCheckId;

    public StoreCategoryAdapter(@NonNull Context context, @NonNull List<StoreCategoryEntity> dataList) {
        super(context, dataList);
    }

    /**
     * 设置全品类
     */
    private void setAllCategory(List<StoreCategoryEntity> data) {

        StoreCategoryEntity entity = new StoreCategoryEntity();
        // The entry's name comes from the all_categories string resource.
        entity.setName(StringUtils.getString(R.string.all_categories));
        entity.setId(0);
        // Inserts into the given list at index 0, shifting the real categories down by one. For
        // example, three categories become four rows, with this entry at position 0.
        data.add(0, entity);

    }

    public void setCheckId(int checkId) {
        // The int argument is widened to double for the comparison, and the refresh runs only when
        // the value changes.
        if (mCheckId != checkId) {
            mCheckId = checkId;
            updateAll();
        }
    }


    public void setDataListChanged(@NonNull List<StoreCategoryEntity> data) {
        getDataList().clear();
        getDataList().addAll(data);
        // The entry is added after the copy, so it does not end up in data itself. Because the
        // list was cleared first, each call leaves exactly one such entry.
        setAllCategory(getDataList());
        notifyDataSetChanged();
    }


    @Override
    protected void bindDataForView(ViewHolder viewHolder, StoreCategoryEntity data, int position) {

        // Null arrives when the position is past the end of the list.
        if (data == null) {
            return;
        }

        TextView tvValue = (TextView) viewHolder.getView(R.id.tv_country);

        tvValue.setText(data.getName());
        // Both colors are set explicitly so a reused row loses an old highlight.
        if (mCheckId == data.getId()) {
            tvValue.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.color_fe8100, null));
        } else {
            tvValue.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.color_333333, null));
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_warehouse_change, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }
}

/*
 * Shows category names in one of two styles chosen at construction. In the first-level style, the
 * selected row gets accent text on white and the other rows dark text on grey. In the second-level
 * style, every row sits on white and the selected row gets accent text and a check icon. The
 * selected index and a parent index are plain fields set by callers. Setting them does not redraw
 * anything, so rows show a new selection only after they are bound again, for example through
 * setDataChange or the base adapter's update methods.
 */
package com.rennofen.mall.mrb.ui.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.entity.mine.StoreCategoryEntity;

import java.util.List;

public class ProjectTypeAdapter extends RecyclerBaseAdapter<StoreCategoryEntity> {
    //选择第几个分类 默认第一个
    private int selPosition = 0;

    /**
     * Stored for callers and returned by its getter. The binding code here never reads it.
     */
    private int parentSelPosition = 0;

    private boolean isFirstClass;

    public int getParentSelPosition() {
        return parentSelPosition;
    }

    public int getSelPosition() {
        return selPosition;
    }

    /**
     * A null argument just empties the list before the redraw.
     */
    public void setDataChange(List<StoreCategoryEntity> infos) {
        getDataList().clear();
        if (infos != null) {
            getDataList().addAll(infos);
        }
        notifyDataSetChanged();
    }

    public void setParentSelPosition(int parentSelPosition) {
        this.parentSelPosition = parentSelPosition;
    }

    /**
     * Only stores the index. Rows reflect it the next time they are bound.
     */
    public void setSelPosition(int selPosition) {
        this.selPosition = selPosition;
    }

    public ProjectTypeAdapter(@NonNull Context context, @NonNull List<StoreCategoryEntity> dataList, boolean isFirstClass) {
        super(context, dataList);
        this.isFirstClass = isFirstClass;
        // Second-level lists start with no selection: -1 never equals a bound position, so no row
        // is highlighted until setSelPosition is called.
        if (!isFirstClass) selPosition = -1;
    }

    /**
     * Leaves isFirstClass false, so an adapter built this way uses the second-level style. It also
     * keeps selPosition at 0, unlike the public constructor, which sets -1 for that style.
     */
    protected ProjectTypeAdapter(@NonNull Context context, @NonNull List<StoreCategoryEntity> dataList) {
        super(context, dataList);
    }


    @Override
    protected void bindDataForView(ViewHolder viewHolder, StoreCategoryEntity itemDto, int position) {
        TextView tvValue = (TextView) viewHolder.getView(R.id.tv_value);
        tvValue.setText(itemDto.getName());
        // Example: with isFirstClass true and selPosition 2, row 2 is drawn in the accent color on
        // white, and rows 0, 1 and 3 in color_333333 on color_EFEFEF.
        if (isFirstClass) {
            if (selPosition == position) {
                tvValue.setTextColor(tvValue.getResources().getColor(R.color.colorAccent));
                tvValue.setBackgroundResource(R.color.color_ffffff);
            } else {
                tvValue.setTextColor(tvValue.getResources().getColor(R.color.color_333333));
                tvValue.setBackgroundResource(R.color.color_EFEFEF);
            }
        } else {
            tvValue.setBackgroundResource(R.color.color_ffffff);
            if (selPosition == position) {
                tvValue.setTextColor(tvValue.getResources().getColor(R.color.colorAccent));
                viewHolder.setVisible(R.id.iv_choose, true);
            } else {
                tvValue.setTextColor(tvValue.getResources().getColor(R.color.color_333333));
                viewHolder.setVisible(R.id.iv_choose, false);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout also follows isFirstClass. Binding expects tv_value in both layouts and
        // iv_choose in the second-level one.
        View view = isFirstClass ? LayoutInflater.from(getContext()).inflate(R.layout.adp_subscribe_time, parent, false) :
                LayoutInflater.from(getContext()).inflate(R.layout.adapter_second_class, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }
}

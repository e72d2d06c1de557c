/*
 * Shows role entries. A selected role shows a check icon and accent-colored text, and an
 * unselected one hides the icon and uses grey text. Tapping a row flips the entity's select flag
 * in place and restyles that row directly, without notifying the adapter. Roles with flag 1 hide
 * the icon and are disabled, so they cannot be toggled. selPosition is only stored and returned,
 * and binding never reads it.
 */
package com.rennofen.mall.mrb.ui.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.entity.mine.EmployeeRoleEntity;

import java.util.List;

public class EmplyeeRolesTypeAdapter extends RecyclerBaseAdapter<EmployeeRoleEntity> {
    /**
     * Starts at 0. Only setSelPosition and getSelPosition touch it.
     */
    private int selPosition = 0;

    public int getSelPosition() {
        return selPosition;
    }

    /**
     * The list passed here is the one setDataChange later empties and refills.
     */
    public EmplyeeRolesTypeAdapter(@NonNull Context context, @NonNull List<EmployeeRoleEntity> parent) {
        super(context, parent);
    }

    public void setDataChange(List<EmployeeRoleEntity> parent) {
        getDataList().clear();
        getDataList().addAll(parent);
        notifyDataSetChanged();
    }

    public void setSelPosition(int selPosition) {
        this.selPosition = selPosition;

    }

    @Override
    protected void bindDataForView(ViewHolder holder, EmployeeRoleEntity storeModel, int position) {
        TextView tv = holder.getView(R.id.tv_storeName);
        RelativeLayout rlItem = holder.getView(R.id.rl_item);
        tv.setText(storeModel.getRoleName());
        // The name is set twice: directly on tv and again through the holder on the same view.
        holder.setText(R.id.tv_storeName, storeModel.getRoleName());

        if (storeModel.isSelect()) {
            holder.getView(R.id.iv_selected).setVisibility(View.VISIBLE);
            holder.setBackgroundRes(R.id.iv_selected, R.mipmap.icon_choose);
            tv.setTextColor(tv.getResources().getColor(R.color.colorAccent));
        } else {
            holder.getView(R.id.iv_selected).setVisibility(View.GONE);
            tv.setTextColor(tv.getResources().getColor(R.color.color_333333));
        }
        // Rows are enabled before the flag check, so a recycled row that was disabled for a flag-1
        // role becomes clickable again.
        rlItem.setEnabled(true);
        // Flag 1 hides the icon even when the role is selected. A disabled view does not fire its
        // click listener, so the toggle below never runs for these rows.
        if (storeModel.getFlag() == 1) {
            holder.getView(R.id.iv_selected).setVisibility(View.GONE);
            rlItem.setEnabled(false);
        }


        // Toggling changes the entity, which the caller's list shares, and restyles only this row,
        // using the same styling as the bind branches above.
        holder.getView(R.id.rl_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                storeModel.setSelect(!storeModel.isSelect());
                if (storeModel.isSelect()) {
                    holder.getView(R.id.iv_selected).setVisibility(View.VISIBLE);
                    holder.setBackgroundRes(R.id.iv_selected, R.mipmap.icon_choose);
                    tv.setTextColor(tv.getResources().getColor(R.color.colorAccent));
                } else {
                    holder.getView(R.id.iv_selected).setVisibility(View.GONE);
                    tv.setTextColor(tv.getResources().getColor(R.color.color_333333));
                }
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.adp_roles_item, parent, false);
        return new ViewHolder(rootView);
    }
}

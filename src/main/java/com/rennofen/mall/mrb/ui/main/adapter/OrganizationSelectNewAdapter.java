/*
 * Binds multilevel tree nodes to rows that show a check image, a type icon, a name and an expand
 * arrow. Unlike the indicator that is hidden and shown elsewhere, the check image here is always
 * visible and swaps between a selected and an unselected picture. The left indent is applied to
 * that check image. setChoosed checks one node, unchecks every node with a different id, and then
 * redraws.
 */
package com.rennofen.mall.mrb.ui.main.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rennofen.mall.mrb.R;
import com.blankj.utilcode.util.SizeUtils;
import com.multilevel.treelist.Node;
import com.multilevel.treelist.TreeRecyclerAdapter;

import java.util.List;

public class OrganizationSelectNewAdapter extends TreeRecyclerAdapter {

    public OrganizationSelectNewAdapter(RecyclerView mTree, Context context, List<Node> datas, int defaultExpandLevel, int iconClose, int iconOpen) {
        super(mTree, context, datas, defaultExpandLevel, iconClose, iconOpen);
    }

    @Override
    public void onBindViewHolder(Node node, @NonNull RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setPadding(0, SizeUtils.dp2px(17), 0, 0);
        // The bean must hold an Integer; a null bean or one of another type fails on unboxing.
        int type = (int) node.bean;
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        if (node.isChecked()) {
            itemViewHolder.ivChoose.setImageResource(R.mipmap.store_select);
            itemViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        } else {
            itemViewHolder.ivChoose.setImageResource(R.mipmap.store_select_not);
            itemViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.color_222222));
        }

        // Type 1 selects the company icon, 2 the brand icon, and anything else the cloud store
        // icon.
        if (type == 1) {
            itemViewHolder.ivType.setImageResource(R.mipmap.icon_company);
        } else if (type == 2) {
            itemViewHolder.ivType.setImageResource(R.mipmap.icon_brand);
        } else {
            itemViewHolder.ivType.setImageResource(R.mipmap.icon_cloud_store);
        }

        itemViewHolder.tvName.setText(node.getName());

        if (node.getIcon() != -1) {
            itemViewHolder.ivArrow.setVisibility(View.VISIBLE);
            itemViewHolder.ivArrow.setImageResource(node.getIcon());
            // The padding is cleared first and then overwritten for levels 0 and 1 (18dp and
            // 44dp), so only nodes at level 2 or deeper that have an arrow end with no indent.
            itemViewHolder.ivChoose.setPadding(0, 0, 0, 0);
            if (node.getLevel() == 0) {
                itemViewHolder.ivChoose.setPadding(SizeUtils.dp2px(18), 0, 0, 0);
            } else if (node.getLevel() == 1) {
                itemViewHolder.ivChoose.setPadding(SizeUtils.dp2px(44), 0, 0, 0);
            }
        } else {
            // Without an arrow, the indents are 18dp at level 0, 60dp at level 1 and 88dp for
            // every deeper level.
            itemViewHolder.ivArrow.setVisibility(View.GONE);
            // 设置第一级无小箭头时，图标的边距
            if (node.getLevel() == 0) {
                itemViewHolder.ivChoose.setPadding(SizeUtils.dp2px(18), 0, 0, 0);
            } else if (node.getLevel() == 1) {
                itemViewHolder.ivChoose.setPadding(SizeUtils.dp2px(60), 0, 0, 0);
            } else {
                itemViewHolder.ivChoose.setPadding(SizeUtils.dp2px(88), 0, 0, 0);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        // viewType is ignored, so all rows share this layout.
        return new ItemViewHolder(mInflater.inflate(R.layout.adapter_store_head_settle, null));
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView ivArrow, ivType, ivChoose;
        TextView tvName;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            // The arrow, check and name fields are bound to views whose ids differ from the field
            // names (iv_state, iv_selected, tv_storeName).
            ivArrow = itemView.findViewById(R.id.iv_state);
            ivType = itemView.findViewById(R.id.iv_type);
            tvName = itemView.findViewById(R.id.tv_storeName);
            ivChoose = itemView.findViewById(R.id.iv_selected);
        }
    }

    public void setChoosed(Node node) {
        node.setChecked(true);
        // Ids are compared with equals, so each node needs a non-null id, and nodes sharing the
        // chosen id keep their flag.
        for (Node node1 : mAllNodes) {
            if (!node1.getId().equals(node.getId())) {
                node1.setChecked(false);
            }
        }
        notifyDataSetChanged();
    }
}

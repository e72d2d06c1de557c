/*
 * Binds nodes of a multilevel tree list to rows that show an expand arrow, a type icon, a name and
 * a check mark. Each node's bean holds an integer type that picks the icon. Its checked flag
 * decides the highlight, and its arrow icon and level decide the left indent. setChoosed marks one
 * node checked, clears every node whose id differs, and then redraws the whole list.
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

public class OrganizationSelectAdapter extends TreeRecyclerAdapter {

    public OrganizationSelectAdapter(RecyclerView mTree, Context context, List<Node> datas, int defaultExpandLevel, int iconClose, int iconOpen) {
        super(mTree, context, datas, defaultExpandLevel, iconClose, iconOpen);
    }

    @Override
    public void onBindViewHolder(Node node, @NonNull RecyclerView.ViewHolder holder, int position) {
        // A 17dp top padding is applied on every bind, so recycled rows keep the same spacing.
        holder.itemView.setPadding(0, SizeUtils.dp2px(17), 0, 0);
        // The bean must hold an Integer; a null bean or one of another type throws when it is
        // unboxed here.
        int type = (int) node.bean;
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        if (node.isChecked()) {
            itemViewHolder.ivChoose.setVisibility(View.VISIBLE);
            itemViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.colorAccent));
        } else {
            itemViewHolder.ivChoose.setVisibility(View.GONE);
            itemViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.color_222222));
        }

        itemViewHolder.tvName.setText(node.getName());
        // Type 1 shows the company icon, 2 the brand icon, and any other value the cloud store
        // icon.
        if (type == 1) {
            itemViewHolder.ivType.setImageResource(R.mipmap.icon_company);
        } else if (type == 2) {
            itemViewHolder.ivType.setImageResource(R.mipmap.icon_brand);
        } else {
            itemViewHolder.ivType.setImageResource(R.mipmap.icon_cloud_store);
        }

        // An icon of -1 means the node has no arrow, so the indent moves from the arrow onto the
        // type icon.
        if (node.getIcon() != -1) {
            itemViewHolder.ivArrow.setVisibility(View.VISIBLE);
            itemViewHolder.ivArrow.setImageResource(node.getIcon());
            // The type icon's padding is reset because holders are reused. The arrow gets 18dp at
            // level 0 and 44dp at level 1, and levels above 1 leave the arrow's padding untouched.
            itemViewHolder.ivType.setPadding(0, 0, 0, 0);
            if (node.getLevel() == 0) {
                itemViewHolder.ivArrow.setPadding(SizeUtils.dp2px(18), 0, 0, 0);
            } else if (node.getLevel() == 1) {
                itemViewHolder.ivArrow.setPadding(SizeUtils.dp2px(44), 0, 0, 0);
            }
        } else {
            itemViewHolder.ivArrow.setVisibility(View.GONE);
            // 设置第一级无小箭头时，图标的边距
            if (node.getLevel() == 0) {
                itemViewHolder.ivType.setPadding(SizeUtils.dp2px(18), 0, 0, 0);
            } else if (node.getLevel() == 1) {
                itemViewHolder.ivType.setPadding(SizeUtils.dp2px(60), 0, 0, 0);
            } else {
                // Every level from 2 upward gets the same 88dp, so nodes deeper than level 2 are
                // not indented further.
                itemViewHolder.ivType.setPadding(SizeUtils.dp2px(88), 0, 0, 0);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses this one layout, inflated through the base
        // class's mInflater.
        return new ItemViewHolder(mInflater.inflate(R.layout.adapter_select_role_item, null));
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        ImageView ivArrow, ivType, ivChoose;
        TextView tvName;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            ivArrow = itemView.findViewById(R.id.iv_arrow);
            ivType = itemView.findViewById(R.id.iv_type);
            tvName = itemView.findViewById(R.id.tv_name);
            ivChoose = itemView.findViewById(R.id.iv_choose);
        }
    }

    public void setChoosed(Node node) {
        node.setChecked(true);
        // Matching is by id with equals, so every node in mAllNodes needs a non-null id. Nodes
        // that share the chosen node's id keep their current flag.
        for (Node node1 : mAllNodes) {
            if (!node1.getId().equals(node.getId())) {
                node1.setChecked(false);
            }
        }
        notifyDataSetChanged();
    }
}

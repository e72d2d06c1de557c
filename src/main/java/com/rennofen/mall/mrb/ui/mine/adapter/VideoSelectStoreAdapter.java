/*
 * Shows a tree of store nodes on top of the tree adapter, indenting each row by level and drawing
 * its check icon from the node's checked flag. Each node's bean holds an integer kind: tapping a
 * kind-3 node goes to the listener, and tapping any other node expands or collapses it. The host
 * decides what a selection means and calls setChoosed or setUnChoosed, which change the flag and
 * refresh. In single mode, setChoosed unchecks every node with a different id.
 */
package com.rennofen.mall.mrb.ui.mine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rennofen.mall.mrb.R;
import com.blankj.utilcode.util.SizeUtils;
import com.multilevel.treelist.Node;
import com.multilevel.treelist.TreeRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoSelectStoreAdapter extends TreeRecyclerAdapter {
    /**
     * 0 means single choice and 1 means multiple; setChoosed is the only method that reads it.
     */
    private int mType;
    private ArrayList<String> mSelectedStoreCodes;

    private OnSelectedListener mSelectedListener;

    /**
     * 0 单选  1 多选
     *
     * @param type
     * @param defaultExpandLevel 默认展开几级树
     * @param iconExpand         打开的图标
     * @param icNoExpand         关闭的图标
     */
    public VideoSelectStoreAdapter(int type, ArrayList<String> selectedStoreCodes, RecyclerView mTree, Context context, List<Node> datas, int defaultExpandLevel, int iconExpand, int icNoExpand) {
        super(mTree, context, datas, defaultExpandLevel, iconExpand, icNoExpand);
        this.mType = type;
        this.mSelectedStoreCodes = selectedStoreCodes;
    }

    /**
     * Walks mAllNodes rather than only the visible rows and collects each node whose checked flag
     * is set.
     */
    public List<Node> getAllChoosedNodes() {
        List<Node> list = new ArrayList<>();
        for (Node node : mAllNodes) {
            if (node.isChecked()) {
                list.add(node);
            }
        }
        return list;
    }

    @Override
    public void onBindViewHolder(Node node, RecyclerView.ViewHolder holder, int position) {
        // Padding, background and divider margin are reset first, because holders are recycled and
        // the deepest level changes all three below.
        holder.itemView.setPadding(0, 0, 0, 0);
        ItemViewHolder holder2 = (ItemViewHolder) holder;
        holder2.rlItem.setBackgroundColor(mContext.getResources().getColor(R.color.color_ffffff));
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder2.line.getLayoutParams();
        linearParams.setMarginStart(0);
        holder2.line.setLayoutParams(linearParams);
        // The bean must be an Integer for this cast to succeed. Kinds 1 and 2 show a gray icon
        // while unchecked.
        int type = (int) node.bean;
        if (node.isChecked()) {
            holder2.ivChoose.setImageResource(R.mipmap.store_select);
        } else {
            if (type == 1 || type == 2) {
                holder2.ivChoose.setImageResource(R.mipmap.store_select_gray);
            } else {
                holder2.ivChoose.setImageResource(R.mipmap.store_select_not);
            }
        }
        holder2.tvName.setText(node.getName());
        // An icon of -1 means the node has no expand icon, so the arrow keeps its space but is
        // hidden.
        if (node.getIcon() != -1) {
            holder2.ivArrow.setVisibility(View.VISIBLE);
            holder2.ivArrow.setImageResource(node.getIcon());
        } else {
            holder2.ivArrow.setVisibility(View.INVISIBLE);
        }
        // Level 0 has no indent and level 1 is indented 30dp. Level 2 and deeper get 56dp, a
        // lighter background and a divider starting 100dp in.
        if (node.getLevel() == 0) {
            holder2.ivChoose.setPadding(0, 0, 0, 0);
        } else if (node.getLevel() == (1)) {
            holder2.ivChoose.setPadding(SizeUtils.dp2px(30), 0, 0, 0);
        } else {
            holder2.ivChoose.setPadding(SizeUtils.dp2px(56), 0, 0, 0);
            holder2.rlItem.setBackgroundColor(mContext.getResources().getColor(R.color.color_FBFBFB));
            linearParams.setMarginStart(SizeUtils.dp2px(100));
            holder2.line.setLayoutParams(linearParams);
        }
        holder2.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a kind-3 node requires setOnSelectedListener to have been called first.
                // position is the value captured at bind.
                if (type == 3) {
                    mSelectedListener.onSelect(node);
                } else {
                    expandOrCollapse(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = mInflater.inflate(R.layout.adapter_video_select_store_item, null);
        return new ItemViewHolder(inflate);
    }

    /**
     * Sets the flag before the single-mode loop and compares by id. Example: choosing B after A in
     * single mode leaves only B checked, while multiple mode keeps both checked.
     */
    public void setChoosed(Node node) {
        node.setChecked(true);
        if (mType == 0) {
            for (Node m : mAllNodes) {
                if (!m.getId().equals(node.getId())) {
                    m.setChecked(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setOnSelectedListener(OnSelectedListener onSelectListener) {
        this.mSelectedListener = onSelectListener;
    }

    /**
     * Unchecks only the given node, in either mode, then refreshes.
     */
    public void setUnChoosed(Node node) {
        node.setChecked(false);
        notifyDataSetChanged();
    }

    public interface OnSelectedListener {
        void onSelect(Node node);
    }

    /**
     * Finds the row container, arrow, name, check icon and divider once for each inflated view.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlItem;
        ImageView ivArrow;
        TextView tvName;
        ImageView ivChoose;
        View line;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            rlItem = itemView.findViewById(R.id.rl_item);
            ivArrow = itemView.findViewById(R.id.iv_arrow);
            tvName = itemView.findViewById(R.id.tv_name);
            ivChoose = itemView.findViewById(R.id.iv_choose);
            line = itemView.findViewById(R.id.line);
        }
    }
}

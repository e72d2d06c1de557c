/* Stand-in for multilevel treelist (com.multilevel.treelist): a RecyclerView adapter over a flat list of nodes
 * linked by parent id; it shows the nodes whose parents are expanded, and a tap on a row expands or collapses it
 * and reaches the OnTreeNodeClickListener. */
package com.multilevel.treelist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class TreeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    protected LayoutInflater mInflater;
    /** every node, in tree order */
    protected List<Node> mAllNodes = new ArrayList<>();
    /** the nodes shown now */
    protected List<Node> mNodes = new ArrayList<>();

    private final int mIconExpand;
    private final int mIconNoExpand;
    private OnTreeNodeClickListener mOnTreeNodeClickListener;

    /**
     * @param defaultExpandLevel nodes above this level start expanded (2: levels 0 and 1)
     * @param iconExpand         icon of an expanded node
     * @param iconNoExpand       icon of a collapsed node
     */
    public TreeRecyclerAdapter(RecyclerView mTree, Context context, List<Node> datas, int defaultExpandLevel,
                               int iconExpand, int iconNoExpand) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mIconExpand = iconExpand;
        mIconNoExpand = iconNoExpand;
        setNodes(datas, defaultExpandLevel);
    }

    public void setOnTreeNodeClickListener(OnTreeNodeClickListener listener) {
        mOnTreeNodeClickListener = listener;
    }

    /** Replaces all nodes. */
    public void addDataAll(List<Node> datas, int defaultExpandLevel) {
        setNodes(datas, defaultExpandLevel);
        notifyDataSetChanged();
    }

    private void setNodes(List<Node> datas, int defaultExpandLevel) {
        for (Node node : datas) {
            node.getChildren().clear();
            node.setParent(null);
        }
        for (Node node : datas) {
            for (Node other : datas) {
                if (other != node && other.getpId() != null && other.getpId().equals(node.getId())) {
                    node.getChildren().add(other);
                    other.setParent(node);
                }
            }
        }
        mAllNodes = new ArrayList<>();
        for (Node node : datas) {
            if (node.isRoot()) {
                addInOrder(node, defaultExpandLevel);
            }
        }
        refreshVisible();
    }

    private void addInOrder(Node node, int defaultExpandLevel) {
        mAllNodes.add(node);
        if (node.getLevel() < defaultExpandLevel) {
            node.setExpand(true);
        }
        for (Object child : node.getChildren()) {
            addInOrder((Node) child, defaultExpandLevel);
        }
    }

    private void refreshVisible() {
        mNodes = new ArrayList<>();
        for (Node node : mAllNodes) {
            node.setIcon(node.isLeaf() ? -1 : node.isExpand() ? mIconExpand : mIconNoExpand);
            Node parent = node.getParent();
            boolean visible = true;
            while (parent != null) {
                if (!parent.isExpand()) {
                    visible = false;
                    break;
                }
                parent = parent.getParent();
            }
            if (visible) {
                mNodes.add(node);
            }
        }
    }

    /** Expands a collapsed node, or collapses an expanded one; a leaf stays as it is. */
    public void expandOrCollapse(int position) {
        Node node = mNodes.get(position);
        if (node != null && !node.isLeaf()) {
            node.setExpand(!node.isExpand());
            refreshVisible();
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mNodes.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final Node node = mNodes.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                expandOrCollapse(position);
                if (mOnTreeNodeClickListener != null) {
                    mOnTreeNodeClickListener.onClick(node, position);
                }
            }
        });
        onBindViewHolder(node, holder, position);
    }

    public abstract void onBindViewHolder(Node node, RecyclerView.ViewHolder holder, int position);
}

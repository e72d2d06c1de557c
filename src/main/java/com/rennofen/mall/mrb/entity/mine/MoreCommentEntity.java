/*
 * List row placed after a comment's replies to control how many of them are shown, typed as 3 for
 * the multi-type adapter. All of its state belongs to the client: totalCount, position and the two
 * expand flags are set by the UI through setters.
 */
package com.rennofen.mall.mrb.entity.mine;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 评论列表中“展开更多回复”一行，类型为 3；totalCount 为回复总数
 */
public class MoreCommentEntity implements Serializable, MultiItemEntity {

    private int position;
    /**
     * Has a setter but no getter, so it can be written but not read from this class.
     */
    private int positionCount;
    private int totalCount;
    private boolean expanded;
    /**
     * expanded and expandedAll are independent flags; nothing here makes expandedAll imply
     * expanded.
     */
    private boolean expandedAll;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPositionCount(int positionCount) {
        this.positionCount = positionCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isExpandedAll() {
        return expandedAll;
    }

    public void setExpandedAll(boolean expandedAll) {
        this.expandedAll = expandedAll;
    }

    // 展开更多的列表项类型
    @Override
    public int getItemType() {
        // Differs from the 1 used by FirstLevelCommentEntity, which keeps the two kinds of row on
        // separate layouts.
        return 3;
    }
}

/*
 * Immutable comment filter option that combines a score key, a label and a count, all fixed at
 * construction.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;

/**
 * 评价筛选项：id 为评分（0 表示全部），name 为名称，count 为该档评价数
 */
public class CommentScoreInfo implements Serializable {

    private int id;
    private String name;
    private int count;

    /**
     * id 0 marks the "all" option; the count is stored as passed, with no check against the other
     * score bands.
     */
    public CommentScoreInfo(int id, String name, int count) {
        this.id = id;
        this.name = name;
        this.count = count;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}

/*
 * Immutable pair of a to-do category code and its count, built in code rather than parsed.
 */
package com.rennofen.mall.mrb.entity.appointment;

import java.io.Serializable;

/**
 * 首页待办事项的一行：type 为 1 待安排预约、2 征招中、3 待处理退款，count 为数量
 */
public class TodoEventItemEntity implements Serializable {

    private int type;
    private int count;

    /**
     * Both values are stored as given, with no range check, so an unknown type or a negative count
     * passes through.
     */
    public TodoEventItemEntity(int type, int count) {
        this.type = type;
        this.count = count;
    }

    public int getType() {
        return type;
    }

    public int getCount() {
        return count;
    }
}

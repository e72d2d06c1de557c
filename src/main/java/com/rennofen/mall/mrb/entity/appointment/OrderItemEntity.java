/*
 * Pairs a column name with an ascending flag in a serializable bean; asc defaults to false and
 * column to null until they are set.
 */
package com.rennofen.mall.mrb.entity.appointment;

import java.io.Serializable;

public class OrderItemEntity implements Serializable{

    private String column;
    private boolean asc;

    public String getColumn() {
        return column;
    }

    public boolean isAsc() {
        return asc;
    }

    public void setAsc(boolean asc) {
        this.asc = asc;
    }

    public void setColumn(String column) {
        this.column = column;
    }
}

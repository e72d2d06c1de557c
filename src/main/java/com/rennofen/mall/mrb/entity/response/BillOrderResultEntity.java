/*
 * Result of creating a bill order, holding the order number and the amount due; both are read-only
 * here.
 */
package com.rennofen.mall.mrb.entity.response;

import java.io.Serializable;

/**
 * 开单生成的订单：orderNo 订单号，payPrice 应付金额
 */
public class BillOrderResultEntity implements Serializable {

    private String orderNo;
    /**
     * Held as a binary double, so comparing amounts needs a tolerance rather than ==.
     */
    private double payPrice;

    public String getOrderNo() {
        return orderNo;
    }

    public double getPayPrice() {
        return payPrice;
    }
}

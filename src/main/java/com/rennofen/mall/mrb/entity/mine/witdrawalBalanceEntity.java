/*
 * Stores the fields of a single balance record: a type, a business number, a creation time, two
 * ids, an io flag, a signed money amount, a serial number, a title and a total. Every member is a
 * plain getter or setter, so values pass through unchanged, and the whole record is Serializable.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;

/**
 * 提现返回bean
 */
public class witdrawalBalanceEntity implements Serializable {


    /**
     * balanceType : 0
     * bizNo :
     * createTime : 2018-09-25 18:21:51
     * id : 3
     * io : 0
     * memberId : 50
     * money : -0.1
     * serialNo : 1536411288300618
     * title : 提现
     * totalMoney : 0.0
     */

    private int balanceType;
    /**
     * The example above shows bizNo empty, so callers should not assume it carries a value; unset,
     * it is null.
     */
    private String bizNo;
    private String createTime;
    private int id;
    private int io;
    private int memberId;
    /**
     * The amount is signed: the example above holds a negative value, so code that sums or
     * displays it must not assume money is positive.
     */
    private double money;
    /**
     * Kept as a String; its digits stay text and are not parsed into a number here.
     */
    private String serialNo;
    private String title;
    private double totalMoney;

    public int getBalanceType() {
        return balanceType;
    }

    public String getBizNo() {
        return bizNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getIo() {
        return io;
    }

    public int getMemberId() {
        return memberId;
    }

    public double getMoney() {
        return money;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getTitle() {
        return title;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setBalanceType(int balanceType) {
        this.balanceType = balanceType;
    }

    public void setBizNo(String bizNo) {
        this.bizNo = bizNo;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIo(int io) {
        this.io = io;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }
}

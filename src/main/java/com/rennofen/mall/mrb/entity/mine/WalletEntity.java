/*
 * Holds three wallet amounts, totalBalance, balance and pendingBalance, as doubles with getters
 * and setters. Each is stored separately: totalBalance is not computed from the other two, and a
 * setter call on one leaves the others unchanged.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;

public class WalletEntity implements Serializable {
    private double totalBalance;
    private double balance;
    private double pendingBalance;

    public double getBalance() {
        return balance;
    }

    public double getPendingBalance() {
        return pendingBalance;
    }

    public double getTotalBalance() {
        return totalBalance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setPendingBalance(double pendingBalance) {
        this.pendingBalance = pendingBalance;
    }

    public void setTotalBalance(double totalBalance) {
        this.totalBalance = totalBalance;
    }
}

/*
 * Groups membership cards into five lists, one per card kind, each holding ActivateCardEntity
 * items. The class only stores and returns the list references it is given, and any list is null
 * until it is set, so callers must check for null before iterating.
 */
package com.rennofen.mall.mrb.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this model only succeeds if each list's own implementation is serializable; the
 * element type already is.
 */
public class ActivateCardModel implements Serializable{

    /**
     * Each getter returns the same list object that was set, so any change made through a getter's
     * result shows up in this model.
     */
    private List<ActivateCardEntity> vipCardAging;//计时卡
    private List<ActivateCardEntity> vipCardCombo;//套餐卡
    private List<ActivateCardEntity> vipCardCount;//次卡
    private List<ActivateCardEntity> vipCardDiscount;//折扣卡
    private List<ActivateCardEntity> vipCardRecharge;//充值卡


    public List<ActivateCardEntity> getVipCardAging() {
        return vipCardAging;
    }

    public List<ActivateCardEntity> getVipCardCombo() {
        return vipCardCombo;
    }

    public List<ActivateCardEntity> getVipCardCount() {
        return vipCardCount;
    }

    public List<ActivateCardEntity> getVipCardDiscount() {
        return vipCardDiscount;
    }

    public List<ActivateCardEntity> getVipCardRecharge() {
        return vipCardRecharge;
    }

    public void setVipCardAging(List<ActivateCardEntity> vipCardAging) {
        this.vipCardAging = vipCardAging;
    }

    public void setVipCardCombo(List<ActivateCardEntity> vipCardCombo) {
        this.vipCardCombo = vipCardCombo;
    }

    public void setVipCardCount(List<ActivateCardEntity> vipCardCount) {
        this.vipCardCount = vipCardCount;
    }

    public void setVipCardDiscount(List<ActivateCardEntity> vipCardDiscount) {
        this.vipCardDiscount = vipCardDiscount;
    }

    public void setVipCardRecharge(List<ActivateCardEntity> vipCardRecharge) {
        this.vipCardRecharge = vipCardRecharge;
    }
}

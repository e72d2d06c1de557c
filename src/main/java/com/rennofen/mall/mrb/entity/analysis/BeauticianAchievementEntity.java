/*
 * One row of a beautician ranking: name, avatar and total income, readable through getters only.
 */
package com.rennofen.mall.mrb.entity.analysis;

import java.io.Serializable;

/**
 * 美容师业绩排行的一项
 */
public class BeauticianAchievementEntity implements Serializable {

    private String beauticianName;
    private String beauticianAvatar;
    private double totalIncome;

    public String getBeauticianName() {
        return beauticianName;
    }

    public String getBeauticianAvatar() {
        return beauticianAvatar;
    }

    public double getTotalIncome() {
        return totalIncome;
    }
}

/*
 * Serializable holder pairing a reward tip string with an int display value. Nothing here ties the
 * two together.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;

public class RewardWarmEntity implements Serializable {
    /**
     * The display value is an int with no defined constants here, and it defaults to 0 when never
     * set.
     */
    private int display;
    private String rewardTips;

    public int getDisplay() {
        return display;
    }

    public String getRewardTips() {
        return rewardTips;
    }

    public void setDisplay(int display) {
        this.display = display;
    }

    public void setRewardTips(String rewardTips) {
        this.rewardTips = rewardTips;
    }
}

/*
 * Serializable holder for a single reward tip string, read and written through one getter-setter
 * pair.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;

public class RewardTipsModel implements Serializable {

    private String rewardTips;

    public String getRewardTips() {
        return rewardTips;
    }

    public void setRewardTips(String rewardTips) {
        this.rewardTips = rewardTips;
    }
}

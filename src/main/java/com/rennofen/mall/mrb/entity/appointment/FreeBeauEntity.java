/*
 * Carries three beautician counts (full-time, nearby and part-time) as a serializable bean with
 * plain int getters and setters and no derived values. Each count starts at 0, so a count of 0
 * cannot be told apart from one that was never set.
 */
package com.rennofen.mall.mrb.entity.appointment;

import java.io.Serializable;

/**
 * 空闲美容师数量
 */
public class FreeBeauEntity implements Serializable{

    private int fullTimeBeauticianCount;
    private int nearbyBeauticianCount;
    private int partTimeBeauticianCount;

    public int getFullTimeBeauticianCount() {
        return fullTimeBeauticianCount;
    }

    public int getNearbyBeauticianCount() {
        return nearbyBeauticianCount;
    }

    public int getPartTimeBeauticianCount() {
        return partTimeBeauticianCount;
    }

    public void setFullTimeBeauticianCount(int fullTimeBeauticianCount) {
        this.fullTimeBeauticianCount = fullTimeBeauticianCount;
    }

    public void setNearbyBeauticianCount(int nearbyBeauticianCount) {
        this.nearbyBeauticianCount = nearbyBeauticianCount;
    }

    public void setPartTimeBeauticianCount(int partTimeBeauticianCount) {
        this.partTimeBeauticianCount = partTimeBeauticianCount;
    }
}

/*
 * Describes one shift: its codes and name, an int shift type, begin and end times, and a list of
 * rest periods, all as plain fields with getters and setters. Times and timestamps stay strings
 * throughout, and no accessor parses, validates or orders them.
 */
package com.rennofen.mall.mrb.entity.response;

import java.io.Serializable;
import java.util.List;

public class ScheduleShiftInfoEntity implements Serializable {

    private int id;
    private String settleCode;
    private String storeCode;
    private String brandCode;
    private String shiftCode;
    private String shiftName;
    /**
     * Defaults to 0 when unset; nothing here interprets the value.
     */
    private int shiftType;
    /**
     * Begin and end are stored as given. Nothing checks that end follows begin or that the rest
     * periods fall inside them.
     */
    private String beginTime;
    private String endTime;
    /**
     * createTime and updateTime hold whatever text was set. Nothing here refreshes updateTime when
     * other setters run.
     */
    private String createTime;
    private String updateTime;
    /**
     * May be null or empty. The setter keeps the caller's list reference, so entries added to that
     * list later show through getRestTime.
     */
    private List<RestTimeBean> restTime;

    public String getBeginTime() {
        return beginTime;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public List<RestTimeBean> getRestTime() {
        return restTime;
    }

    public String getSettleCode() {
        return settleCode;
    }

    public String getShiftCode() {
        return shiftCode;
    }

    public String getShiftName() {
        return shiftName;
    }

    public int getShiftType() {
        return shiftType;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRestTime(List<RestTimeBean> restTime) {
        this.restTime = restTime;
    }

    public void setSettleCode(String settleCode) {
        this.settleCode = settleCode;
    }

    public void setShiftCode(String shiftCode) {
        this.shiftCode = shiftCode;
    }

    public void setShiftName(String shiftName) {
        this.shiftName = shiftName;
    }

    public void setShiftType(int shiftType) {
        this.shiftType = shiftType;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * One rest period as two time strings. Like the outer times, they are neither parsed nor
     * checked against each other.
     */
    public static class RestTimeBean implements Serializable {

        private String beginTime;
        private String endTime;

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }
    }
}

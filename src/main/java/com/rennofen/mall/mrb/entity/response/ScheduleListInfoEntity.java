/*
 * Carries one employee schedule row: identity and code strings, several int flags, timestamps kept
 * as text, a list of project ids and a nested weekly detail. The only logic is in getDetail, which
 * creates and keeps an empty DetailBean on first read when none was set; all other accessors read
 * or write fields directly. DetailBean holds a begin time, an end time and one DayScheduleBean per
 * weekday, and each day can be null on its own.
 */
package com.rennofen.mall.mrb.entity.response;

import java.io.Serializable;
import java.util.ArrayList;

public class ScheduleListInfoEntity implements Serializable {

    private int id;
    private String avatar;
    private String settleCode;
    private String employeeCode;
    private String employeeName;
    private String mobile;
    private String employeeRole;
    private String scheduleCode;
    private String storeCode;
    private String brandCode;
    /**
     * isBeautician, serviceType and shiftType are plain ints that default to 0. Nothing in this
     * class reads or checks their values.
     */
    private int isBeautician;
    private int serviceType;
    private int shiftType;
    /**
     * Timestamps are kept as strings and never parsed here, so their format is whatever was set.
     */
    private String createTime;
    private String updateTime;
    /**
     * Null when never set or when set to null. Read it through getDetail to get a non-null object.
     */
    private DetailBean detail;
    /**
     * Declared as ArrayList rather than List, so setProjectIds needs an ArrayList or a subclass of
     * it. Elements are boxed Integers, and the getter returns the stored list itself, which may be
     * null.
     */
    private ArrayList<Integer> projectIds;


    public String getAvatar() {
        return avatar;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    // Lazily creates an empty detail so callers never get null.
    public DetailBean getDetail() {
        // The new DetailBean is stored in the field, so later calls return the same instance and
        // changes made to it stay. After setDetail(null), the next call creates a fresh one. Its
        // day fields start as null, so getMonday and the other day getters on it can still return
        // null.
        if (detail == null) {
            detail = new DetailBean();
        }
        return detail;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public String getEmployeeRole() {
        return employeeRole;
    }

    public int getId() {
        return id;
    }

    public int getIsBeautician() {
        return isBeautician;
    }

    public String getMobile() {
        return mobile;
    }

    public ArrayList<Integer> getProjectIds() {
        return projectIds;
    }

    public String getScheduleCode() {
        return scheduleCode;
    }

    public int getServiceType() {
        return serviceType;
    }

    public String getSettleCode() {
        return settleCode;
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

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }


    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public void setEmployeeRole(String employeeRole) {
        this.employeeRole = employeeRole;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsBeautician(int isBeautician) {
        this.isBeautician = isBeautician;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Stores the given list reference, so the caller's later changes to that ArrayList show
     * through getProjectIds.
     */
    public void setProjectIds(ArrayList<Integer> projectIds) {
        this.projectIds = projectIds;
    }

    public void setScheduleCode(String scheduleCode) {
        this.scheduleCode = scheduleCode;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public void setSettleCode(String settleCode) {
        this.settleCode = settleCode;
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
     * Weekly schedule returned by getDetail. Its shiftType, beginTime and endTime are separate
     * from the outer shiftType and from the per-day times, and nothing keeps them in step.
     */
    public static class DetailBean implements Serializable {

        private int shiftType;
        private String beginTime;
        private String endTime;
        private DayScheduleBean monday;
        private DayScheduleBean tuesday;
        private DayScheduleBean wednesday;
        private DayScheduleBean thursday;
        private DayScheduleBean friday;
        private DayScheduleBean saturday;
        /**
         * Seven independent day slots, one per weekday. No list or index maps a day number to
         * them, so code that walks the week must call each getter by name.
         */
        private DayScheduleBean sunday;

        public String getBeginTime() {
            return beginTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public DayScheduleBean getFriday() {
            return friday;
        }

        public DayScheduleBean getMonday() {
            return monday;
        }

        public DayScheduleBean getSaturday() {
            return saturday;
        }

        public int getShiftType() {
            return shiftType;
        }

        public DayScheduleBean getSunday() {
            return sunday;
        }

        public DayScheduleBean getThursday() {
            return thursday;
        }

        public DayScheduleBean getTuesday() {
            return tuesday;
        }

        public DayScheduleBean getWednesday() {
            return wednesday;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setFriday(DayScheduleBean friday) {
            this.friday = friday;
        }

        public void setMonday(DayScheduleBean monday) {
            this.monday = monday;
        }

        public void setSaturday(DayScheduleBean saturday) {
            this.saturday = saturday;
        }

        public void setShiftType(int shiftType) {
            this.shiftType = shiftType;
        }

        public void setSunday(DayScheduleBean sunday) {
            this.sunday = sunday;
        }

        public void setThursday(DayScheduleBean thursday) {
            this.thursday = thursday;
        }

        public void setTuesday(DayScheduleBean tuesday) {
            this.tuesday = tuesday;
        }

        public void setWednesday(DayScheduleBean wednesday) {
            this.wednesday = wednesday;
        }

        /**
         * One day's shift: a code, a name, and begin and end times, all strings stored unchecked,
         * so an end before the begin is not rejected here.
         */
        public static class DayScheduleBean implements Serializable {

            private String shiftCode;
            private String beginTime;
            private String endTime;
            private String shiftName;

            public String getBeginTime() {
                return beginTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getShiftCode() {
                return shiftCode;
            }

            public String getShiftName() {
                return shiftName;
            }

            public void setBeginTime(String beginTime) {
                this.beginTime = beginTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public void setShiftCode(String shiftCode) {
                this.shiftCode = shiftCode;
            }

            public void setShiftName(String shiftName) {
                this.shiftName = shiftName;
            }
        }
    }
}

/*
 * Holds one calendar day as day, mouth and year ints, plus a display title, a selected flag and a
 * status code. Its equals method matches two beans on the date parts alone.
 */
package com.rennofen.mall.mrb.entity.appointment;

import android.support.annotation.Nullable;

import java.io.Serializable;

public class DayBean implements Serializable {

    /**
     * Plain ints with no range checks; dayOfWeek is stored on its own and is not computed from
     * them.
     */
    private int day;
    private int mouth;
    private int year;

    private int dayOfWeek;

    /**
     *  日期显示的文本
     */
    private String title;

    /**
     *  是否是选中状态
     */
    private boolean selected;
    /**
     * 预约状态
     */
    private int status;

    public int getDay() {
        return day;
    }

    public int getDayOfWeek() {
        return dayOfWeek;
    }

    public int getMouth() {
        return mouth;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getYear() {
        return year;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setDayOfWeek(int dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public void setMouth(int mouth) {
        this.mouth = mouth;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setYear(int year) {
        this.year = year;
    }

    /**
     * Returns true when obj is non-null and its day, mouth and year all match, so two beans with
     * the same date but a different title, selected flag or status still count as equal. Otherwise
     * it falls back to Object.equals, which returns false for null and true only when obj is this
     * same instance.
     */
    public boolean equals(@Nullable DayBean obj) {
        if (obj!=null && obj.getDay()==day && obj.getMouth()==mouth && obj.getYear()==year) return true;
        return super.equals(obj);
    }
}

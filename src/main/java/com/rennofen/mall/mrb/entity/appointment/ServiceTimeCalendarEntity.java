/*
 * Describes one selectable day for choosing a service date: year, mouth, day and dayOfWeek
 * numbers, a title, a dateTime string, a state and a selected flag. All of these are set
 * independently, and nothing keeps the numbers and dateTime consistent.
 */
package com.rennofen.mall.mrb.entity.appointment;

import android.support.annotation.Nullable;

import java.io.Serializable;

/**
 * 请求服务时间日历实体
 */
public class ServiceTimeCalendarEntity implements Serializable {

  private int day;
  private int mouth;
  private int year;
  private int dayOfWeek;
  private int state;
  private boolean selected;

  private String title;
  private String dateTime;

  public int getDayOfWeek() {
    return dayOfWeek;
  }

  public void setDayOfWeek(int dayOfWeek) {
    this.dayOfWeek = dayOfWeek;
  }

  public int getDay() {
    return day;
  }

  public void setDay(int day) {
    this.day = day;
  }

  public int getMouth() {
    return mouth;
  }

  public void setMouth(int mouth) {
    this.mouth = mouth;
  }

  public int getYear() {
    return year;
  }

  public void setYear(int year) {
    this.year = year;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public String getDateTime() {
    return dateTime;
  }

  public void setDateTime(String dateTime) {
    this.dateTime = dateTime;
  }

  public int getState() {
    return state;
  }

  public void setState(int state) {
    this.state = state;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * 只要dateTime相同就算相同
   */
  public boolean equals(@Nullable ServiceTimeCalendarEntity object) {
    // Taking this type instead of Object makes this an overload, so List.contains and other
    // Object-typed callers do not use it.
    String dateTime = "";
    if (object != null) {
      // Only dateTime is compared, so cells that differ in state or selected still match; a null
      // argument returns false, while a null dateTime on the argument throws NullPointerException
      // here.
      dateTime = object.getDateTime();
      return dateTime.equals(this.dateTime);
    }
    return false;
  }
}

/*
 * Describes one bookable service time slot: a dateTime key, start and end times both as raw
 * strings and as display strings, a state and a pastState. Fields are copied through setters with
 * no checks linking them. equals treats two slots as the same when their dateTime strings match,
 * ignoring every other field.
 */
package com.rennofen.mall.mrb.entity.appointment;

import android.support.annotation.Nullable;

import java.io.Serializable;

/**
 * 服务时间实体
 */
public class ServiceTimeEntity implements Serializable {

  private int state;
  private int pastState;

  private String dateTime;
  private String startDateTime;
  private String endDateTime;
  private String startDateTimeStr;
  private String endDateTimeStr;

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

  public String getStartDateTime() {
    return startDateTime;
  }

  public void setStartDateTime(String startDateTime) {
    this.startDateTime = startDateTime;
  }

  public String getEndDateTime() {
    return endDateTime;
  }

  public void setEndDateTime(String endDateTime) {
    this.endDateTime = endDateTime;
  }

  public String getStartDateTimeStr() {
    return startDateTimeStr;
  }

  public void setStartDateTimeStr(String startDateTimeStr) {
    this.startDateTimeStr = startDateTimeStr;
  }

  public String getEndDateTimeStr() {
    return endDateTimeStr;
  }

  public void setEndDateTimeStr(String endDateTimeStr) {
    this.endDateTimeStr = endDateTimeStr;
  }

  public int getPastState() {
    return pastState;
  }

  public void setPastState(int pastState) {
    this.pastState = pastState;
  }

  /**
   * 只要dateTime相同就算相同
   */
  public boolean equals(@Nullable ServiceTimeEntity object) {
    String dateTime = "";
    if (object != null) {
      // A null argument returns false, and a null dateTime on the argument throws
      // NullPointerException; since the parameter is ServiceTimeEntity, not Object, Object-typed
      // callers such as List.contains do not reach this method.
      dateTime = object.getDateTime();
      return dateTime.equals(this.dateTime);
    }
    return false;
  }
}

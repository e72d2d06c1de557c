/*
 * Collects the filter choices for listing store appointment orders: a keyword, a refund flag, a
 * time-range type with start and end strings, and a list of reservation types. Values pass through
 * unchanged.
 */
package com.rennofen.mall.mrb.entity.appointment;

import java.io.Serializable;
import java.util.List;

/**
 * 门店预约订单筛选条件
 */
public class StoreAppointOrderFilterEntity implements Serializable {

  /**
   * isRefund is an int flag with no range check; unset, it reads 0.
   */
  private int isRefund;
  private int queryTimeType;

  private String keyWord;
  private String queryTimeEnd;
  private String queryTimeStart;
  /**
   * The list is held by reference, not copied, so later changes to the caller's list show through
   * getReservationTypeList; it stays null until set.
   */
  private List<Integer> reservationTypeList;

  public int getIsRefund() {
    return isRefund;
  }

  public String getKeyWord() {
    return keyWord;
  }

  public String getQueryTimeEnd() {
    return queryTimeEnd;
  }

  public String getQueryTimeStart() {
    return queryTimeStart;
  }

  public int getQueryTimeType() {
    return queryTimeType;
  }

  public List<Integer> getReservationTypeList() {
    return reservationTypeList;
  }

  public void setIsRefund(int isRefund) {
    this.isRefund = isRefund;
  }

  public void setKeyWord(String keyWord) {
    this.keyWord = keyWord;
  }

  public void setQueryTimeEnd(String queryTimeEnd) {
    this.queryTimeEnd = queryTimeEnd;
  }

  public void setQueryTimeStart(String queryTimeStart) {
    this.queryTimeStart = queryTimeStart;
  }

  public void setQueryTimeType(int queryTimeType) {
    this.queryTimeType = queryTimeType;
  }

  public void setReservationTypeList(List<Integer> reservationTypeList) {
    this.reservationTypeList = reservationTypeList;
  }
}

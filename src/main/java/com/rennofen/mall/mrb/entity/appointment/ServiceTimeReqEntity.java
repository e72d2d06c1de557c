/*
 * Carries the parameters of a request for available service times: dateTime, beauticianCode,
 * projectId, reservationNo, storeCode and reservationType. Each is set and read as given, with no
 * rule about which must be present.
 */
package com.rennofen.mall.mrb.entity.appointment;

import java.io.Serializable;

/**
 * 请求服务时间实体
 */
public class ServiceTimeReqEntity implements Serializable {

  private int reservationType;

  private String dateTime;
  private String beauticianCode;
  /**
   * projectId is a String here, while ProjectAppointmentEntity keeps projectId as an int, so
   * copying between them needs a conversion such as String.valueOf.
   */
  private String projectId;
  private String reservationNo;
  private String storeCode;

  public String getBeauticianCode() {
    return beauticianCode;
  }

  public String getDateTime() {
    return dateTime;
  }

  public String getProjectId() {
    return projectId;
  }

  public String getReservationNo() {
    return reservationNo;
  }

  public int getReservationType() {
    return reservationType;
  }

  public String getStoreCode() {
    return storeCode;
  }

  public void setBeauticianCode(String beauticianCode) {
    this.beauticianCode = beauticianCode;
  }

  public void setDateTime(String dateTime) {
    this.dateTime = dateTime;
  }

  public void setProjectId(String projectId) {
    this.projectId = projectId;
  }

  public void setReservationNo(String reservationNo) {
    this.reservationNo = reservationNo;
  }

  public void setReservationType(int reservationType) {
    this.reservationType = reservationType;
  }

  public void setStoreCode(String storeCode) {
    this.storeCode = storeCode;
  }
}

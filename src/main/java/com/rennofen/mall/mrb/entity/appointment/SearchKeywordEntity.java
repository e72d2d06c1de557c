/*
 * Records one keyword search as plain fields: who searched, through memberId, roleId,
 * beauticianCode and storeCode, what keyWord was used, and its state and timestamps. Getters and
 * setters only copy values, and nothing checks that any identifier is set, so unset ints read 0
 * and unset strings read null.
 */
package com.rennofen.mall.mrb.entity.appointment;

import java.io.Serializable;

/**
 * 关键字搜索记录
 */
public class SearchKeywordEntity implements Serializable {

  private String beauticianCode;
  private int memberId;
  private int roleId;
  private String storeCode;
  private int state;
  private int id;

  /**
   * createTime and updateTime are unparsed strings; nothing here keeps updateTime at or after
   * createTime.
   */
  private String createTime;
  private String updateTime;

  /**
   * Stored exactly as given; no trimming, case folding or length limit is applied.
   */
  private String keyWord;

  public String getCreateTime() {
    return createTime;
  }

  public String getBeauticianCode() {
    return beauticianCode;
  }

  public String getStoreCode() {
    return storeCode;
  }

  public int getMemberId() {
    return memberId;
  }

  public int getRoleId() {
    return roleId;
  }

  public void setBeauticianCode(String beauticianCode) {
    this.beauticianCode = beauticianCode;
  }

  public void setStoreCode(String storeCode) {
    this.storeCode = storeCode;
  }

  public void setMemberId(int memberId) {
    this.memberId = memberId;
  }

  public void setRoleId(int roleId) {
    this.roleId = roleId;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public String getKeyWord() {
    return keyWord;
  }

  public void setKeyWord(String keyWord) {
    this.keyWord = keyWord;
  }


  public String getUpdateTime() {
    return updateTime;
  }

  public void setUpdateTime(String updateTime) {
    this.updateTime = updateTime;
  }

  public int getState() {
    return state;
  }

  public void setState(int state) {
    this.state = state;
  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }
}

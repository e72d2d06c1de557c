/*
 * Holds one project appointment as a flat set of mutable fields, on top of whatever
 * OrderItemEntity supplies. Each field has its own getter and setter that copy the value straight
 * through, with no validation, no cross-field rule and no required call order. Unset fields
 * therefore keep Java defaults: 0 for numbers and null for strings. The five money amounts are the
 * exception: they are stored as float, but their getters return the String built by
 * StringUtil.getPrice2Format, so readers get text instead of the stored number.
 */
package com.rennofen.mall.mrb.entity.appointment;

import com.rennofen.mall.mrb.utils.StringUtil;

import java.io.Serializable;

/**
 * 项目预约
 */
public class ProjectAppointmentEntity extends OrderItemEntity implements Serializable {

  /**
   * Status, type and flag values such as confirmState, conscriptState, state, isComment and
   * useBeautyBox are plain ints with no constants or checks, so any int is accepted; an unset one
   * reads as 0, which callers cannot tell apart from an explicit 0.
   */
  private int beauticianType;
  private int confirmState;
  private int conscriptState;
  /**
   * Kept as text, not a date type; nothing here parses or checks its format, so ordering or
   * comparing times is left to the caller.
   */
  private String createTime;
  /**
   * id, itemId, memberId and projectId are separate int keys; none is derived from another or from
   * string codes such as orderNo and reservationNo.
   */
  private int id;
  private int isComment;
  private int itemId;
  private int labelType;
  private int memberId;
  private int noticeNum;
  private int num;
  private int projectId;
  private int reservationType;
  private int serviceCount;
  private int state;
  private int useBeautyBox;
  /**
   * Coordinates are doubles defaulting to 0.0, so an appointment that was never given a location
   * reports latitude 0.0 and longitude 0.0 rather than a missing value.
   */
  private double latitude;
  private double longitude;
  /**
   * Money is held as float, whose binary form cannot store most decimal fractions exactly: 0.1f is
   * really about 0.100000001490116, so sums of these values can drift by tiny amounts before
   * formatting.
   */
  private float affStoreProfit;
  private float payPrice;
  private float profit;
  private float projectPrice;
  private float storeProfit;

  /**
   * All string fields start as null and their getters return null until a setter runs; setters
   * accept null and empty strings alike.
   */
  private String affSettleCode;
  private String affStoreCode;
  private String affStoreName;
  private String affStoreTel;
  private String beauticianCode;
  private String beauticianName;
  private String competeTime;
  /**
   * distanceMeters is a String, unlike the double coordinates above, so nothing here computes it
   * from latitude and longitude; it is only what a setter stored.
   */
  private String distanceMeters;
  private String imBeauticianCode;
  private String imChatCode;
  private String imStoreCode;
  private String logo;
  private String memberAvatar;
  private String memberName;
  private String memberUid;
  private String mobile;
  private String orderNo;
  private String projectImage;
  private String photoUrl;
  private String projectName;
  private String remark;
  private String reservationNo;
  private String securityCode;
  private String serviceAddress;
  /**
   * serviceAddress, serviceAddress2 and serviceAddressStr are three independent fields; no method
   * keeps them in step, so setting one leaves the others unchanged.
   */
  private String serviceAddress2;
  private String serviceAddressStr;
  private String serviceCode;
  /**
   * serviceStartTime, serviceEndTime and serviceTimeStr are likewise separate; nothing checks that
   * the start precedes the end or rebuilds serviceTimeStr from them.
   */
  private String serviceEndTime;
  private String serviceStartTime;
  private String serviceTimeStr;
  private String settleCode;
  private String startTime;
  private String storeCode;
  private String storeName;
  private String storeTel;
  private String userAvatarUrl;
  private String userImChatCode;
  private String userName;
  private String voiceContent;

  public String getAffSettleCode() {
    return affSettleCode;
  }

  public String getAffStoreCode() {
    return affStoreCode;
  }

  public String getAffStoreName() {
    return affStoreName;
  }

  /**
   * Returns formatted text rather than the float field, so this getter and setAffStoreProfit do
   * not share a type, and a value read here cannot be passed back to the setter without parsing.
   */
  public String getAffStoreProfit() {
    return StringUtil.getPrice2Format(affStoreProfit);
  }

  public String getAffStoreTel() {
    return affStoreTel;
  }

  public String getBeauticianCode() {
    return beauticianCode;
  }

  public String getBeauticianName() {
    return beauticianName;
  }

  public int getBeauticianType() {
    return beauticianType;
  }

  public String getCompeteTime() {
    return competeTime;
  }

  public int getConfirmState() {
    return confirmState;
  }

  public int getConscriptState() {
    return conscriptState;
  }

  public String getCreateTime() {
    return createTime;
  }

  public String getDistanceMeters() {
    return distanceMeters;
  }

  public int getId() {
    return id;
  }

  public String getImBeauticianCode() {
    return imBeauticianCode;
  }

  public String getImChatCode() {
    return imChatCode;
  }

  public String getImStoreCode() {
    return imStoreCode;
  }

  public int getIsComment() {
    return isComment;
  }

  public int getItemId() {
    return itemId;
  }

  public int getLabelType() {
    return labelType;
  }

  public double getLatitude() {
    return latitude;
  }

  public String getLogo() {
    return logo;
  }

  public double getLongitude() {
    return longitude;
  }

  public String getMemberAvatar() {
    return memberAvatar;
  }

  public int getMemberId() {
    return memberId;
  }

  public String getMemberName() {
    return memberName;
  }

  public String getMemberUid() {
    return memberUid;
  }

  public String getMobile() {
    return mobile;
  }

  public int getNoticeNum() {
    return noticeNum;
  }

  public int getNum() {
    return num;
  }

  public String getOrderNo() {
    return orderNo;
  }

  /**
   * Same pattern as getAffStoreProfit: payPrice is a float but is read only as the String from
   * StringUtil.getPrice2Format; with no setter call the float is 0, and that 0 is what gets
   * formatted.
   */
  public String getPayPrice() {
    return StringUtil.getPrice2Format(payPrice);
  }

  public String getPhotoUrl() {
    return photoUrl;
  }

  /**
   * profit, storeProfit and affStoreProfit are separate fields, and nothing here checks that they
   * add up to payPrice or projectPrice.
   */
  public String getProfit() {
    return StringUtil.getPrice2Format(profit);
  }

  public int getProjectId() {
    return projectId;
  }

  public String getProjectImage() {
    return projectImage;
  }

  public String getProjectName() {
    return projectName;
  }

  /**
   * projectPrice and payPrice are independent; no discount or difference between them is derived
   * here.
   */
  public String getProjectPrice() {
    return StringUtil.getPrice2Format(projectPrice);
  }

  public String getRemark() {
    return remark;
  }

  public String getReservationNo() {
    return reservationNo;
  }

  public int getReservationType() {
    return reservationType;
  }

  public String getSecurityCode() {
    return securityCode;
  }

  public String getServiceAddress() {
    return serviceAddress;
  }

  public String getServiceAddress2() {
    return serviceAddress2;
  }

  public String getServiceAddressStr() {
    return serviceAddressStr;
  }

  public String getServiceCode() {
    return serviceCode;
  }

  public int getServiceCount() {
    return serviceCount;
  }

  public String getServiceEndTime() {
    return serviceEndTime;
  }

  public String getServiceStartTime() {
    return serviceStartTime;
  }

  public String getServiceTimeStr() {
    return serviceTimeStr;
  }

  public String getSettleCode() {
    return settleCode;
  }

  public String getStartTime() {
    return startTime;
  }

  public int getState() {
    return state;
  }

  public String getStoreCode() {
    return storeCode;
  }

  public String getStoreName() {
    return storeName;
  }

  /**
   * Formatted the same way as the other profit getters, from the storeProfit float.
   */
  public String getStoreProfit() {
    return StringUtil.getPrice2Format(storeProfit);
  }

  public String getStoreTel() {
    return storeTel;
  }

  public int getUseBeautyBox() {
    return useBeautyBox;
  }

  public String getUserAvatarUrl() {
    return userAvatarUrl;
  }

  public String getUserImChatCode() {
    return userImChatCode;
  }

  public String getUserName() {
    return userName;
  }

  public String getVoiceContent() {
    return voiceContent;
  }

  public void setAffSettleCode(String affSettleCode) {
    this.affSettleCode = affSettleCode;
  }

  public void setAffStoreCode(String affStoreCode) {
    this.affStoreCode = affStoreCode;
  }

  public void setAffStoreName(String affStoreName) {
    this.affStoreName = affStoreName;
  }

  /**
   * Takes the raw float that getAffStoreProfit later formats; negative or NaN values are stored as
   * given since nothing is checked.
   */
  public void setAffStoreProfit(float affStoreProfit) {
    this.affStoreProfit = affStoreProfit;
  }

  public void setAffStoreTel(String affStoreTel) {
    this.affStoreTel = affStoreTel;
  }

  public void setBeauticianCode(String beauticianCode) {
    this.beauticianCode = beauticianCode;
  }

  public void setBeauticianName(String beauticianName) {
    this.beauticianName = beauticianName;
  }

  public void setBeauticianType(int beauticianType) {
    this.beauticianType = beauticianType;
  }

  public void setCompeteTime(String competeTime) {
    this.competeTime = competeTime;
  }

  public void setConfirmState(int confirmState) {
    this.confirmState = confirmState;
  }

  public void setConscriptState(int conscriptState) {
    this.conscriptState = conscriptState;
  }

  public void setCreateTime(String createTime) {
    this.createTime = createTime;
  }

  public void setDistanceMeters(String distanceMeters) {
    this.distanceMeters = distanceMeters;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setImBeauticianCode(String imBeauticianCode) {
    this.imBeauticianCode = imBeauticianCode;
  }

  public void setImChatCode(String imChatCode) {
    this.imChatCode = imChatCode;
  }

  public void setImStoreCode(String imStoreCode) {
    this.imStoreCode = imStoreCode;
  }

  public void setIsComment(int isComment) {
    this.isComment = isComment;
  }

  public void setItemId(int itemId) {
    this.itemId = itemId;
  }

  public void setLabelType(int labelType) {
    this.labelType = labelType;
  }

  /**
   * Latitude and longitude are set by separate calls, so between the two calls the pair can
   * describe a point that mixes old and new values.
   */
  public void setLatitude(double latitude) {
    this.latitude = latitude;
  }

  public void setLogo(String logo) {
    this.logo = logo;
  }

  public void setLongitude(double longitude) {
    this.longitude = longitude;
  }

  public void setMemberAvatar(String memberAvatar) {
    this.memberAvatar = memberAvatar;
  }

  public void setMemberId(int memberId) {
    this.memberId = memberId;
  }

  public void setMemberName(String memberName) {
    this.memberName = memberName;
  }

  public void setMemberUid(String memberUid) {
    this.memberUid = memberUid;
  }

  public void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public void setNoticeNum(int noticeNum) {
    this.noticeNum = noticeNum;
  }

  public void setNum(int num) {
    this.num = num;
  }

  public void setOrderNo(String orderNo) {
    this.orderNo = orderNo;
  }

  /**
   * Stores payPrice unchanged; for example setPayPrice(0.1f) keeps the float nearest 0.1, and only
   * getPayPrice turns it into text.
   */
  public void setPayPrice(float payPrice) {
    this.payPrice = payPrice;
  }

  public void setPhotoUrl(String photoUrl) {
    this.photoUrl = photoUrl;
  }

  public void setProfit(float profit) {
    this.profit = profit;
  }

  public void setProjectId(int projectId) {
    this.projectId = projectId;
  }

  public void setProjectImage(String projectImage) {
    this.projectImage = projectImage;
  }

  public void setProjectName(String projectName) {
    this.projectName = projectName;
  }

  public void setProjectPrice(float projectPrice) {
    this.projectPrice = projectPrice;
  }

  public void setRemark(String remark) {
    this.remark = remark;
  }

  public void setReservationNo(String reservationNo) {
    this.reservationNo = reservationNo;
  }

  public void setReservationType(int reservationType) {
    this.reservationType = reservationType;
  }

  public void setSecurityCode(String securityCode) {
    this.securityCode = securityCode;
  }

  public void setServiceAddress(String serviceAddress) {
    this.serviceAddress = serviceAddress;
  }

  public void setServiceAddress2(String serviceAddress2) {
    this.serviceAddress2 = serviceAddress2;
  }

  public void setServiceAddressStr(String serviceAddressStr) {
    this.serviceAddressStr = serviceAddressStr;
  }

  public void setServiceCode(String serviceCode) {
    this.serviceCode = serviceCode;
  }

  public void setServiceCount(int serviceCount) {
    this.serviceCount = serviceCount;
  }

  public void setServiceEndTime(String serviceEndTime) {
    this.serviceEndTime = serviceEndTime;
  }

  public void setServiceStartTime(String serviceStartTime) {
    this.serviceStartTime = serviceStartTime;
  }

  public void setServiceTimeStr(String serviceTimeStr) {
    this.serviceTimeStr = serviceTimeStr;
  }

  public void setSettleCode(String settleCode) {
    this.settleCode = settleCode;
  }

  public void setStartTime(String startTime) {
    this.startTime = startTime;
  }

  public void setState(int state) {
    this.state = state;
  }

  public void setStoreCode(String storeCode) {
    this.storeCode = storeCode;
  }

  public void setStoreName(String storeName) {
    this.storeName = storeName;
  }

  /**
   * Raw float for getStoreProfit; like the other money setters it does no rounding itself.
   */
  public void setStoreProfit(float storeProfit) {
    this.storeProfit = storeProfit;
  }

  public void setStoreTel(String storeTel) {
    this.storeTel = storeTel;
  }

  public void setUseBeautyBox(int useBeautyBox) {
    this.useBeautyBox = useBeautyBox;
  }

  public void setUserAvatarUrl(String userAvatarUrl) {
    this.userAvatarUrl = userAvatarUrl;
  }

  public void setUserImChatCode(String userImChatCode) {
    this.userImChatCode = userImChatCode;
  }

  public void setUserName(String userName) {
    this.userName = userName;
  }

  public void setVoiceContent(String voiceContent) {
    this.voiceContent = voiceContent;
  }
}

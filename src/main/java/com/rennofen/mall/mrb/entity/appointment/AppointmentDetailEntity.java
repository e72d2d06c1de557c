/*
 * Carries the data of one appointment's detail view: member, beautician and store identities, the
 * project and its money figures, payment, service time and place, the comment, and several state
 * codes. Each setter stores its value unchanged with no checks, and most getters return the field
 * exactly as stored. The five money getters work differently. They keep the float raw and turn it
 * into a String through StringUtil on every read, so a caller who sets a float gets text back. No
 * field is derived from another, so the setters and getters can be called in any order.
 */
package com.rennofen.mall.mrb.entity.appointment;

import com.rennofen.mall.mrb.utils.StringUtil;

import java.io.Serializable;

/**
 * Implements Serializable and no field is transient, so Java serialization writes every field
 * below, including the raw floats rather than the text their getters return.
 */
public class AppointmentDetailEntity implements Serializable {

    private String affStoreCode;
    private String affStoreName;
    /**
     * Money values like this one are stored as float but exposed as text: the setter takes a float
     * while the getter returns a String, so the property's read and write types differ. payPrice,
     * profit, projectPrice and storeProfit follow the same pattern.
     */
    private float affStoreProfit;
    private String affStoreTel;
    private String beauticianCode;
    private String beauticianName;
    /**
     * Declared as Integer rather than int, so it stays null until set, and its getter returns that
     * null. A caller that unboxes it into an int gets a NullPointerException in that case.
     * projectScore and storeScore behave the same way.
     */
    private Integer beauticianScore;
    private String cancelTime;
    private String commentContent;
    /**
     * A primitive int, so an unset value reads as 0 rather than null, and 0 cannot be told apart
     * from a real value of 0. The other int codes and counts here, such as commentStar,
     * confirmState, conscriptState, state and reservationType, share this default.
     */
    private int commentId;
    private String commentImages;
    private int commentStar;
    private String commentTime;
    private String competeTime;
    private int confirmState;
    private int conscriptState;
    private String createTime;
    /**
     * Kept as text rather than a number, so its unit and format are whatever the setter received;
     * this class does no arithmetic on it.
     */
    private String distanceMeters;
    private int id;
    private String imBeauticianCode;
    private String imChatCode;
    private String imStoreCode;
    private int itemId;
    /**
     * latitude and longitude are independent doubles that default to 0.0, and no range check is
     * made on either.
     */
    private double latitude;
    private String logo;
    private double longitude;
    private String memberAvatar;
    private int memberId;
    private String memberName;
    private String memberUid;
    private String mobile;
    private int noticeNum;
    private int num;
    /**
     * orderNo and reservationNo are separate identifiers, each set on its own; nothing here ties
     * one to the other.
     */
    private String orderNo;
    private float payPrice;
    private String payTime;
    private String photoUrl;
    private float profit;
    private int projectId;
    private String projectImage;
    private String projectName;
    private float projectPrice;
    private Integer projectScore;
    private int relationship;
    private String remark;
    private String reservationNo;
    private int reservationType;
    private String securityCode;
    private String serviceAddress;
    /**
     * serviceAddress, serviceAddress2 and serviceAddressStr are three independent strings; none is
     * built from the others.
     */
    private String serviceAddress2;
    private String serviceAddressStr;
    private String serviceCode;
    private int serviceCount;
    /**
     * The start and end times are plain strings with no parsing, so nothing checks that the end
     * comes after the start.
     */
    private String serviceEndTime;
    private String serviceStartTime;
    /**
     * Set on its own, so it is not rebuilt when serviceStartTime or serviceEndTime changes.
     */
    private String serviceTimeStr;
    private String settleCode;
    private int state;
    private String storeCode;
    private String storeName;
    private float storeProfit;
    private Integer storeScore;
    private String storeTel;
    private String userAvatarUrl;
    private String userImChatCode;
    private String userName;
    /**
     * Stored as a plain string like the other time fields, with no parsing or validation.
     */
    private String validTime;
    private String voiceContent;

    public String getAffStoreCode() {
        return affStoreCode;
    }

    public String getAffStoreName() {
        return affStoreName;
    }

    /**
     * Formats on every read. The stored float goes through StringUtil.getPrice2Format and the
     * field itself is never changed, so repeated calls on the same value return the same text.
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

    public Integer getBeauticianScore() {
        return beauticianScore;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public int getCommentId() {
        return commentId;
    }

    public String getCommentImages() {
        return commentImages;
    }

    public int getCommentStar() {
        return commentStar;
    }

    public String getCommentTime() {
        return commentTime;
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

    public int getItemId() {
        return itemId;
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
     * Like getAffStoreProfit, it formats the raw payPrice float on each read.
     */
    public String getPayPrice() {
        return StringUtil.getPrice2Format(payPrice);
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    /**
     * Formats the raw profit float on each read, the same way.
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
     * Works in two steps. getPrice2Format first turns the float into text, then priceFormat2Int is
     * applied to that text, so the order matters: priceFormat2Int receives the formatted String,
     * not the float. This is the only money getter in the class that adds the second step.
     */
    public String getProjectPrice() {
        return StringUtil.priceFormat2Int(StringUtil.getPrice2Format(projectPrice));
    }

    public Integer getProjectScore() {
        return projectScore;
    }

    public int getRelationship() {
        return relationship;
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
     * Formats the raw storeProfit float on each read, the same way as the other money getters.
     */
    public String getStoreProfit() {
        return StringUtil.getPrice2Format(storeProfit);
    }

    public Integer getStoreScore() {
        return storeScore;
    }

    public String getStoreTel() {
        return storeTel;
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

    public String getValidTime() {
        return validTime;
    }

    public String getVoiceContent() {
        return voiceContent;
    }

    public void setAffStoreCode(String affStoreCode) {
        this.affStoreCode = affStoreCode;
    }

    public void setAffStoreName(String affStoreName) {
        this.affStoreName = affStoreName;
    }

    /**
     * Stores the raw float. Formatting happens only in getAffStoreProfit, so the exact value
     * passed here is what serialization writes.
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

    /**
     * Accepts null; getBeauticianScore then returns null unchanged.
     */
    public void setBeauticianScore(Integer beauticianScore) {
        this.beauticianScore = beauticianScore;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setCommentImages(String commentImages) {
        this.commentImages = commentImages;
    }

    public void setCommentStar(int commentStar) {
        this.commentStar = commentStar;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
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

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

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

    public void setPayPrice(float payPrice) {
        this.payPrice = payPrice;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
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

    /**
     * Stores the raw float. The two-step formatting in getProjectPrice runs only when the value is
     * read.
     */
    public void setProjectPrice(float projectPrice) {
        this.projectPrice = projectPrice;
    }

    public void setProjectScore(Integer projectScore) {
        this.projectScore = projectScore;
    }

    public void setRelationship(int relationship) {
        this.relationship = relationship;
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

    public void setState(int state) {
        this.state = state;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreProfit(float storeProfit) {
        this.storeProfit = storeProfit;
    }

    /**
     * Accepts null, like setBeauticianScore and setProjectScore.
     */
    public void setStoreScore(Integer storeScore) {
        this.storeScore = storeScore;
    }

    public void setStoreTel(String storeTel) {
        this.storeTel = storeTel;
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

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public void setVoiceContent(String voiceContent) {
        this.voiceContent = voiceContent;
    }
}

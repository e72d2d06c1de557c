/*
 * Holds one appointment comment record as a flat, mutable set of values that other code fills
 * through the setters and reads back through the getters. No method checks, converts or relates
 * values: each setter stores its argument as given and each getter returns the stored field, so a
 * field never set reads 0 if it is an int and null if it is a String. Every field is a primitive
 * or a String, so default Java serialization of an instance needs no extra handling.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;

public class AppointCommentInfoEntity implements Serializable{

    /**
     * Kept as an int rather than a boolean, so any integer is accepted; readers must compare it
     * against the values its producer uses, and an instance whose setter was never called reads 0.
     */
    private int anonymous;
    /**
     * The append fields are independent of content, images and commentTime, so setting one group
     * leaves the other untouched, and either group can be null while the other is filled.
     */
    private String appendContent;
    private String appendImages;
    /**
     * Every time value in this class is a String stored without parsing, so its format is whatever
     * the caller supplies, and comparing two of them compares text, not moments in time.
     */
    private String appendTime;
    private String beauticianCode;
    /**
     * beauticianScore, projectScore and storeScore are separate ints with no shared range check,
     * so a value outside whatever scale the caller uses is stored unchanged.
     */
    private int beauticianScore;
    private String commentTime;
    /**
     * competeTime is stored apart from commentTime, payTime and createTime, and nothing here keeps
     * these values in any order.
     */
    private String competeTime;
    private String content;
    private String createTime;
    /**
     * id, memberId, projectId and reservationId default to 0, so an instance whose id setter was
     * never called cannot be told apart from one set to 0.
     */
    private int id;
    /**
     * images is a single String, not a list; if it carries several entries, splitting them is left
     * to the reader.
     */
    private String images;
    private int labelType;
    private String memberAvatar;
    private int memberId;
    /**
     * The member fields are copied values, not a link to a member object, so changing memberName
     * here affects no other object.
     */
    private String memberMobile;
    private String memberName;
    private String payTime;
    private int projectId;
    private String projectImage;
    private String projectName;
    private int projectScore;
    /**
     * The four reply fields are set independently of the comment fields, so a reply may be present
     * while appendContent is null, or the reverse.
     */
    private String replyAppendContent;
    private String replyAppendTime;
    private String replyContent;
    private String replyTime;
    private int reservationId;
    /**
     * reservationNo is a String while reservationId is an int; both are stored separately and
     * nothing keeps them consistent.
     */
    private String reservationNo;
    private String serviceCode;
    /**
     * source is a plain int with no range check; unset it reads 0.
     */
    private int source;
    private String storeCode;
    private String storeName;
    private int storeScore;

    /**
     * The accessors below are plain field reads and writes with no side effects, so calling them
     * repeatedly or in any order returns the last value set.
     */
    public int getAnonymous() {
        return anonymous;
    }

    public String getAppendContent() {
        return appendContent;
    }

    public String getAppendImages() {
        return appendImages;
    }

    public String getAppendTime() {
        return appendTime;
    }

    public String getBeauticianCode() {
        return beauticianCode;
    }

    public int getBeauticianScore() {
        return beauticianScore;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public String getCompeteTime() {
        return competeTime;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getImages() {
        return images;
    }

    public int getLabelType() {
        return labelType;
    }

    public String getMemberAvatar() {
        return memberAvatar;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getMemberMobile() {
        return memberMobile;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getPayTime() {
        return payTime;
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

    public int getProjectScore() {
        return projectScore;
    }

    public String getReplyAppendContent() {
        return replyAppendContent;
    }

    public String getReplyAppendTime() {
        return replyAppendTime;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public int getReservationId() {
        return reservationId;
    }

    public String getReservationNo() {
        return reservationNo;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public int getSource() {
        return source;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getStoreScore() {
        return storeScore;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public void setAppendContent(String appendContent) {
        this.appendContent = appendContent;
    }

    public void setAppendImages(String appendImages) {
        this.appendImages = appendImages;
    }

    public void setAppendTime(String appendTime) {
        this.appendTime = appendTime;
    }

    public void setBeauticianCode(String beauticianCode) {
        this.beauticianCode = beauticianCode;
    }

    public void setBeauticianScore(int beauticianScore) {
        this.beauticianScore = beauticianScore;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public void setCompeteTime(String competeTime) {
        this.competeTime = competeTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
    }

    public void setMemberAvatar(String memberAvatar) {
        this.memberAvatar = memberAvatar;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setMemberMobile(String memberMobile) {
        this.memberMobile = memberMobile;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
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

    public void setProjectScore(int projectScore) {
        this.projectScore = projectScore;
    }

    public void setReplyAppendContent(String replyAppendContent) {
        this.replyAppendContent = replyAppendContent;
    }

    public void setReplyAppendTime(String replyAppendTime) {
        this.replyAppendTime = replyAppendTime;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public void setReservationId(int reservationId) {
        this.reservationId = reservationId;
    }

    public void setReservationNo(String reservationNo) {
        this.reservationNo = reservationNo;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreScore(int storeScore) {
        this.storeScore = storeScore;
    }
}

/*
 * Extends OrderItemEntity with the details of a published video. These cover its file id, cover
 * image, URL, title and duration; where it was posted; the store, settle and beautician codes; and
 * a linked project with its id, name, logo, price and sale count. They also hold counters for
 * views, shares, likes and comments, publish and privacy states, the publisher's name, logo and
 * role, and audit fields for who created or updated it and when. Every method is a plain getter or
 * setter, so values come back exactly as set and no field is derived from another.
 */
package com.rennofen.mall.mrb.entity.mine;

import com.rennofen.mall.mrb.entity.appointment.OrderItemEntity;

public class VideoDetailEntity extends OrderItemEntity {


    /**
     * A boxed Integer, so it can stay null; unboxing a null id into an int throws
     * NullPointerException.
     */
    private Integer id;
    private String videoFileId;
    private String videoCoverImage;
    /**
     * Coordinates default to 0.0 when never set.
     */
    private double latitude;
    private double longitude;
    private String cityName;
    private String serverName;
    private String storeCode;
    private String settleCode;
    private String beauticianCode;
    /**
     * pv, shareNum, likeNum and commentNum are plain ints that default to 0; nothing here
     * increments them, so they change only when a setter is called.
     */
    private int pv;
    /**
     * projectPrice and price are separate floats with no link in this class; setting one leaves
     * the other unchanged.
     */
    private float projectPrice;
    private int projectSaleNum;
    private int privateState;
    /**
     * Times such as createTime, updateTime and publishTime are stored as strings, with no parsing
     * or format check here.
     */
    private String createTime;
    private String updateTime;
    private String updateBy;
    private String createBy;
    private String videoTitle;
    private int isDelete;
    /**
     * Stored by reference; getProject returns the same object, so changes made through it are seen
     * by everything holding this entity, and it is null if never set.
     */
    private ProjectContentEntity project;
    /**
     * isCharge, privateState and publishState are ints whose values are not checked here; each
     * reads 0 until set.
     */
    private int isCharge;
    //现价
    private float price;
    /**
     * Boxed like id, so it can be null; unboxing it into an int then throws NullPointerException.
     */
    private Integer projectId;
    private String projectName;
    private String projectLogo;
    private int publishState;
    private String publishTime;
    private String postCode;
    private String videoUrl;
    private int ownerType;
    /**
     * createByCode and createByPost sit beside createBy; each is set on its own, and none is
     * filled in from another.
     */
    private String createByCode;
    private String createByPost;
    private int shareNum;
    private int likeNum;

    /**
     * Reads commentNum, whose field is declared just below; it is 0 when unset.
     */
    public int getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    /**
     * Declared after its accessors, which Java allows; it defaults to 0.
     */
    private int commentNum;

    /**
     * The duration is kept as text, so any format supplied is passed through without parsing.
     */
    private String duration;//时间长度

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    private String publisherName;
    private String publisherLogo;
    /**
     * publisherRole is an int with no range checked here; unset, it reads 0.
     */
    private int publisherRole;

    /**
     * likeState is a plain int set independently of likeNum; changing one does not adjust the
     * other.
     */
    private int likeState;
    /**
     * Declared below its getter and setter; null until setBrandCode runs.
     */
    private String brandCode;

    public String getCreateByCode() {
        return createByCode;
    }

    public void setCreateByCode(String createByCode) {
        this.createByCode = createByCode;
    }

    public String getVideoTitle() {
        return videoTitle;
    }

    public void setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
    }

    public int getLikeState() {
        return likeState;
    }

    public void setLikeState(int likeState) {
        this.likeState = likeState;
    }

    public String getPublisherLogo() {
        return publisherLogo;
    }

    public void setPublisherLogo(String publisherLogo) {
        this.publisherLogo = publisherLogo;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public String getProjectLogo() {
        return projectLogo;
    }

    public void setProjectLogo(String projectLogo) {
        this.projectLogo = projectLogo;
    }

    public int getIsCharge() {
        return isCharge;
    }

    public void setIsCharge(int isCharge) {
        this.isCharge = isCharge;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public Integer getProjectId() {
        return projectId;
    }

    public void setProjectId(Integer projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public int getPublishState() {
        return publishState;
    }

    public void setPublishState(int publishState) {
        this.publishState = publishState;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getOwnerType() {
        return ownerType;
    }

    public void setOwnerType(int ownerType) {
        this.ownerType = ownerType;
    }

    public String getCreateByPost() {
        return createByPost;
    }

    public void setCreateByPost(String createByPost) {
        this.createByPost = createByPost;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    /**
     * setLikeNum does not touch likeState, so keeping the two in step takes a call to each setter.
     */
    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }



    public String getPublisherName() {
        return publisherName;
    }

    public void setPublisherName(String publisherName) {
        this.publisherName = publisherName;
    }

    public int getPublisherRole() {
        return publisherRole;
    }

    public void setPublisherRole(int publisherRole) {
        this.publisherRole = publisherRole;
    }

    public ProjectContentEntity getProject() {
        return project;
    }

    public void setProject(ProjectContentEntity project) {
        this.project = project;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getVideoFileId() {
        return videoFileId;
    }

    public void setVideoFileId(String videoFileId) {
        this.videoFileId = videoFileId;
    }

    public String getVideoCoverImage() {
        return videoCoverImage;
    }

    public void setVideoCoverImage(String videoCoverImage) {
        this.videoCoverImage = videoCoverImage;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getSettleCode() {
        return settleCode;
    }

    public void setSettleCode(String settleCode) {
        this.settleCode = settleCode;
    }

    public String getBeauticianCode() {
        return beauticianCode;
    }

    public void setBeauticianCode(String beauticianCode) {
        this.beauticianCode = beauticianCode;
    }

    public int getPv() {
        return pv;
    }

    public void setPv(int pv) {
        this.pv = pv;
    }

    public float getProjectPrice() {
        return projectPrice;
    }

    /**
     * Stores the float as given; no rounding happens here.
     */
    public void setProjectPrice(float projectPrice) {
        this.projectPrice = projectPrice;
    }

    public int getProjectSaleNum() {
        return projectSaleNum;
    }

    public void setProjectSaleNum(int projectSaleNum) {
        this.projectSaleNum = projectSaleNum;
    }

    public int getPrivateState() {
        return privateState;
    }

    public void setPrivateState(int privateState) {
        this.privateState = privateState;
    }


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}

/*
 * Serializable holder for a service template, covering identity, owner, names, type, media,
 * prices, duration, state and timestamps, each with a plain getter and setter. Many fields overlap
 * ProjectModel but with other types: id is int here and Integer there, and receiveMethod is int
 * here and Object there. details, imageUrl, videoUrl and attachIds are Object here against String
 * or List<Integer> there. Copying values between the two classes therefore needs explicit
 * conversion rather than direct assignment.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;

public class ProjectTemplateModel implements Serializable {

    /**
     * Untyped, so it keeps whatever object the setter receives, and callers must test its runtime
     * type before use. A non-Serializable value here makes serializing the template throw
     * NotSerializableException.
     */
    private Object attachIds;
    private int serverId;
    private String serverName;
    /**
     * Set apart from name below; nothing in the class copies one into the other.
     */
    private String templateName;
    private String templateCode;
    private int templateType;//服务模板类型: 0，普通模板 1，按摩模板
    private Object comprehensiveDescription;//综合描述
    private String createTime;
    private Object details;
    /**
     * Primitive, so an unset id reads 0 rather than null, unlike ProjectModel's Integer id.
     */
    private int id;
    private Object imageUrl;
    private int isDelete;
    /**
     * Stored as Object while originalPrice is a double, so comparing the two needs a cast or parse
     * first.
     */
    private Object lastPrice;
    private String name;
    private double originalPrice;

    private String ownerCode;//所属主体
    private int ownerType;
    private String keyWord;//关键字
    /**
     * An int here, so a template whose value was never set reads 0, which is neither code listed
     * in the note.
     */
    private int receiveMethod;//服务方式: 1:到店服务;2:上门服务

    private String subTitle;//副标题
    private String templateCover;//模版封面
    private int state;
    private int timeMin;
    private String updateTime;
    private Object videoUrl;

    public Object getAttachIds() {
        return attachIds;
    }

    public Object getComprehensiveDescription() {
        return comprehensiveDescription;
    }

    public String getCreateTime() {
        return createTime;
    }

    public Object getDetails() {
        return details;
    }

    public int getId() {
        return id;
    }

    public Object getImageUrl() {
        return imageUrl;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public Object getLastPrice() {
        return lastPrice;
    }

    public String getName() {
        return name;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public String getOwnerCode() {
        return ownerCode;
    }

    public int getOwnerType() {
        return ownerType;
    }

    /**
     * Returns the primitive as stored. Assigning it to ProjectModel.setReceiveMethod autoboxes it
     * to an Integer.
     */
    public int getReceiveMethod() {
        return receiveMethod;
    }

    public int getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public int getState() {
        return state;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTemplateCode() {
        return templateCode;
    }

    public String getTemplateCover() {
        return templateCover;
    }

    public String getTemplateName() {
        return templateName;
    }

    public int getTemplateType() {
        return templateType;
    }

    public int getTimeMin() {
        return timeMin;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public Object getVideoUrl() {
        return videoUrl;
    }

    public void setAttachIds(Object attachIds) {
        this.attachIds = attachIds;
    }

    public void setComprehensiveDescription(Object comprehensiveDescription) {
        this.comprehensiveDescription = comprehensiveDescription;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDetails(Object details) {
        this.details = details;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(Object imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setLastPrice(Object lastPrice) {
        this.lastPrice = lastPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setOwnerCode(String ownerCode) {
        this.ownerCode = ownerCode;
    }

    public void setOwnerType(int ownerType) {
        this.ownerType = ownerType;
    }

    public void setReceiveMethod(int receiveMethod) {
        this.receiveMethod = receiveMethod;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTemplateCode(String templateCode) {
        this.templateCode = templateCode;
    }

    public void setTemplateCover(String templateCover) {
        this.templateCover = templateCover;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public void setTimeMin(int timeMin) {
        this.timeMin = timeMin;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVideoUrl(Object videoUrl) {
        this.videoUrl = videoUrl;
    }
}

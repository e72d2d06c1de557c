/*
 * Serializable data holder for one project record, covering ownership, shelf state, prices,
 * template data, media, sales count and review status. Each field has a matching getter and setter
 * that does no checks or conversion. Nothing ties fields together, so callers must keep related
 * values consistent themselves, such as the three attachment fields. No serialVersionUID is
 * declared, so Java serialization derives one from the class structure. Adding, removing or
 * retyping a field therefore makes previously serialized instances fail to deserialize.
 */
package com.rennofen.mall.mrb.entity.mine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProjectModel implements Serializable {
    /**
     * Boxed, so it reads null until set, while every primitive field here starts at 0 or 0.0.
     * Unboxing a null id into an int throws NullPointerException.
     */
    private Integer id;
    /**
     * A new instance that never calls setShelf reads 0 here, which by the note beside it counts as
     * on shelf.
     */
    private int shelf;//是否上架 0是上架 1是下架
    private int ownerType;
    private String ownerCode;//所属主体
    private String projectName;
    private String createTime;
    private String updateTime;
    private int state;
    private int isDelete;
    private String createName;
    private String keyWord;//关键字
    /**
     * No check relates this to salePrice, so either may be larger and neither is derived from the
     * other.
     */
    private double originalPrice;//模板价格
    private double salePrice;//商家销售价格，单位：元

    /**
     * 销售门店
     */
    private ArrayList<ProjectStoreModel> storeList;

    /**
     * 附件（小程序套餐详情图片）
     */
    private String attachIdsStr;
    /**
     * attachIdsStr, attachIds and attachServers are each set on their own and never derived from
     * one another here. Updating one leaves the other two as they were.
     */
    private List<Integer> attachIds;
    private List<AttachServerEntity> attachServers;

    private int timeMin;//时长
    private String templateCover;//模版封面
    private String details;//模板详情
    private int parentServerId;

    /**
     * 商家服务名称
     */
    private String serverName;
    private int serverId;
    private String templateName;
    private String templateCode;
    /**
     * Without setter calls this reads 0, the ordinary template type. genderLabel and labelType
     * likewise read 0, the "other" value in their notes.
     */
    private int templateType;//服务模板类型: 0，普通模板 1，按摩模板
    private int genderLabel;//性别标签： 1，男， 2，女 ，3 男女通用；0其他
    private String videoUrl;//视频地址
    private String imageUrl;//默认推荐封面编号
    private int labelType;//标签类型:1新品 2热销，3男女通用；0其他
    private String shelvesTime;//上架时间
    private String subTitle;//副标题
    private int saleNum;//销量
    /**
     * Declared Object although its note lists integer codes, so it keeps whatever the setter
     * receives and callers must check the runtime type before comparing. The same holds for
     * comprehensiveDescription. If either holds a non-Serializable value, serializing the model
     * throws NotSerializableException.
     */
    private Object receiveMethod;//服务方式: 1:到店服务;2:上门服务
    private Object comprehensiveDescription;//综合描述
    /**
     * Starts at 0, the first state in the note, until setVerifyState runs. remark is a separate
     * field that is not cleared or set when this changes.
     */
    private int verifyState;//审核状态 0是默认，待确认 1是确认，待审核 2是审核通过，确认中 3是审核不通过，确认不通过 4是超期，确认不通过 5超期，审核不通过
    private String remark;//审核原因

    public List<Integer> getAttachIds() {
        return attachIds;
    }

    public String getAttachIdsStr() {
        return attachIdsStr;
    }

    public List<AttachServerEntity> getAttachServers() {
        return attachServers;
    }

    public Object getComprehensiveDescription() {
        return comprehensiveDescription;
    }

    public String getCreateName() {
        return createName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDetails() {
        return details;
    }

    public int getGenderLabel() {
        return genderLabel;
    }

    public Integer getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public int getLabelType() {
        return labelType;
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

    public int getParentServerId() {
        return parentServerId;
    }

    public String getProjectName() {
        return projectName;
    }

    public Object getReceiveMethod() {
        return receiveMethod;
    }

    public String getRemark() {
        return remark;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public int getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public int getShelf() {
        return shelf;
    }

    public String getShelvesTime() {
        return shelvesTime;
    }

    public int getState() {
        return state;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes stores through it changes
     * this model.
     */
    public ArrayList<ProjectStoreModel> getStoreList() {
        return storeList;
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

    public int getVerifyState() {
        return verifyState;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setAttachIds(List<Integer> attachIds) {
        this.attachIds = attachIds;
    }

    public void setAttachIdsStr(String attachIdsStr) {
        this.attachIdsStr = attachIdsStr;
    }

    public void setAttachServers(List<AttachServerEntity> attachServers) {
        this.attachServers = attachServers;
    }

    public void setComprehensiveDescription(Object comprehensiveDescription) {
        this.comprehensiveDescription = comprehensiveDescription;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setGenderLabel(int genderLabel) {
        this.genderLabel = genderLabel;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setLabelType(int labelType) {
        this.labelType = labelType;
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

    public void setParentServerId(int parentServerId) {
        this.parentServerId = parentServerId;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public void setReceiveMethod(Object receiveMethod) {
        this.receiveMethod = receiveMethod;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    public void setServerId(int serverId) {
        this.serverId = serverId;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setShelf(int shelf) {
        this.shelf = shelf;
    }

    public void setShelvesTime(String shelvesTime) {
        this.shelvesTime = shelvesTime;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Takes ArrayList rather than List, so a plain List such as ProjectSettleModel.getStoreList
     * returns must be copied into an ArrayList first. The reference is kept as given, so later
     * edits by the caller show here.
     */
    public void setStoreList(ArrayList<ProjectStoreModel> storeList) {
        this.storeList = storeList;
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

    public void setVerifyState(int verifyState) {
        this.verifyState = verifyState;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }
}

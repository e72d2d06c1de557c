/*
 * Holds one coupon's definition and usage data: descriptive texts, time windows kept as Strings,
 * stock and receive counters, amounts and integer status codes, in a Serializable bean extending
 * OrderItemEntity. Setters store values unchanged, but getters come in three kinds. Some String
 * getters replace null with "", two float amounts are read back only as formatted Strings, and the
 * rest return the field as stored. Because times are text, ordering or comparing them needs
 * parsing outside this class.
 */
package com.rennofen.mall.mrb.entity.coupon;

import com.rennofen.mall.mrb.entity.appointment.OrderItemEntity;
import com.rennofen.mall.mrb.utils.StringUtil;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the one Java serialization computes changes whenever a
 * member is added, removed or retyped. Instances serialized before such a change then fail to
 * load.
 */
public class CouponInfoEntity extends OrderItemEntity implements Serializable {
    private String attention;//注意事项
    private String couponCode; //优惠券code
    private String couponName;//优惠券名称
    /**
     * Int fields start at 0, which none of the listed codes for couponType, shelf, state,
     * ownerOperationType, receivingCondition, useConditionProject, useConditionStore or
     * useTimeSettingMethod uses. A 0 in any of them can only mean the value was never set or was
     * set outside those codes.
     */
    private int couponType;//优惠券类型：1-打折；2-满减；3-体验类优惠券；4-代金券。
    private String createBy;
    private String createByLevel;
    private String createTime;//创建时间
    private String customerService;//客服信息
    private String description;// 优惠券描述
    /**
     * Held as a float, so an amount with cents is only approximate; for example, 0.1f is not
     * exactly one tenth. Turning it into text is left to the getter.
     */
    private float discountedAmount;//优惠金额
    private String endReason;//结束原因
    private String endReceiveTime; // 结束领取时间
    private String endTime;//结束时间
    private String endUseTime;//优惠券使用时间范围--结束时间
    private int expireDay;// 有效期
    private String expireStr;//有效期文字
    private int id;
    /**
     * isDelete, isUpdate and releaseRole start at 0, which is the documented code for not deleted,
     * not modified and head store. An object whose values were never set therefore reads as all
     * three.
     */
    private int isDelete;// 是否删除:0-否，1-是
    private int isUpdate;// 是否修改过优惠券信息,0-否，1-是
    private String orderNo; //订单号
    /**
     * Stored as a float and, like discountedAmount, readable only as a String through
     * StringUtil.getPrice2Format.
     */
    private float overSum;//已售出
    private int ownerOperationType; // 判断是领取/使用：1-领取使用，2-立即使用，3-立即预约
    private int ownerReceiveNum; //已领取数量
    private String receiveMethod;// 领取说明
    /**
     * receiveNum, receiveNumLimit and ownerReceiveNum are independent counters. Nothing here stops
     * ownerReceiveNum from going past receiveNumLimit, so any limit check has to happen outside
     * this class.
     */
    private int receiveNum;// 领取总数
    private int receiveNumLimit;// 客户限领数量
    private int receivingCondition;// 领取条件 1-无限制 2-金额满 3-储值会员
    /**
     * Unlike discountedAmount and overSum, this float has a plain float getter and comes back
     * unformatted.
     */
    private float receivingConditionAmount;// 领取条件限制金额
    private String releaseCode;// 发布者code
    private String releaseName;// 发布者名称
    private int releaseRole; // 发布角色：总店-0、分店-1
    private String releaseTime; // 发布时间
    private int shelf;// 是否上架：1-上架，2-下架
    private String startReceiveTime; // 开始领取时间
    private String startUseTime; // 优惠券使用时间范围--开始时间
    private int state;// 优惠券状态：自定义 1：未开始；2:销售中;3:手动结束;4:自然结束;5:已售罄；
    /**
     * stock and totalStock are set separately and never checked against each other or against
     * zero.
     */
    private int stock;//会员剩余数量
    private int totalStock;//总库存数量
    private String updateTime;//更新时间
    private String usageLimit;// 使用限制
    private String usageMethod;//  使用方法
    private int useConditionProject;//使用条件1:不优惠项目2：适用指定项目优惠
    /**
     * Holds a single project id and name, while useCouponProjectNum is a count set on its own, so
     * the count is not derived from these two fields.
     */
    private int useConditionProjectServerId;
    private String useConditionProjectServerName;
    private int useConditionStore;//使用条件1：适用所有门店 2：适用指定门店
    private int useCouponProjectNum;//可使用的项目数量
    private int useCouponStoreNum;//可使用的门店数量
    private int useNum;//使用次数
    private int useTimeSettingMethod;//使用时间设定方式:1-自定义,2-固定时间.


    /**
     * Returns "" for null while the field itself keeps null, so this getter cannot tell an unset
     * value from an empty one. getCreateBy, getCreateByLevel, getCustomerService, getEndUseTime,
     * getExpireStr, getOrderNo, getReceiveMethod, getStartUseTime, getUsageLimit, getUsageMethod
     * and getUseConditionProjectServerName follow the same pattern.
     */
    public String getAttention() {
        return null == attention ? "" : attention;
    }

    /**
     * Returns null when unset, unlike getAttention. The same holds for getCouponName,
     * getCreateTime, getDescription, getEndReason, getEndReceiveTime, getEndTime, getReleaseCode,
     * getReleaseName, getReleaseTime, getStartReceiveTime and getUpdateTime, so callers of these
     * must check for null.
     */
    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponName() {
        return couponName;
    }

    public int getCouponType() {
        return couponType;
    }

    public String getCreateBy() {
        return null == createBy ? "" : createBy;
    }

    public String getCreateByLevel() {
        return null == createByLevel ? "" : createByLevel;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCustomerService() {
        return null == customerService ? "" : customerService;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns a String though setDiscountedAmount takes a float, so a value read here cannot be
     * passed back to the setter without parsing. Code that copies values from getter to setter by
     * property name cannot pair these two. What the text looks like, including for the default 0,
     * is decided by StringUtil.getPrice2Format.
     */
    public String getDiscountedAmount() {
        return StringUtil.getPrice2Format(discountedAmount);
    }

    public String getEndReason() {
        return endReason;
    }

    public String getEndReceiveTime() {
        return endReceiveTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getEndUseTime() {
        return null == endUseTime ? "" : endUseTime;
    }

    public int getExpireDay() {
        return expireDay;
    }

    public String getExpireStr() {
        return null == expireStr ? "" : expireStr;
    }

    public int getId() {
        return id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public String getOrderNo() {
        return null == orderNo ? "" : orderNo;
    }

    /**
     * Uses the same String conversion as getDiscountedAmount, with the same type mismatch against
     * its float setter.
     */
    public String getOverSum() {
        return StringUtil.getPrice2Format(overSum);
    }

    public int getOwnerOperationType() {
        return ownerOperationType;
    }

    public int getOwnerReceiveNum() {
        return ownerReceiveNum;
    }

    public String getReceiveMethod() {
        return null == receiveMethod ? "" : receiveMethod;
    }

    public int getReceiveNum() {
        return receiveNum;
    }

    public int getReceiveNumLimit() {
        return receiveNumLimit;
    }

    public int getReceivingCondition() {
        return receivingCondition;
    }

    public float getReceivingConditionAmount() {
        return receivingConditionAmount;
    }

    public String getReleaseCode() {
        return releaseCode;
    }

    public String getReleaseName() {
        return releaseName;
    }

    public int getReleaseRole() {
        return releaseRole;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public int getShelf() {
        return shelf;
    }

    public String getStartReceiveTime() {
        return startReceiveTime;
    }

    /**
     * Replaces null with "" while getStartReceiveTime does not, so the use window and the receive
     * window need different null handling.
     */
    public String getStartUseTime() {
        return null == startUseTime ? "" : startUseTime;
    }

    public int getState() {
        return state;
    }

    public int getStock() {
        return stock;
    }

    public int getTotalStock() {
        return totalStock;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUsageLimit() {
        return null == usageLimit ? "" : usageLimit;
    }

    public String getUsageMethod() {
        return null == usageMethod ? "" : usageMethod;
    }

    public int getUseConditionProject() {
        return useConditionProject;
    }

    public int getUseConditionProjectServerId() {
        return useConditionProjectServerId;
    }

    public String getUseConditionProjectServerName() {
        return null == useConditionProjectServerName ? "" : useConditionProjectServerName;
    }

    public int getUseConditionStore() {
        return useConditionStore;
    }

    public int getUseCouponProjectNum() {
        return useCouponProjectNum;
    }

    public int getUseCouponStoreNum() {
        return useCouponStoreNum;
    }

    public int getUseNum() {
        return useNum;
    }

    public int getUseTimeSettingMethod() {
        return useTimeSettingMethod;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateByLevel(String createByLevel) {
        this.createByLevel = createByLevel;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCustomerService(String customerService) {
        this.customerService = customerService;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * No rounding or sign check happens here, so a negative amount is kept and handed to the
     * formatter on every read.
     */
    public void setDiscountedAmount(float discountedAmount) {
        this.discountedAmount = discountedAmount;
    }

    public void setEndReason(String endReason) {
        this.endReason = endReason;
    }

    public void setEndReceiveTime(String endReceiveTime) {
        this.endReceiveTime = endReceiveTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEndUseTime(String endUseTime) {
        this.endUseTime = endUseTime;
    }

    public void setExpireDay(int expireDay) {
        this.expireDay = expireDay;
    }

    public void setExpireStr(String expireStr) {
        this.expireStr = expireStr;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOverSum(float overSum) {
        this.overSum = overSum;
    }

    public void setOwnerOperationType(int ownerOperationType) {
        this.ownerOperationType = ownerOperationType;
    }

    public void setOwnerReceiveNum(int ownerReceiveNum) {
        this.ownerReceiveNum = ownerReceiveNum;
    }

    public void setReceiveMethod(String receiveMethod) {
        this.receiveMethod = receiveMethod;
    }

    public void setReceiveNum(int receiveNum) {
        this.receiveNum = receiveNum;
    }

    public void setReceiveNumLimit(int receiveNumLimit) {
        this.receiveNumLimit = receiveNumLimit;
    }

    public void setReceivingCondition(int receivingCondition) {
        this.receivingCondition = receivingCondition;
    }

    public void setReceivingConditionAmount(float receivingConditionAmount) {
        this.receivingConditionAmount = receivingConditionAmount;
    }

    public void setReleaseCode(String releaseCode) {
        this.releaseCode = releaseCode;
    }

    public void setReleaseName(String releaseName) {
        this.releaseName = releaseName;
    }

    public void setReleaseRole(int releaseRole) {
        this.releaseRole = releaseRole;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setShelf(int shelf) {
        this.shelf = shelf;
    }

    public void setStartReceiveTime(String startReceiveTime) {
        this.startReceiveTime = startReceiveTime;
    }

    public void setStartUseTime(String startUseTime) {
        this.startUseTime = startUseTime;
    }

    /**
     * Accepts any int. Nothing here limits it to the listed state codes or keeps it consistent
     * with shelf or isDelete.
     */
    public void setState(int state) {
        this.state = state;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public void setTotalStock(int totalStock) {
        this.totalStock = totalStock;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUsageLimit(String usageLimit) {
        this.usageLimit = usageLimit;
    }

    public void setUsageMethod(String usageMethod) {
        this.usageMethod = usageMethod;
    }

    public void setUseConditionProject(int useConditionProject) {
        this.useConditionProject = useConditionProject;
    }

    public void setUseConditionProjectServerId(int useConditionProjectServerId) {
        this.useConditionProjectServerId = useConditionProjectServerId;
    }

    public void setUseConditionProjectServerName(String useConditionProjectServerName) {
        this.useConditionProjectServerName = useConditionProjectServerName;
    }

    public void setUseConditionStore(int useConditionStore) {
        this.useConditionStore = useConditionStore;
    }

    public void setUseCouponProjectNum(int useCouponProjectNum) {
        this.useCouponProjectNum = useCouponProjectNum;
    }

    public void setUseCouponStoreNum(int useCouponStoreNum) {
        this.useCouponStoreNum = useCouponStoreNum;
    }

    public void setUseNum(int useNum) {
        this.useNum = useNum;
    }

    public void setUseTimeSettingMethod(int useTimeSettingMethod) {
        this.useTimeSettingMethod = useTimeSettingMethod;
    }
}

/*
 * Holds a card or voucher record: codes and names of brand, settlement and store, card type and
 * state, validity settings, four money amounts, a member id, a phone number and a project id.
 * Every accessor is a plain pass-through; no value is derived from another. For example, sellPrice
 * is not computed from originalPrice and giftAmount. All int and double fields read 0 until set,
 * while Strings stay null. The class does not implement Serializable, so instances cannot be
 * passed where a Serializable is required.
 */
package com.rennofen.mall.mrb.entity.response;

public class CardVoucherInfoEntity {

    private String cardCode;
    private String cardName;
    private String cardImage;
    private int cardType;
    private int cardState;
    /**
     * validType, validDate, efficientTimes, efficient and invalidTime are stored independently.
     * Nothing here keeps them consistent or computes an expiry from them.
     */
    private int validType;
    private int validDate;
    private int efficientTimes;
    private int efficient;
    /**
     * A raw String with no date parsing or comparison against the current time.
     */
    private String invalidTime;
    private String brandCode;
    private String settleName;
    private String storeName;
    private String storeCode;
    private String settleCode;
    private String createBy;
    private String createTime;
    private String updateTime;
    /**
     * The four amounts are doubles, so sums such as 0.1 + 0.2 give 0.30000000000000004. Round
     * before display or comparison.
     */
    private double originalPrice;
    private double giftAmount;
    private double rechargeAmount;
    private double sellPrice;
    /**
     * A primitive int, so an unset member reads as 0 rather than null.
     */
    private int memberId;
    private int sourceType;
    private String brandName;
    /**
     * Set only through setValid; it is not derived from cardState, invalidTime or the other
     * validity fields.
     */
    private int valid;
    /**
     * Stored and returned unmasked.
     */
    private String mobilePhone;
    private int projectId;
    /**
     * A primitive int that reads 0 until set.
     */
    private int id;

    /**
     * Getters and setters are ordered alphabetically, not in field order; the order has no effect
     * on behaviour.
     */
    public String getBrandCode() {
        return brandCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCardCode() {
        return cardCode;
    }

    public String getCardImage() {
        return cardImage;
    }

    public String getCardName() {
        return cardName;
    }

    public int getCardState() {
        return cardState;
    }

    public int getCardType() {
        return cardType;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getEfficient() {
        return efficient;
    }

    public int getEfficientTimes() {
        return efficientTimes;
    }

    public double getGiftAmount() {
        return giftAmount;
    }

    public int getId() {
        return id;
    }

    public String getInvalidTime() {
        return invalidTime;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public int getProjectId() {
        return projectId;
    }

    public double getRechargeAmount() {
        return rechargeAmount;
    }

    public double getSellPrice() {
        return sellPrice;
    }

    public String getSettleCode() {
        return settleCode;
    }

    public String getSettleName() {
        return settleName;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getValid() {
        return valid;
    }

    public int getValidDate() {
        return validDate;
    }

    public int getValidType() {
        return validType;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCardCode(String cardCode) {
        this.cardCode = cardCode;
    }

    public void setCardImage(String cardImage) {
        this.cardImage = cardImage;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardState(int cardState) {
        this.cardState = cardState;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEfficient(int efficient) {
        this.efficient = efficient;
    }

    public void setEfficientTimes(int efficientTimes) {
        this.efficientTimes = efficientTimes;
    }

    public void setGiftAmount(double giftAmount) {
        this.giftAmount = giftAmount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInvalidTime(String invalidTime) {
        this.invalidTime = invalidTime;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public void setRechargeAmount(double rechargeAmount) {
        this.rechargeAmount = rechargeAmount;
    }

    public void setSellPrice(double sellPrice) {
        this.sellPrice = sellPrice;
    }

    public void setSettleCode(String settleCode) {
        this.settleCode = settleCode;
    }

    public void setSettleName(String settleName) {
        this.settleName = settleName;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public void setValidDate(int validDate) {
        this.validDate = validDate;
    }

    public void setValidType(int validType) {
        this.validType = validType;
    }
}

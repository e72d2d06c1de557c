/*
 * Holds one membership card item as a plain serializable bean of private fields, each with a
 * getter and setter that store and return the value unchanged, with no validation. Unset strings
 * stay null and unset numbers stay 0. The only derived value is getSalePriceToFloat, which formats
 * sellPrice through StringUtil.getPrice2Format and parses that text back into a double.
 * ActivateCardModel groups instances of this class into lists, one list per card kind.
 */
package com.rennofen.mall.mrb.entity.response;

import com.rennofen.mall.mrb.utils.StringUtil;

import java.io.Serializable;

/**
 * Serialization relies on the default computed serialVersionUID, so adding, removing or retyping
 * any field below changes the serial form.
 */
public class ActivateCardEntity implements Serializable{

    private String brandCode;//所属品牌code
    private String brandName;//所属品牌名称
    /**
     * This yes/no value is held as a String, not a boolean, so callers must compare it as text; it
     * is null when never set.
     */
    private String canSave;//是否可存卡
    private String cardCode;//会员编号
    private String cardImage;//会员卡封面
    private String cardName;//会员卡名称
    /**
     * The value is kept as a raw int with no range check, so 0, the default when unset, matches
     * none of the listed kinds.
     */
    private int cardType;//会员关卡类型 1-储值卡 2-打折卡 3-套餐
    private String createBy;//创建用户
    private String createTime;//创建时间
    private int id;//id
    private int imageType;
    private String info;
    private int isUpdate;
    private int isVisible;
    /**
     * Both prices are doubles and are never compared here, so a sell price above the original
     * price is accepted.
     */
    private double originalPrice;//原价
    private String remarks;//备注
    private int salesVolume;//销量
    private double  sellPrice;//售价
    /**
     * The meaning of this count depends on cardType, so always read it together with that field.
     */
    private int serviceNum;//使用次数,当cardType=3时表示服务项次
    private int serviceNumType;
    private String settleCode;
    /**
     * Several store numbers are packed into one pipe-separated string, so 3|5|7 holds three codes.
     * String.split takes a regex, so splitting needs the pipe escaped as "\\|".
     */
    private String settleName;//可使用此卡项的店编号(门店) 例如3|5|7|13|36|14
    private int shelf;//货架上
    private int sort;//排序
    private String sourceName;//发卡店名称
    private int sourceType;
    private String storeCode;//发卡店编号
    private String storeName;//发卡店名称
    /**
     * The value is kept as a raw int, so an unset 0 matches none of the three listed customer
     * types.
     */
    private int suitType;//会员类型编号: 1-老客户(消费客户),2-普通客户,3-金牌客户
    private int valid;//是否启用卡1启用
    /**
     * This is a day count held as an int, kept apart from the validTime string; the two are never
     * reconciled in this class.
     */
    private int validDate;//有效期(天)
    private  String validTime;

    public String getBrandCode() {
        return brandCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCanSave() {
        return canSave;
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

    public int getCardType() {
        return cardType;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getImageType() {
        return imageType;
    }

    public String getInfo() {
        return info;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public int getIsVisible() {
        return isVisible;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public String getRemarks() {
        return remarks;
    }

    //获取售价（只有2位小数）
    public double getSalePriceToFloat(){
        // Rounding works by a round trip through text: whatever getPrice2Format prints is parsed
        // back. If it renders 12.345 as "12.35", the method returns 12.35.
        String strPrice = StringUtil.getPrice2Format(sellPrice);
        // Double.parseDouble throws NumberFormatException for text that is not a plain decimal,
        // such as text with grouping commas or a currency sign, and throws NullPointerException
        // for null.
        double priceF = Double.parseDouble(strPrice);
        // The result is still a binary double, so 12.35 comes back as the nearest double rather
        // than an exact decimal.
        return priceF;
    }

    public int getSalesVolume() {
        return salesVolume;
    }

    /**
     * This returns the raw, unrounded price, unlike getSalePriceToFloat.
     */
    public double getSellPrice() {
        return sellPrice;
    }

    public int getServiceNum() {
        return serviceNum;
    }

    public int getServiceNumType() {
        return serviceNumType;
    }

    public String getSettleCode() {
        return settleCode;
    }

    public String getSettleName() {
        return settleName;
    }

    public int getShelf() {
        return shelf;
    }

    public int getSort() {
        return sort;
    }

    public String getSourceName() {
        return sourceName;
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

    public int getSuitType() {
        return suitType;
    }

    public int getValid() {
        return valid;
    }

    public int getValidDate() {
        return validDate;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCanSave(String canSave) {
        this.canSave = canSave;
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

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setIsVisible(int isVisible) {
        this.isVisible = isVisible;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSalesVolume(int salesVolume) {
        this.salesVolume = salesVolume;
    }

    /**
     * No rounding happens when the price is set; rounding happens only when it is read through
     * getSalePriceToFloat.
     */
    public void setSellPrice(double sellPrice) {
        this.sellPrice = sellPrice;
    }

    public void setServiceNum(int serviceNum) {
        this.serviceNum = serviceNum;
    }

    public void setServiceNumType(int serviceNumType) {
        this.serviceNumType = serviceNumType;
    }

    public void setSettleCode(String settleCode) {
        this.settleCode = settleCode;
    }

    public void setSettleName(String settleName) {
        this.settleName = settleName;
    }

    public void setShelf(int shelf) {
        this.shelf = shelf;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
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

    public void setSuitType(int suitType) {
        this.suitType = suitType;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    /**
     * Zero or negative day counts are stored as given.
     */
    public void setValidDate(int validDate) {
        this.validDate = validDate;
    }

    /**
     * The text is stored without any parsing, so any date format, or null, is kept.
     */
    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }
}

/*
 * Holds one system message record with brand, settlement and store codes, an employee type and
 * code, a title, content, an image URL, a parameter string, a creation time and an int state.
 * Every accessor is a plain pass-through, with no parsing of the parameter or time strings and no
 * check on state. The id, employeeType and state fields are primitive ints that read 0 until set.
 * The String fields stay null until set. Serializable.
 */
package com.rennofen.mall.mrb.entity.response;

import java.io.Serializable;

public class CommonSystemMsgEntity implements Serializable{

    private int id;
    private String brandCode;
    private String settleCode;
    private String storeCode;
    /**
     * A primitive int, so an unset type reads as 0 rather than null.
     */
    private int employeeType;
    private String employeeCode;
    private String title;
    private String content;
    private String imageUrl;
    /**
     * Kept as an opaque String; this class does not split or decode it.
     */
    private String param;
    /**
     * Raw text with no date parsing, so ordering messages by it depends on its format.
     */
    private String createTime;
    /**
     * Set only through setState; nothing here changes it when the message is read.
     */
    private int state;

    public String getBrandCode() {
        return brandCode;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getEmployeeCode() {
        return employeeCode;
    }

    public int getEmployeeType() {
        return employeeType;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getParam() {
        return param;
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

    public String getTitle() {
        return title;
    }

    public void setBrandCode(String brandCode) {
        this.brandCode = brandCode;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public void setEmployeeType(int employeeType) {
        this.employeeType = employeeType;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setParam(String param) {
        this.param = param;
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

    public void setTitle(String title) {
        this.title = title;
    }
}

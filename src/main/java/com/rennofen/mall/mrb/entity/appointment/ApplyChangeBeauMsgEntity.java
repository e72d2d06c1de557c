/*
 * Adds the fields of one custom message to BaseCustomMsgEntity: two chat codes (forImChatCode and
 * toImChatCode), a reservation number, a message state, and display texts for a package and a
 * service. Every field is stored and returned as given, with no checks.
 */
package com.rennofen.mall.mrb.entity.appointment;

import com.rennofen.mall.mrb.entity.BaseCustomMsgEntity;

public class ApplyChangeBeauMsgEntity extends BaseCustomMsgEntity {

    private String forImChatCode;
    private String reservationNo;
    private String toImChatCode;
    /**
     * Stored as an int while MSG_STATE is an enum, and nothing in this class converts between
     * them. Code that maps one to the other must agree on which int means which constant; by
     * ordinal, APPLY_FOR is 0, AGREE is 1 and REFUSE is 2. The field is 0 when unset.
     */
    private int messageState;
    private String orderIntroduce;
    private String packageIcon;
    private String packageTitle;
    private String serviceTime;
    private String serviceType;

    /**
     * Three states of the message in declaration order. Reordering them would change each
     * constant's ordinal.
     */
    public enum MSG_STATE {
        APPLY_FOR, // 申请更换服务人员
        AGREE, // 达成一致
        REFUSE // 协商不一致
    }

    public String getForImChatCode() {
        return forImChatCode;
    }

    public int getMessageState() {
        return messageState;
    }

    public String getOrderIntroduce() {
        return orderIntroduce;
    }

    public String getPackageIcon() {
        return packageIcon;
    }

    public String getPackageTitle() {
        return packageTitle;
    }

    public String getReservationNo() {
        return reservationNo;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getToImChatCode() {
        return toImChatCode;
    }

    public void setForImChatCode(String forImChatCode) {
        this.forImChatCode = forImChatCode;
    }

    public void setMessageState(int messageState) {
        this.messageState = messageState;
    }

    public void setOrderIntroduce(String orderIntroduce) {
        this.orderIntroduce = orderIntroduce;
    }

    public void setPackageIcon(String packageIcon) {
        this.packageIcon = packageIcon;
    }

    public void setPackageTitle(String packageTitle) {
        this.packageTitle = packageTitle;
    }

    public void setReservationNo(String reservationNo) {
        this.reservationNo = reservationNo;
    }

    public void setServiceTime(String serviceTime) {
        this.serviceTime = serviceTime;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setToImChatCode(String toImChatCode) {
        this.toImChatCode = toImChatCode;
    }
}

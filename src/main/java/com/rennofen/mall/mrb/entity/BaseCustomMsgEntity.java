/*
 * Base class for custom chat messages, holding the integer that tells message kinds apart.
 */
package com.rennofen.mall.mrb.entity;

import java.io.Serializable;

/**
 * 自定义聊天消息的基类，整个实体被转成 JSON 作为消息内容；messageType 区分消息种类（100010 为更换手艺人通知）
 */
public class BaseCustomMsgEntity implements Serializable {

    private int messageType;

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }
}

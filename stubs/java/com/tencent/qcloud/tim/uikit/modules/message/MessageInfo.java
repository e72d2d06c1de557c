/* Stand-in for Tencent IM TUIKit (com.tencent.qcloud.tim.uikit.modules.message.MessageInfo): one chat message: its type, its display text (extra) and, for a custom message, its data. */
package com.tencent.qcloud.tim.uikit.modules.message;

import java.io.Serializable;

public class MessageInfo implements Serializable {
    public static final int MSG_TYPE_TEXT = 0;
    public static final int MSG_TYPE_CUSTOM = 128;

    private int msgType;
    private boolean self;
    private long msgTime;
    private Object extra;
    private String customData;

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public boolean isSelf() {
        return self;
    }

    public void setSelf(boolean self) {
        this.self = self;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(long msgTime) {
        this.msgTime = msgTime;
    }

    public Object getExtra() {
        return extra;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    /** The data a custom message was built with (MessageInfoUtil.buildCustomMessage). */
    public String getCustomData() {
        return customData;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }
}

/* Stand-in for Tencent IM TUIKit (com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil): builds the messages the user sends. */
package com.tencent.qcloud.tim.uikit.modules.message;

public class MessageInfoUtil {

    public static MessageInfo buildTextMessage(String text) {
        MessageInfo info = newSelfMessage(MessageInfo.MSG_TYPE_TEXT);
        info.setExtra(text);
        return info;
    }

    public static MessageInfo buildCustomMessage(String data) {
        MessageInfo info = newSelfMessage(MessageInfo.MSG_TYPE_CUSTOM);
        info.setCustomData(data);
        info.setExtra("[自定义消息]");
        return info;
    }

    private static MessageInfo newSelfMessage(int type) {
        MessageInfo info = new MessageInfo();
        info.setMsgType(type);
        info.setSelf(true);
        info.setMsgTime(System.currentTimeMillis() / 1000);
        return info;
    }
}

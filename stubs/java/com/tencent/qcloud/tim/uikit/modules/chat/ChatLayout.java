/* Stand-in for Tencent IM TUIKit (com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout): title bar, message list and input of one chat. There is no IM service here: sent messages are shown in the list and go no further. */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayoutUI;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class ChatLayout extends LinearLayout {
    private final TitleBarLayout titleBar;
    private final ScrollView scrollView;
    private final MessageLayoutUI messageLayout;
    private final InputLayout inputLayout;
    private ChatInfo chatInfo;

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        scrollView = new ScrollView(context);
        messageLayout = new MessageLayoutUI(context);
        scrollView.addView(messageLayout);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        inputLayout = new InputLayout(context);
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Sends what is typed into the input to this chat. */
    public void initDefault() {
        inputLayout.setMessageHandler(new InputLayout.MessageHandler() {
            @Override
            public void sendMessage(MessageInfo msg) {
                ChatLayout.this.sendMessage(msg, false);
            }
        });
    }

    public void setChatInfo(ChatInfo info) {
        chatInfo = info;
        titleBar.getMiddleTitle().setText(info.getChatName());
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public MessageLayoutUI getMessageLayout() {
        return messageLayout;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    /**
     * retry is ignored and nothing reaches an IM service, unlike TUIKit, which sends the message.
     * It is only added to the list, and the scroll is posted so that it runs after the new row is
     * laid out.
     */
    public void sendMessage(MessageInfo msg, boolean retry) {
        messageLayout.addMessage(msg);
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(FOCUS_DOWN);
            }
        });
    }

    public void exitChat() {
        chatInfo = null;
    }
}

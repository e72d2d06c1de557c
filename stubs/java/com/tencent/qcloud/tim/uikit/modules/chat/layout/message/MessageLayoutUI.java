/* Stand-in for Tencent IM TUIKit (com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayoutUI): the chat's message list, one row per message (own ones on the right), styled by the setters; custom messages are drawn by the custom-draw listener. */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class MessageLayoutUI extends LinearLayout {
    private Drawable leftBubble;
    private Drawable rightBubble;
    private int chatContextFontSize = 15;
    private int leftChatContentFontColor = Color.BLACK;
    private int rightChatContentFontColor = Color.BLACK;
    /**
     * Avatar, name, time and tips settings are only stored here. Rows in this stub show no avatar,
     * name, time or tips message, unlike TUIKit's list.
     */
    private int avatarRadius;
    private int[] avatarSize;
    private int leftNameVisibility = VISIBLE;
    private int rightNameVisibility = VISIBLE;
    private int chatTimeFontSize = 12;
    private Drawable tipsMessageBubble;
    private int tipsMessageFontSize = 12;
    private int tipsMessageFontColor = Color.GRAY;
    private IOnCustomMessageDrawListener customMessageDrawListener;

    public MessageLayoutUI(Context context) {
        this(context, null);
    }

    public MessageLayoutUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addMessage(MessageInfo info) {
        final FrameLayout row = new FrameLayout(getContext());
        int pad = dp(8);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        final int gravity = info.isSelf() ? Gravity.END : Gravity.START;
        // A custom message with no listener set falls through to the text branch and shows its
        // extra, which is "[自定义消息]" when it was built by MessageInfoUtil.
        if (info.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM && customMessageDrawListener != null) {
            customMessageDrawListener.onDraw(new ICustomMessageViewGroup() {
                @Override
                public void addMessageContentView(View view) {
                    row.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
                }

                @Override
                public void addMessageItemView(View view) {
                    // Only views already in the row are cleared. A content view added after this
                    // call stacks on top of the item view in the same row.
                    row.removeAllViews();
                    row.addView(view);
                }
            }, info);
        } else {
            TextView content = new TextView(getContext());
            content.setText(info.getExtra() == null ? "" : String.valueOf(info.getExtra()));
            content.setTextSize(TypedValue.COMPLEX_UNIT_SP, chatContextFontSize);
            content.setTextColor(info.isSelf() ? rightChatContentFontColor : leftChatContentFontColor);
            Drawable bubble = info.isSelf() ? rightBubble : leftBubble;
            if (bubble != null) {
                // Each row gets its own copy of the bubble through its constant state, because one
                // Drawable shared by several views would share their bounds and state.
                content.setBackground(bubble.getConstantState() != null ? bubble.getConstantState().newDrawable() : bubble);
            }
            content.setPadding(dp(10), dp(8), dp(10), dp(8));
            row.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setAvatarRadius(int radius) {
        avatarRadius = radius;
    }

    public void setAvatarSize(int[] size) {
        avatarSize = size;
    }

    public void setLeftNameVisibility(int visibility) {
        leftNameVisibility = visibility;
    }

    public void setRightNameVisibility(int visibility) {
        rightNameVisibility = visibility;
    }

    public void setLeftBubble(Drawable bubble) {
        leftBubble = bubble;
    }

    public void setRightBubble(Drawable bubble) {
        rightBubble = bubble;
    }

    public void setChatContextFontSize(int size) {
        chatContextFontSize = size;
    }

    public void setLeftChatContentFontColor(int color) {
        leftChatContentFontColor = color;
    }

    public void setRightChatContentFontColor(int color) {
        rightChatContentFontColor = color;
    }

    public void setChatTimeFontSize(int size) {
        chatTimeFontSize = size;
    }

    public void setTipsMessageBubble(Drawable bubble) {
        tipsMessageBubble = bubble;
    }

    public void setTipsMessageFontSize(int size) {
        tipsMessageFontSize = size;
    }

    public void setTipsMessageFontColor(int color) {
        tipsMessageFontColor = color;
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        customMessageDrawListener = listener;
    }
}

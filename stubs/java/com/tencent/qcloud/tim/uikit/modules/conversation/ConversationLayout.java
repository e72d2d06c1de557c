/* Stand-in for Tencent IM TUIKit (com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout): the chat list; there is no IM service here, so it holds no conversation. */
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ConversationLayout extends FrameLayout {
    private final TextView emptyView;

    public ConversationLayout(Context context) {
        this(context, null);
    }

    public ConversationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyView = new TextView(context);
        emptyView.setTextColor(Color.GRAY);
        emptyView.setGravity(Gravity.CENTER);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void initDefault() {
        emptyView.setText("暂无会话");
    }
}

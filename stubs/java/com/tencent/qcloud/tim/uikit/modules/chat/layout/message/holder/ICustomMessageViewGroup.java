/* Stand-in for Tencent IM TUIKit (com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup): where a custom message's own view goes. */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import android.view.View;

public interface ICustomMessageViewGroup {
    /** Puts the view in the message's bubble area. */
    void addMessageContentView(View view);

    /** Puts the view as the whole message row. */
    void addMessageItemView(View view);
}

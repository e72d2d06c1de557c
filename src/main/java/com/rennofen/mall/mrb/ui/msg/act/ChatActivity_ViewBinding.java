/*
 * Finds the views with ids chat_ll and chat_layout inside a source view, by default the activity
 * window's decor view, and stores them in the activity's fields, failing at once if either is
 * missing or has the wrong type. unbind clears those fields again and may run only once per
 * binding.
 */
package com.rennofen.mall.mrb.ui.msg.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    target.chatLl = Utils.findRequiredViewAsType(source, R.id.chat_ll, "field 'chatLl'", LinearLayout.class);
    target.chatLayout = Utils.findRequiredViewAsType(source, R.id.chat_layout, "field 'chatLayout'", ChatLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivity target = this.target;
    // Because target is nulled right after this check, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatLl = null;
    target.chatLayout = null;
  }
}

/*
 * Binds the message list screen's views to the fields of a MsgListActivity and routes taps on
 * three of them to its onClick. The constructor looks up each view by id in a source view, casts
 * it to the field's type and stores it on the target. It also attaches a debouncing click listener
 * to the system message row, the service message row and the chat "read" text. unbind reverses
 * this. It nulls every bound field and detaches the three listeners, and it may run only once per
 * binding instance.
 */
package com.rennofen.mall.mrb.ui.msg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MsgListActivity_ViewBinding implements Unbinder {
  private MsgListActivity target;

  private View systemMessageRlView;

  private View serviceMessageRlView;

  private View chatMessageReadView;

  @UiThread
  public MsgListActivity_ViewBinding(MsgListActivity target) {
    // With no explicit source, views are searched under the activity window's decor view, so the
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgListActivity_ViewBinding(final MsgListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The description string names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    view = Utils.findRequiredView(source, R.id.system_message_rl, "field 'systemMessageRl' and method 'onClick'");
    target.systemMessageRl = Utils.castView(view, R.id.system_message_rl, "field 'systemMessageRl'", RelativeLayout.class);
    // Keeps the clicked view in this binding so unbind can remove its listener later. The target
    // field is nulled there first, so it cannot be used for that.
    systemMessageRlView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks. All three listeners call the
    // same target.onClick, which must tell the rows apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.systemMessagePoint = Utils.findRequiredViewAsType(source, R.id.system_message_point, "field 'systemMessagePoint'", AppCompatTextView.class);
    target.systemMessageTime = Utils.findRequiredViewAsType(source, R.id.system_message_time, "field 'systemMessageTime'", AppCompatTextView.class);
    target.systemMessageTips = Utils.findRequiredViewAsType(source, R.id.system_message_tips, "field 'systemMessageTips'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.service_message_rl, "field 'serviceMessageRl' and method 'onClick'");
    target.serviceMessageRl = Utils.castView(view, R.id.service_message_rl, "field 'serviceMessageRl'", RelativeLayout.class);
    serviceMessageRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.serviceMessagePoint = Utils.findRequiredViewAsType(source, R.id.service_message_point, "field 'serviceMessagePoint'", AppCompatTextView.class);
    target.serviceMessageTime = Utils.findRequiredViewAsType(source, R.id.service_message_time, "field 'serviceMessageTime'", AppCompatTextView.class);
    target.serviceMessageTips = Utils.findRequiredViewAsType(source, R.id.service_message_tips, "field 'serviceMessageTips'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.chat_message_read, "field 'chatMessageRead' and method 'onClick'");
    target.chatMessageRead = Utils.castView(view, R.id.chat_message_read, "field 'chatMessageRead'", AppCompatTextView.class);
    chatMessageReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.chatMessageLl = Utils.findRequiredViewAsType(source, R.id.chat_message_ll, "field 'chatMessageLl'", LinearLayout.class);
    // msgList is the conversation list widget from the Tencent IM UI kit, bound like the other
    // plain fields with no click handling.
    target.msgList = Utils.findRequiredViewAsType(source, R.id.msg_list, "field 'msgList'", ConversationLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgListActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing, because target was
    // cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a later unbind hits the check above even if the steps below
    // throw.
    this.target = null;

    target.titleBar = null;
    target.systemMessageRl = null;
    target.systemMessagePoint = null;
    target.systemMessageTime = null;
    target.systemMessageTips = null;
    target.serviceMessageRl = null;
    target.serviceMessagePoint = null;
    target.serviceMessageTime = null;
    target.serviceMessageTips = null;
    target.chatMessageRead = null;
    target.chatMessageLl = null;
    target.msgList = null;

    // Removing the listeners drops their captured reference to the activity. Each saved view is
    // then cleared so this binding no longer holds the layout.
    systemMessageRlView.setOnClickListener(null);
    systemMessageRlView = null;
    serviceMessageRlView.setOnClickListener(null);
    serviceMessageRlView = null;
    chatMessageReadView.setOnClickListener(null);
    chatMessageReadView = null;
  }
}

/*
 * Looks up the refund detail screen's views under a root view, stores them in the activity's
 * fields, and sends clicks on four of them (chat, phone, reject, agree) to the activity's single
 * onViewClicked handler. The constructor does every lookup at once, and unbind later nulls the
 * same fields and detaches the four listeners, so each binding is used once: bind first, unbind
 * after. The four clickable views are also kept in this object's own fields, because unbind still
 * needs them after the activity's references are cleared.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class RefundDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which also marks the binding as
   * spent.
   */
  private RefundDetailActivity target;

  /**
   * Kept apart from target.ivChat so unbind can still reach the view to remove its listener; the
   * same holds for phoneView, rejectView and agreeView.
   */
  private View chatView;

  private View phoneView;

  private View rejectView;

  private View agreeView;

  /**
   * Uses the window's decor view as root, so every id is searched across the whole activity
   * window; the layout must already be set on the window.
   */
  @UiThread
  public RefundDetailActivity_ViewBinding(RefundDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws if the id is absent, and the typed variants also throw if the
   * view has another class; the quoted text names the field in that error. One missing view
   * therefore aborts the whole binding.
   */
  @UiThread
  public RefundDetailActivity_ViewBinding(RefundDetailActivity target, View source) {
    this.target = target;

    // Reused holder for each clickable view: it is found once, cast for the field, saved for
    // unbind and then given its listener.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvTimeCountdown = Utils.findRequiredViewAsType(source, R.id.tv_time_countdown, "field 'tvTimeCountdown'", TextView.class);
    target.ivCustomerAvatar = Utils.findRequiredViewAsType(source, R.id.iv_customer_avatar, "field 'ivCustomerAvatar'", TTImageView.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_chat, "field 'ivChat' and method 'onViewClicked'");
    target.ivChat = Utils.castView(view, R.id.iv_chat, "field 'ivChat'", ImageView.class);
    chatView = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself, so a fast double
    // tap reaches onViewClicked once. All four listeners call the same handler, which must tell
    // them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onViewClicked'");
    target.ivPhone = Utils.castView(view, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", TTImageView.class);
    target.ivCardCover = Utils.findRequiredViewAsType(source, R.id.iv_card_cover, "field 'ivCardCover'", TTImageView.class);
    target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvRefundAmount = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'tvRefundAmount'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvHandleTime = Utils.findRequiredViewAsType(source, R.id.tv_handle_time, "field 'tvHandleTime'", TextView.class);
    target.rlHandleTime = Utils.findRequiredViewAsType(source, R.id.rl_handle_time, "field 'rlHandleTime'", RelativeLayout.class);
    target.tvHandlePerson = Utils.findRequiredViewAsType(source, R.id.tv_handle_person, "field 'tvHandlePerson'", TextView.class);
    target.rlHandlePerson = Utils.findRequiredViewAsType(source, R.id.rl_handle_person, "field 'rlHandlePerson'", RelativeLayout.class);
    target.tvRefundNum = Utils.findRequiredViewAsType(source, R.id.tv_refund_num, "field 'tvRefundNum'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.rvEvidence = Utils.findRequiredViewAsType(source, R.id.rv_evidence, "field 'rvEvidence'", MyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_reject, "field 'tvReject' and method 'onViewClicked'");
    target.tvReject = Utils.castView(view, R.id.tv_reject, "field 'tvReject'", TextView.class);
    rejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llAudit = Utils.findRequiredViewAsType(source, R.id.ll_audit, "field 'llAudit'", LinearLayout.class);
    target.ivStep1 = Utils.findRequiredViewAsType(source, R.id.iv_step_1, "field 'ivStep1'", ImageView.class);
    target.ivStep2 = Utils.findRequiredViewAsType(source, R.id.iv_step_2, "field 'ivStep2'", ImageView.class);
    // Bound as a plain View, so no cast or class check is made.
    target.gap2 = Utils.findRequiredView(source, R.id.gap2, "field 'gap2'");
    target.ivStep3 = Utils.findRequiredViewAsType(source, R.id.iv_step_3, "field 'ivStep3'", ImageView.class);
    target.tvStep1 = Utils.findRequiredViewAsType(source, R.id.tv_step_1, "field 'tvStep1'", TextView.class);
    target.tvStep2 = Utils.findRequiredViewAsType(source, R.id.tv_step_2, "field 'tvStep2'", TextView.class);
    target.tvStep3 = Utils.findRequiredViewAsType(source, R.id.tv_step_3, "field 'tvStep3'", TextView.class);
    target.tvTypeTag = Utils.findRequiredViewAsType(source, R.id.tv_type_tag, "field 'tvTypeTag'", TextView.class);
    target.rlDesc = Utils.findRequiredViewAsType(source, R.id.rl_desc, "field 'rlDesc'", RelativeLayout.class);
    target.rlEvidence = Utils.findRequiredViewAsType(source, R.id.rl_evidence, "field 'rlEvidence'", RelativeLayout.class);
  }

  /**
   * A second call throws because target is already null. The activity reference is dropped before
   * its fields are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    RefundDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.scrollView = null;
    target.tvState = null;
    target.tvTimeCountdown = null;
    target.ivCustomerAvatar = null;
    target.tvCustomer = null;
    target.ivChat = null;
    target.ivPhone = null;
    target.ivIcon = null;
    target.ivCardCover = null;
    target.tvItemName = null;
    target.tvPrice = null;
    target.tvCount = null;
    target.tvRefundAmount = null;
    target.tvReason = null;
    target.tvApplyTime = null;
    target.tvHandleTime = null;
    target.rlHandleTime = null;
    target.tvHandlePerson = null;
    target.rlHandlePerson = null;
    target.tvRefundNum = null;
    target.tvOrderNum = null;
    target.tvDesc = null;
    target.rvEvidence = null;
    target.tvReject = null;
    target.tvAgree = null;
    target.llAudit = null;
    target.ivStep1 = null;
    target.ivStep2 = null;
    target.gap2 = null;
    target.ivStep3 = null;
    target.tvStep1 = null;
    target.tvStep2 = null;
    target.tvStep3 = null;
    target.tvTypeTag = null;
    target.rlDesc = null;
    target.rlEvidence = null;

    // Each anonymous listener captures target, so removing it stops the views from keeping the
    // activity reachable.
    chatView.setOnClickListener(null);
    chatView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    rejectView.setOnClickListener(null);
    rejectView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}

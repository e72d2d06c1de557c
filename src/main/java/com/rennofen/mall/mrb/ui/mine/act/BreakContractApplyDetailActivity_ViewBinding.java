/*
 * Binds the detail screen's views from the layout to the activity's fields by resource id, and
 * wires the reject, agree and delete buttons to the activity's shared onViewClicked handler. Every
 * lookup is required, so each id must exist in the layout with the expected type or construction
 * fails. The three clickable views are also kept in this object so that unbind can detach their
 * listeners. unbind then clears the activity's fields and may run only once.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class BreakContractApplyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks this binding as cleared.
   */
  private BreakContractApplyDetailActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view in the constructor.
   */
  private View agreeView;

  private View rejectView;

  private View deleteView;

  @UiThread
  public BreakContractApplyDetailActivity_ViewBinding(BreakContractApplyDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BreakContractApplyDetailActivity_ViewBinding(final BreakContractApplyDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it is fetched as a plain View, cast into the typed field,
    // then stored for unbind.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", TTImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvApplyReason = Utils.findRequiredViewAsType(source, R.id.tv_apply_reason, "field 'tvApplyReason'", TextView.class);
    target.tvSignTime = Utils.findRequiredViewAsType(source, R.id.tv_sign_time, "field 'tvSignTime'", TextView.class);
    target.tvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'tvApplyTime'", TextView.class);
    target.tvRejectReason = Utils.findRequiredViewAsType(source, R.id.tv_reject_reason, "field 'tvRejectReason'", TextView.class);
    target.tvRejectTime = Utils.findRequiredViewAsType(source, R.id.tv_reject_time, "field 'tvRejectTime'", TextView.class);
    target.llReject = Utils.findRequiredViewAsType(source, R.id.ll_reject, "field 'llReject'", LinearLayout.class);
    // The description names both the field and the method, so a failed lookup reports both users
    // of this id.
    view = Utils.findRequiredView(source, R.id.tv_reject, "field 'tvReject' and method 'onViewClicked'");
    target.tvReject = Utils.castView(view, R.id.tv_reject, "field 'tvReject'", TextView.class);
    rejectView = view;
    // All three listeners forward to the same onViewClicked, which must tell the buttons apart by
    // the clicked view; debouncing drops rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
    target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BreakContractApplyDetailActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to views so they are not reachable through the activity
    // after unbind.
    target.titleBar = null;
    target.tvState = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvGender = null;
    target.tvAge = null;
    target.tvTime = null;
    target.tvApplyReason = null;
    target.tvSignTime = null;
    target.tvApplyTime = null;
    target.tvRejectReason = null;
    target.tvRejectTime = null;
    target.llReject = null;
    target.tvReject = null;
    target.tvAgree = null;
    target.tvDelete = null;
    target.rlBottom = null;
    target.scrollView = null;

    // Listeners are removed because each one captures target and would otherwise keep the activity
    // reachable from its view.
    rejectView.setOnClickListener(null);
    rejectView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}

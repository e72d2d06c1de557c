/*
 * Connects AuditStateActivity's @BindView fields and its onViewClicked handler to views in a
 * layout. The constructor finds each required view by id and assigns it to the matching field. For
 * the eight clickable text views, it also keeps a private reference and installs a listener that
 * calls onViewClicked. unbind reverses all of this: it clears the activity's fields, detaches and
 * drops every listener, and may run only once per binding.
 */
package com.rennofen.mall.mrb.ui.login.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AuditStateActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private AuditStateActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still remove the listeners after those
   * fields are nulled.
   */
  private View tvCreateProjectView;
  private View tvAddStaffView;
  private View tvToHomeView;
  private View tvAuthAgainView;
  private View tvCheckInfoView;
  private View tvFollowServiceAccountView;
  private View tvCallServiceView;
  private View tvMsgContactView;

  @UiThread
  public AuditStateActivity_ViewBinding(AuditStateActivity target) {
    // Searches from the window's decor view, so the activity's content layout must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuditStateActivity_ViewBinding(final AuditStateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not a CommonTitleBar; the
    // description string only feeds that error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvStateDesc = Utils.findRequiredViewAsType(source, R.id.tv_state_desc, "field 'tvStateDesc'", TextView.class);
    // Clickable views are fetched untyped first, so the same View can be saved for listener
    // cleanup, and then cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_create_project, "field 'tvCreateProject' and method 'onViewClicked'");
    target.tvCreateProject = Utils.castView(view, R.id.tv_create_project, "field 'tvCreateProject'", TextView.class);
    tvCreateProjectView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_staff, "field 'tvAddStaff' and method 'onViewClicked'");
    target.tvAddStaff = Utils.castView(view, R.id.tv_add_staff, "field 'tvAddStaff'", TextView.class);
    tvAddStaffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_home, "field 'tvToHome' and method 'onViewClicked'");
    target.tvToHome = Utils.castView(view, R.id.tv_to_home, "field 'tvToHome'", TextView.class);
    tvToHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_auth_again, "field 'tvAuthAgain' and method 'onViewClicked'");
    target.tvAuthAgain = Utils.castView(view, R.id.tv_auth_again, "field 'tvAuthAgain'", TextView.class);
    tvAuthAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_info, "field 'tvCheckInfo' and method 'onViewClicked'");
    target.tvCheckInfo = Utils.castView(view, R.id.tv_check_info, "field 'tvCheckInfo'", TextView.class);
    tvCheckInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_follow_service_account, "field 'tvFollowServiceAccount' and method 'onViewClicked'");
    target.tvFollowServiceAccount = Utils.castView(view, R.id.tv_follow_service_account, "field 'tvFollowServiceAccount'", TextView.class);
    tvFollowServiceAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_service, "field 'tvCallService' and method 'onViewClicked'");
    target.tvCallService = Utils.castView(view, R.id.tv_call_service, "field 'tvCallService'", TextView.class);
    tvCallServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_msg_contact, "field 'tvMsgContact' and method 'onViewClicked'");
    target.tvMsgContact = Utils.castView(view, R.id.tv_msg_contact, "field 'tvMsgContact'", TextView.class);
    tvMsgContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llContent and the first four fields are bound without any listener.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuditStateActivity target = this.target;
    // A second call throws instead of working on an already cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call fails the check above.
    this.target = null;

    // Nulling the fields releases the activity's references to the views.
    target.titleBar = null;
    target.ivState = null;
    target.tvState = null;
    target.tvStateDesc = null;
    target.tvCreateProject = null;
    target.tvAddStaff = null;
    target.tvToHome = null;
    target.tvAuthAgain = null;
    target.tvCheckInfo = null;
    target.tvFollowServiceAccount = null;
    target.tvCallService = null;
    target.tvMsgContact = null;
    target.llContent = null;

    // Each listener is removed before its reference is dropped. Every saved view is dereferenced
    // here, so the constructor must have completed.
    tvCreateProjectView.setOnClickListener(null);
    tvCreateProjectView = null;
    tvAddStaffView.setOnClickListener(null);
    tvAddStaffView = null;
    tvToHomeView.setOnClickListener(null);
    tvToHomeView = null;
    tvAuthAgainView.setOnClickListener(null);
    tvAuthAgainView = null;
    tvCheckInfoView.setOnClickListener(null);
    tvCheckInfoView = null;
    tvFollowServiceAccountView.setOnClickListener(null);
    tvFollowServiceAccountView = null;
    tvCallServiceView.setOnClickListener(null);
    tvCallServiceView = null;
    tvMsgContactView.setOnClickListener(null);
    tvMsgContactView = null;
  }
}

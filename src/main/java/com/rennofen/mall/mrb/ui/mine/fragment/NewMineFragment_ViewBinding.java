/*
 * Connects NewMineFragment's view fields to the views in a root layout and routes clicks on twelve
 * views to its onViewClicked. The constructor looks up each id, assigns the typed fields on the
 * fragment and keeps every clickable view in a private field of its own. unbind reverses this: it
 * nulls the fragment fields and detaches each listener, and it may run only once, after which the
 * fragment's view fields are null.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.mrb.R;

public class NewMineFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which is how a second unbind call is detected.
   */
  private NewMineFragment target;

  /**
   * Click targets are held here apart from the fragment fields, so unbind can still detach their
   * listeners after those fields are nulled.
   */
  private View viewTvState;

  private View viewRlSwitchStore;

  private View viewRlPersonalInfo;

  private View viewRlRealAuth;

  private View viewRlBaseInfo;

  private View viewRlCompanyInfo;

  private View viewRlBecomeSignBeau;

  private View viewRlSignStoreInfo;

  private View viewRlAbout;

  private View viewRlCustomerService;

  private View viewRlLogout;

  private View viewRlInviteCode;

  @UiThread
  public NewMineFragment_ViewBinding(final NewMineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view in turn.
    View view;
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", TTImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tv_post, "field 'tvPost'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
    // A view that is both a field and a click target is found once, cast to the field type,
    // remembered and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_state, "field 'tvState' and method 'onViewClicked'");
    target.tvState = Utils.castView(view, R.id.tv_state, "field 'tvState'", TextView.class);
    viewTvState = view;
    // ButterKnife's DebouncingOnClickListener drops repeat clicks arriving before the first is
    // handled and passes the view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPermission = Utils.findRequiredViewAsType(source, R.id.tv_permission, "field 'tvPermission'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_switch_store, "field 'rlSwitchStore' and method 'onViewClicked'");
    target.rlSwitchStore = Utils.castView(view, R.id.rl_switch_store, "field 'rlSwitchStore'", RelativeLayout.class);
    viewRlSwitchStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personal_info, "field 'rlPersonalInfo' and method 'onViewClicked'");
    target.rlPersonalInfo = Utils.castView(view, R.id.rl_personal_info, "field 'rlPersonalInfo'", RelativeLayout.class);
    viewRlPersonalInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_real_auth, "field 'rlRealAuth' and method 'onViewClicked'");
    target.rlRealAuth = Utils.castView(view, R.id.rl_real_auth, "field 'rlRealAuth'", RelativeLayout.class);
    viewRlRealAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_base_info, "field 'rlBaseInfo' and method 'onViewClicked'");
    target.rlBaseInfo = Utils.castView(view, R.id.rl_base_info, "field 'rlBaseInfo'", RelativeLayout.class);
    viewRlBaseInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A plain View field, so no cast is needed.
    target.lineBaseInfo = Utils.findRequiredView(source, R.id.line_base_info, "field 'lineBaseInfo'");
    view = Utils.findRequiredView(source, R.id.rl_company_info, "field 'rlCompanyInfo' and method 'onViewClicked'");
    target.rlCompanyInfo = Utils.castView(view, R.id.rl_company_info, "field 'rlCompanyInfo'", RelativeLayout.class);
    viewRlCompanyInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCompanyInfo = Utils.findRequiredViewAsType(source, R.id.tv_company_info, "field 'tvCompanyInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_become_sign_beau, "field 'rlBecomeSignBeau' and method 'onViewClicked'");
    target.rlBecomeSignBeau = Utils.castView(view, R.id.rl_become_sign_beau, "field 'rlBecomeSignBeau'", RelativeLayout.class);
    viewRlBecomeSignBeau = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sign_store_info, "field 'rlSignStoreInfo' and method 'onViewClicked'");
    target.rlSignStoreInfo = Utils.castView(view, R.id.rl_sign_store_info, "field 'rlSignStoreInfo'", RelativeLayout.class);
    viewRlSignStoreInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This row and the next three have no fragment field; only their listeners are set, and the
    // views are remembered for unbind.
    view = Utils.findRequiredView(source, R.id.rl_customer_service, "method 'onViewClicked'");
    viewRlCustomerService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
    viewRlAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_logout, "method 'onViewClicked'");
    viewRlLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite_code, "method 'onViewClicked'");
    viewRlInviteCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMineFragment target = this.target;
    // A second call finds target already null and throws, so unbind must run exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the check above fails on any later call.
    this.target = null;

    // Every view field on the fragment is nulled so it no longer holds the old views.
    target.ivAvatar = null;
    target.tvName = null;
    target.tvPost = null;
    target.tvAccount = null;
    target.tvState = null;
    target.tvPermission = null;
    target.rlSwitchStore = null;
    target.rlPersonalInfo = null;
    target.rlRealAuth = null;
    target.rlBaseInfo = null;
    target.lineBaseInfo = null;
    target.rlCompanyInfo = null;
    target.tvCompanyInfo = null;
    target.rlBecomeSignBeau = null;
    target.rlSignStoreInfo = null;

    // Each anonymous listener captures target, so clearing it keeps the detached views from
    // holding the fragment.
    viewTvState.setOnClickListener(null);
    viewTvState = null;
    viewRlSwitchStore.setOnClickListener(null);
    viewRlSwitchStore = null;
    viewRlPersonalInfo.setOnClickListener(null);
    viewRlPersonalInfo = null;
    viewRlRealAuth.setOnClickListener(null);
    viewRlRealAuth = null;
    viewRlBaseInfo.setOnClickListener(null);
    viewRlBaseInfo = null;
    viewRlCompanyInfo.setOnClickListener(null);
    viewRlCompanyInfo = null;
    viewRlBecomeSignBeau.setOnClickListener(null);
    viewRlBecomeSignBeau = null;
    viewRlSignStoreInfo.setOnClickListener(null);
    viewRlSignStoreInfo = null;
    viewRlCustomerService.setOnClickListener(null);
    viewRlCustomerService = null;
    viewRlAbout.setOnClickListener(null);
    viewRlAbout = null;
    viewRlLogout.setOnClickListener(null);
    viewRlLogout = null;
    viewRlInviteCode.setOnClickListener(null);
    viewRlInviteCode = null;
  }
}

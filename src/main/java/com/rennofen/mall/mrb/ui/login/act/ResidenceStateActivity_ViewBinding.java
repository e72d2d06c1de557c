/*
 * Binds ResidenceStateActivity's view fields to views in a layout and sends clicks on seven
 * buttons to its onViewClicked. The constructor finds each required view by id and keeps its own
 * reference to every clickable view. If a view is missing or has the wrong type, it fails with a
 * message naming the field. unbind undoes this exactly once: it nulls the activity's fields,
 * detaches each click listener and drops the references. A second call throws.
 */
package com.rennofen.mall.mrb.ui.login.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ResidenceStateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as already released.
   */
  private ResidenceStateActivity target;

  /**
   * Kept so that unbind can still detach the listener after the activity's own field is nulled.
   */
  private View tvCallServiceView;

  private View tvEnterHomeView;

  private View tvCheckStoreInfoView;

  private View tvCheckRecruitingView;

  private View tvCheckDetailView;

  private View tvEditDetailView;

  private View tvOutView;

  @UiThread
  public ResidenceStateActivity_ViewBinding(ResidenceStateActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResidenceStateActivity_ViewBinding(final ResidenceStateActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. The view is found as a plain View first and then cast into
    // the field, so a failure message can name both the field and the click method.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvStateDesc = Utils.findRequiredViewAsType(source, R.id.tv_state_desc, "field 'tvStateDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_call_service, "field 'tvCallService' and method 'onViewClicked'");
    target.tvCallService = Utils.castView(view, R.id.tv_call_service, "field 'tvCallService'", TextView.class);
    tvCallServiceView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enter_home, "field 'tvEnterHome' and method 'onViewClicked'");
    target.tvEnterHome = Utils.castView(view, R.id.tv_enter_home, "field 'tvEnterHome'", TextView.class);
    tvEnterHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_store_info, "field 'tvCheckStoreInfo' and method 'onViewClicked'");
    target.tvCheckStoreInfo = Utils.castView(view, R.id.tv_check_store_info, "field 'tvCheckStoreInfo'", TextView.class);
    tvCheckStoreInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_recruiting, "field 'tvCheckRecruiting' and method 'onViewClicked'");
    target.tvCheckRecruiting = Utils.castView(view, R.id.tv_check_recruiting, "field 'tvCheckRecruiting'", TextView.class);
    tvCheckRecruitingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_detail, "field 'tvCheckDetail' and method 'onViewClicked'");
    target.tvCheckDetail = Utils.castView(view, R.id.tv_check_detail, "field 'tvCheckDetail'", TextView.class);
    tvCheckDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_detail, "field 'tvEditDetail' and method 'onViewClicked'");
    target.tvEditDetail = Utils.castView(view, R.id.tv_edit_detail, "field 'tvEditDetail'", TextView.class);
    tvEditDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_out, "field 'tvOut' and method 'onViewClicked'");
    target.tvOut = Utils.castView(view, R.id.tv_out, "field 'tvOut'", TextView.class);
    tvOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ResidenceStateActivity target = this.target;
    // Calling unbind a second time is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivState = null;
    target.tvState = null;
    target.tvStateDesc = null;
    target.tvCallService = null;
    target.tvEnterHome = null;
    target.tvCheckStoreInfo = null;
    target.tvCheckRecruiting = null;
    target.tvCheckDetail = null;
    target.tvEditDetail = null;
    target.tvOut = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners that capture target.
    tvCallServiceView.setOnClickListener(null);
    tvCallServiceView = null;
    tvEnterHomeView.setOnClickListener(null);
    tvEnterHomeView = null;
    tvCheckStoreInfoView.setOnClickListener(null);
    tvCheckStoreInfoView = null;
    tvCheckRecruitingView.setOnClickListener(null);
    tvCheckRecruitingView = null;
    tvCheckDetailView.setOnClickListener(null);
    tvCheckDetailView = null;
    tvEditDetailView.setOnClickListener(null);
    tvEditDetailView = null;
    tvOutView.setOnClickListener(null);
    tvOutView = null;
  }
}

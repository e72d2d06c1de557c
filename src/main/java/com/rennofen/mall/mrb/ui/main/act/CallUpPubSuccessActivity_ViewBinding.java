/*
 * Connects the call-up published screen's views to its activity for the Butter Knife Unbinder
 * contract. The constructor finds each required view by id under a source view and stores it in
 * the activity's fields. It sends three clickable views to the activity's onViewClicked handler
 * through debouncing listeners. Those three views are also kept here so unbind can detach their
 * listeners. unbind may run only once, and afterwards the activity's bound fields are null.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.radarScanView.RadarScanView;
import com.rennofen.mall.mrb.widgets.radarScanView.RandomViewLayout2;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class CallUpPubSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then uses the null as its already-unbound marker.
   */
  private CallUpPubSuccessActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the next two fields serve the same
   * purpose.
   */
  private View viewCheckCallUp;

  private View viewCancel;

  private View viewArrangeBeau;

  @UiThread
  public CallUpPubSuccessActivity_ViewBinding(CallUpPubSuccessActivity target) {
    // Searches from the window's decor view, so every id below must be inside the activity's
    // content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallUpPubSuccessActivity_ViewBinding(final CallUpPubSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type; the quoted text
    // names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.tvCallUpCount = Utils.findRequiredViewAsType(source, R.id.tv_call_up_count, "field 'tvCallUpCount'", TextView.class);
    target.radarView = Utils.findRequiredViewAsType(source, R.id.radar_view, "field 'radarView'", RadarScanView.class);
    target.randomLayout = Utils.findRequiredViewAsType(source, R.id.random_layout, "field 'randomLayout'", RandomViewLayout2.class);
    // This view is both a field and a click source, so it is found untyped first, cast for the
    // field, and kept in viewCheckCallUp.
    view = Utils.findRequiredView(source, R.id.tv_check_call_up, "field 'tvCheckCallUp' and method 'onViewClicked'");
    target.tvCheckCallUp = Utils.castView(view, R.id.tv_check_call_up, "field 'tvCheckCallUp'", TextView.class);
    viewCheckCallUp = view;
    // The debouncing listener drops a repeat click that arrives before clicks are re-enabled on
    // the main thread, so one tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCountdownSec = Utils.findRequiredViewAsType(source, R.id.tv_countdown_sec, "field 'tvCountdownSec'", TextView.class);
    target.tvCountdownMin = Utils.findRequiredViewAsType(source, R.id.tv_countdown_min, "field 'tvCountdownMin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    // The arrange view gets only a listener and no activity field, so unbind clears only its
    // listener and this reference.
    view = Utils.findRequiredView(source, R.id.tv_arrange_beau, "method 'onViewClicked'");
    viewArrangeBeau = view;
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
    CallUpPubSuccessActivity target = this.target;
    // A second call fails here instead of acting on fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvCallUpCount = null;
    target.radarView = null;
    target.randomLayout = null;
    target.tvCheckCallUp = null;
    target.tvCountdownSec = null;
    target.tvCountdownMin = null;
    target.tvCancel = null;
    target.rlAll = null;

    // Removing the listeners drops the reference to the activity that each anonymous listener
    // holds.
    viewCheckCallUp.setOnClickListener(null);
    viewCheckCallUp = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewArrangeBeau.setOnClickListener(null);
    viewArrangeBeau = null;
  }
}

/*
 * Connects the call-up settings dialog to its layout. The constructor finds the content container,
 * the four distance options, the two input fields, the close icon and the save button. It stores
 * the views the dialog has fields for and sends every click to the dialog's single onViewClicked,
 * which switches on the view id. unbind must run exactly once; it nulls the dialog's fields and
 * detaches all six click listeners.
 */
package com.rennofen.mall.mrb.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;

public class CallUpSettingsDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and the guard in unbind depends on that.
   */
  private CallUpSettingsDialog target;

  /**
   * The six clickable views are kept here only so unbind can remove their listeners.
   */
  private View tv5kmView;

  private View tv10kmView;

  private View tv15kmView;

  private View tvCityView;

  private View ivCloseView;

  private View btnSaveView;

  @UiThread
  public CallUpSettingsDialog_ViewBinding(CallUpSettingsDialog target, View source) {
    this.target = target;

    View view;
    // llContent is bound as a field only, with no click handler, since the dialog uses it as the
    // LoadSir target.
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // For views that are both a field and a click target, the view is found once, then castView
    // checks its class before it is stored on the dialog.
    view = Utils.findRequiredView(source, R.id.tv_5km, "field 'tv5km' and method 'onViewClicked'");
    target.tv5km = Utils.castView(view, R.id.tv_5km, "field 'tv5km'", TextView.class);
    tv5kmView = view;
    // Each option's debouncing listener drops repeated quick clicks, but every accepted click
    // still goes to the same onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_10km, "field 'tv10km' and method 'onViewClicked'");
    target.tv10km = Utils.castView(view, R.id.tv_10km, "field 'tv10km'", TextView.class);
    tv10kmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_15km, "field 'tv15km' and method 'onViewClicked'");
    target.tv15km = Utils.castView(view, R.id.tv_15km, "field 'tv15km'", TextView.class);
    tv15kmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    tvCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The two input fields get no listeners, so save reads their text on demand.
    target.etApplauseRate = Utils.findRequiredViewAsType(source, R.id.et_applause_rate, "field 'etApplauseRate'", EditText.class);
    target.etServiceCount = Utils.findRequiredViewAsType(source, R.id.et_service_count, "field 'etServiceCount'", EditText.class);
    // The close icon and save button have no dialog fields, so only the local view references are
    // kept.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
    // The debouncing here keeps a quick double tap on save from starting two save requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CallUpSettingsDialog target = this.target;
    // A second unbind throws here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.tv5km = null;
    target.tv10km = null;
    target.tv15km = null;
    target.tvCity = null;
    target.etApplauseRate = null;
    target.etServiceCount = null;

    // Listeners are removed before the stored views are dropped, so later clicks cannot reach the
    // dialog.
    tv5kmView.setOnClickListener(null);
    tv5kmView = null;
    tv10kmView.setOnClickListener(null);
    tv10kmView = null;
    tv15kmView.setOnClickListener(null);
    tv15kmView = null;
    tvCityView.setOnClickListener(null);
    tvCityView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}

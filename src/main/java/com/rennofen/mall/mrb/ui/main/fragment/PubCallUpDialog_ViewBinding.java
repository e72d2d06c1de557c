/*
 * Wires PubCallUpDialog to its layout. It looks up the four clickable views, assigns the two
 * TextView fields and routes every click to onViewClicked. It keeps references to the views so
 * unbind can detach the listeners and clear the fields, and unbind may run only once.
 */
package com.rennofen.mall.mrb.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;

public class PubCallUpDialog_ViewBinding implements Unbinder {
  private PubCallUpDialog target;

  private View tvThisStoreView;
  private View tvNearView;
  private View tvSettingView;
  private View tvConfirmView;

  /**
   * findRequiredView throws if an id is missing from the layout, and its message names the field
   * or method. DebouncingOnClickListener ignores further clicks until the current one has been
   * dispatched.
   */
  @UiThread
  public PubCallUpDialog_ViewBinding(PubCallUpDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_this_store, "field 'tvThisStore' and method 'onViewClicked'");
    target.tvThisStore = Utils.castView(view, R.id.tv_this_store, "field 'tvThisStore'", TextView.class);
    tvThisStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_near, "field 'tvNear' and method 'onViewClicked'");
    target.tvNear = Utils.castView(view, R.id.tv_near, "field 'tvNear'", TextView.class);
    tvNearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_setting and tv_confirm only get a click handler, so no field on the target is set for
    // them.
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onViewClicked'");
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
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
    PubCallUpDialog target = this.target;
    // A second call throws instead of passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvThisStore = null;
    target.tvNear = null;

    // Clearing the listeners stops the views from holding the dialog through the anonymous
    // classes.
    tvThisStoreView.setOnClickListener(null);
    tvThisStoreView = null;
    tvNearView.setOnClickListener(null);
    tvNearView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}

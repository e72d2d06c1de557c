/*
 * Wires the member-source dialog to its layout: it looks up the two text views and the wheel by id
 * and routes both text views' clicks to onViewClicked. unbind clears those fields and click
 * listeners after the view is gone.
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
import com.contrarywind.view.WheelView;

public class VipSourceDialog_ViewBinding implements Unbinder {
  private VipSourceDialog target;

  private View cancelView;

  private View confirmView;

  @UiThread
  public VipSourceDialog_ViewBinding(final VipSourceDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description if the layout lacks the id, so layout ids and
    // field names must stay in sync.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // Kept so that unbind can remove the click listener.
    cancelView = view;
    // Filters out rapid repeat taps before forwarding to the dialog's click handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Also fails with the description if the view with this id is not a WheelView.
    target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheelView, "field 'wheelView'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipSourceDialog target = this.target;
    // A second call throws, so unbind must run exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvConfirm = null;
    target.wheelView = null;

    // Removing the listeners stops a late click from reaching a dialog whose view fields are
    // already null.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}

/*
 * Connects the bill settlement dialog to its layout: the constructor finds the cancel text view,
 * the confirm text view and the wheel view under the given root, stores them in the dialog's
 * fields, and sends clicks on the two text views to the dialog's onViewClicked. unbind must run
 * once, after which the fields and listeners are cleared and a second call throws.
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

public class BillSettlementDialog_ViewBinding implements Unbinder {
  private BillSettlementDialog target;

  private View tvCancelView;

  private View tvConfirmView;

  @UiThread
  public BillSettlementDialog_ViewBinding(BillSettlementDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the root, and the quoted text names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // The view is kept so unbind can remove its click listener.
    tvCancelView = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The wheel view gets no listener, so it needs no stored reference for unbind.
    target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheelView, "field 'wheelView'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillSettlementDialog target = this.target;
    // This guard makes a second unbind fail fast rather than act on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvConfirm = null;
    target.wheelView = null;

    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}

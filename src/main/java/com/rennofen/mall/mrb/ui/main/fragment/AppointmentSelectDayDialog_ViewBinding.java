/*
 * Binds the dialog's views. It looks up the required rcv RecyclerView and the iv_return view and
 * sends clicks on iv_return through a debouncing listener to onWidgtClick. unbind undoes this once
 * by clearing the field and the click listener, and a second call throws IllegalStateException.
 */
package com.rennofen.mall.mrb.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;

public class AppointmentSelectDayDialog_ViewBinding implements Unbinder {
  private AppointmentSelectDayDialog target;

  private View viewIvReturn;

  @UiThread
  public AppointmentSelectDayDialog_ViewBinding(AppointmentSelectDayDialog target, View source) {
    this.target = target;

    View view;
    target.rcv = Utils.findRequiredViewAsType(source, R.id.rcv, "field 'rcv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_return, "method 'onWidgtClick'");
    viewIvReturn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWidgtClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentSelectDayDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any repeat unbind fails fast at the null check.
    this.target = null;

    target.rcv = null;

    viewIvReturn.setOnClickListener(null);
    viewIvReturn = null;
  }
}

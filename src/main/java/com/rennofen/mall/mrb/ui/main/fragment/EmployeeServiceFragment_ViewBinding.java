/*
 * Wires the four menu rows of EmployeeServiceFragment to its onViewClicked handler, and detaches
 * them on unbind. Each row view is kept in a field so that unbind can remove its listener. The
 * fields and the target are then cleared, so nothing keeps the fragment or its views afterwards.
 */
package com.rennofen.mall.mrb.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;

public class EmployeeServiceFragment_ViewBinding implements Unbinder {
  private EmployeeServiceFragment target;

  private View llTrainingView;

  private View llAuthView;

  private View llTestView;

  private View llSupplyView;

  @UiThread
  public EmployeeServiceFragment_ViewBinding(final EmployeeServiceFragment target, View source) {
    this.target = target;

    View view;
    // Each row is required by id, so a layout without it fails here, with the quoted method name
    // in the error.
    view = Utils.findRequiredView(source, R.id.ll_training, "method 'onViewClicked'");
    llTrainingView = view;
    // The debouncing listener drops clicks that come in quick succession, so a fast double tap
    // opens the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_auth, "method 'onViewClicked'");
    llAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_test, "method 'onViewClicked'");
    llTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_supply, "method 'onViewClicked'");
    llSupplyView = view;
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
    // A second unbind throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Listeners are removed before the references are dropped, so the row views no longer point
    // back at the fragment.
    llTrainingView.setOnClickListener(null);
    llTrainingView = null;
    llAuthView.setOnClickListener(null);
    llAuthView = null;
    llTestView.setOnClickListener(null);
    llTestView = null;
    llSupplyView.setOnClickListener(null);
    llSupplyView = null;
  }
}

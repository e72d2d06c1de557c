/*
 * Binds the recycler list and refresh container of an AppointmentListItemFragment from a given
 * root view, and clears both in unbind().
 */
package com.rennofen.mall.mrb.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppointmentListItemFragment_ViewBinding implements Unbinder {
  private AppointmentListItemFragment target;

  /**
   * Takes an explicit source view because a fragment's views sit under its own inflated root, not
   * a window decor view.
   */
  @UiThread
  public AppointmentListItemFragment_ViewBinding(AppointmentListItemFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentListItemFragment target = this.target;
    // A second unbind() throws IllegalStateException, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

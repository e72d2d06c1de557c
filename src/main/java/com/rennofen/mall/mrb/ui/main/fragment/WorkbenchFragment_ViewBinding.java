/*
 * Binds the workbench list view from the layout by id and clears the reference on unbind; a second
 * unbind throws.
 */
package com.rennofen.mall.mrb.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;

public class WorkbenchFragment_ViewBinding implements Unbinder {
  private WorkbenchFragment target;

  @UiThread
  public WorkbenchFragment_ViewBinding(WorkbenchFragment target, View source) {
    this.target = target;

    // Fails with the description if the view is missing or is not a MyRecyclerView.
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rvItems'", MyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkbenchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvItems = null;
  }
}

/*
 * Assigns a CompanyAnailysisFragment's refresh layout and recycler view from the given root view,
 * and clears them on unbind. Views must exist under source before construction, and unbind may run
 * only once, because it nulls target and then throws on a repeat call.
 */
package com.rennofen.mall.mrb.ui.analysis.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CompanyAnailysisFragment_ViewBinding implements Unbinder {
  private CompanyAnailysisFragment target;

  @UiThread
  public CompanyAnailysisFragment_ViewBinding(CompanyAnailysisFragment target, View source) {
    this.target = target;

    // Either lookup throws when its id is absent or the view has a different type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyAnailysisFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}

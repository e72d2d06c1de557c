/*
 * Wires AnalysisDataListActivity's three @BindView fields to views found by id, and nulls them
 * again on unbind. The single-argument constructor searches the activity's window decor view; the
 * other searches the view it is given.
 */
package com.rennofen.mall.mrb.ui.analysis.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AnalysisDataListActivity_ViewBinding implements Unbinder {
  private AnalysisDataListActivity target;

  @UiThread
  public AnalysisDataListActivity_ViewBinding(AnalysisDataListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnalysisDataListActivity_ViewBinding(AnalysisDataListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not the expected class, and names the
    // field in the message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisDataListActivity target = this.target;
    // A second unbind fails fast instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}

/*
 * Binds the fragment's five annotated view fields from the inflated root by resource id and clears
 * them again on unbind. Each lookup is a required one, so a missing id or a view of another class
 * fails at bind time instead of leaving a null field. The binding holds the fragment until unbind.
 */
package com.rennofen.mall.mrb.ui.analysis.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BrandAnailysisFragment_ViewBinding implements Unbinder {
  private BrandAnailysisFragment target;

  @UiThread
  public BrandAnailysisFragment_ViewBinding(BrandAnailysisFragment target, View source) {
    this.target = target;

    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_store, "field 'rlTitle'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandAnailysisFragment target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitle = null;
    target.tvName = null;
    target.ivDown = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}

/*
 * A ButterKnife view binding: the constructor looks up the fragment's seven views by id in the
 * source view and assigns them to its fields, failing if any is missing or has the wrong type, and
 * unbind clears them again.
 */
package com.rennofen.mall.mrb.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BillServiceFragment_ViewBinding implements Unbinder {
  private BillServiceFragment target;

  @UiThread
  public BillServiceFragment_ViewBinding(BillServiceFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView_Category = Utils.findRequiredViewAsType(source, R.id.recyclerView_Category, "field 'recyclerView_Category'", RecyclerView.class);
    target.ll_recyclerView = Utils.findRequiredViewAsType(source, R.id.ll_recyclerView, "field 'll_recyclerView'", LinearLayout.class);
    target.tv_seletc_num = Utils.findRequiredViewAsType(source, R.id.tv_seletc_num, "field 'tv_seletc_num'", TextView.class);
    target.btn_settlement = Utils.findRequiredViewAsType(source, R.id.btn_settlement, "field 'btn_settlement'", Button.class);
    target.ll_bill = Utils.findRequiredViewAsType(source, R.id.ll_bill, "field 'll_bill'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillServiceFragment target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The view fields are set to null so the fragment no longer holds these views.
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.recyclerView_Category = null;
    target.ll_recyclerView = null;
    target.tv_seletc_num = null;
    target.btn_settlement = null;
    target.ll_bill = null;
  }
}

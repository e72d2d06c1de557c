/*
 * Connects the fragment's annotated view fields to the inflated layout and later disconnects them.
 * The constructor looks up each id in the source view and assigns the fragment field of the
 * matching type. unbind stores null into the same eight fields so the fragment stops holding the
 * views. A binding can be cleared only once.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.SlidingLayer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WithdrawalBalanceFragment_ViewBinding implements Unbinder {
  private WithdrawalBalanceFragment target;

  @UiThread
  public WithdrawalBalanceFragment_ViewBinding(WithdrawalBalanceFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the id is missing or the view has
    // another type, so all eight views must exist in the layout. Fields without a binding
    // annotation, such as the brand view, are left untouched.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    target.rd_brand = Utils.findRequiredViewAsType(source, R.id.rd_brand, "field 'rd_brand'", RadioButton.class);
    target.mSlidingLayer = Utils.findRequiredViewAsType(source, R.id.store_sliding_menu, "field 'mSlidingLayer'", SlidingLayer.class);
    target.mViewStubBrand = Utils.findRequiredViewAsType(source, R.id.store_brand_view, "field 'mViewStubBrand'", ViewStub.class);
    target.rd_balance = Utils.findRequiredViewAsType(source, R.id.rd_balance, "field 'rd_balance'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalBalanceFragment target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.rd_brand = null;
    target.mSlidingLayer = null;
    target.mViewStubBrand = null;
    target.rd_balance = null;
  }
}

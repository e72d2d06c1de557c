/*
 * Binds the six view fields of CardDeductionRecordFragment to views looked up by id in the
 * inflated layout, and sets them back to null on unbind. The constructor must run after the layout
 * exists, because every lookup is required. unbind must be called at most once.
 */
package com.rennofen.mall.mrb.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CardDeductionRecordFragment_ViewBinding implements Unbinder {
  private CardDeductionRecordFragment target;

  /**
   * Each required lookup fails with an exception if the id is absent from source or the view has a
   * different type, so layout and fields must stay in step.
   */
  @UiThread
  public CardDeductionRecordFragment_ViewBinding(CardDeductionRecordFragment target, View source) {
    this.target = target;

    target.rbWaitPay = Utils.findRequiredViewAsType(source, R.id.rb_wait_pay, "field 'rbWaitPay'", RadioButton.class);
    target.rbCompleted = Utils.findRequiredViewAsType(source, R.id.rb_completed, "field 'rbCompleted'", RadioButton.class);
    target.rbCanceled = Utils.findRequiredViewAsType(source, R.id.rb_canceled, "field 'rbCanceled'", RadioButton.class);
    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rgGroup'", RadioGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields are nulled, so a second unbind reaches the null
    // check and throws instead of running twice.
    CardDeductionRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbWaitPay = null;
    target.rbCompleted = null;
    target.rbCanceled = null;
    target.rgGroup = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

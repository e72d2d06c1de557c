/*
 * Binds a CardVoucherFragment's radio group, list and refresh layout from its root view; unbind()
 * nulls them and can run only once.
 */
package com.rennofen.mall.mrb.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CardVoucherFragment_ViewBinding implements Unbinder {
  private CardVoucherFragment target;

  /**
   * There is no window-based constructor here, so the root must be passed in and the fragment's
   * view must be inflated first.
   */
  @UiThread
  public CardVoucherFragment_ViewBinding(CardVoucherFragment target, View source) {
    this.target = target;

    // Each required lookup throws if its id is missing or the view has another type, naming the
    // field in the message.
    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rgGroup'", RadioGroup.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardVoucherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgGroup = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

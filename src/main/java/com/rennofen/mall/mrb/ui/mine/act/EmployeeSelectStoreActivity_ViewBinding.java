/*
 * Binds EmployeeSelectStoreActivity's title bar, list, refresh layout and confirm button from a
 * root view, and forwards confirm clicks to onViewClicked. unbind clears those four fields and the
 * button's listener, and throws if it is called twice.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class EmployeeSelectStoreActivity_ViewBinding implements Unbinder {
  private EmployeeSelectStoreActivity target;

  private View btnSureView;

  @UiThread
  public EmployeeSelectStoreActivity_ViewBinding(EmployeeSelectStoreActivity target) {
    // Searches from the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeeSelectStoreActivity_ViewBinding(final EmployeeSelectStoreActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the quoted field when the id is
    // missing or the view has the wrong class.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'mBtnSure' and method 'onViewClicked'");
    target.mBtnSure = Utils.castView(view, R.id.btn_sure, "field 'mBtnSure'", Button.class);
    // The button is kept here so unbind can remove the debouncing listener, which captures the
    // activity.
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeSelectStoreActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mBtnSure = null;

    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}

/*
 * Looks up the title bar, recycler view and refresh layout by id in a source view, which is the
 * window's decor view by default, and assigns them to the activity's fields. Any missing id or
 * wrong view type fails with IllegalStateException. unbind clears those fields and the stored
 * target, so calling it a second time throws.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.MyCommonTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AttachEmpTotalIncomeActivity_ViewBinding implements Unbinder {
  private AttachEmpTotalIncomeActivity target;

  @UiThread
  public AttachEmpTotalIncomeActivity_ViewBinding(AttachEmpTotalIncomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttachEmpTotalIncomeActivity_ViewBinding(AttachEmpTotalIncomeActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", MyCommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttachEmpTotalIncomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes a repeated unbind fail at the null check.
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

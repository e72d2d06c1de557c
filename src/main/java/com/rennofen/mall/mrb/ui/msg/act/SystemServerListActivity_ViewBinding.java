/*
 * Finds the title bar, recycler view and refresh layout by id in a source view, the decor view by
 * default, and assigns them to the activity's fields. Each lookup throws if its view is missing or
 * has another type, so the layout must contain all three. unbind nulls the same fields and works
 * only once.
 */
package com.rennofen.mall.mrb.ui.msg.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SystemServerListActivity_ViewBinding implements Unbinder {
  private SystemServerListActivity target;

  @UiThread
  public SystemServerListActivity_ViewBinding(SystemServerListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemServerListActivity_ViewBinding(SystemServerListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemServerListActivity target = this.target;
    // Since target is cleared right after this check, calling unbind a second time fails here
    // instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

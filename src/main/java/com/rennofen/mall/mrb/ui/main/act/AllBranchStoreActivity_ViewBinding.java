/*
 * Binds AllBranchStoreActivity's title bar, RecyclerView and SmartRefreshLayout fields to their
 * views by ID, and nulls them on unbind. The one-argument constructor searches the activity
 * window's decor view. findRequiredViewAsType fails when an ID is absent or the view has another
 * type. unbind works only once, because it clears target before touching the fields.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AllBranchStoreActivity_ViewBinding implements Unbinder {
  private AllBranchStoreActivity target;

  @UiThread
  public AllBranchStoreActivity_ViewBinding(AllBranchStoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllBranchStoreActivity_ViewBinding(AllBranchStoreActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllBranchStoreActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

/*
 * Connects the title bar, RecyclerView and SmartRefreshLayout of the artisans list to the
 * activity's fields, looking each one up by id in a root view. unbind nulls the three fields and
 * drops the activity reference, after which it cannot be called again. The one-argument
 * constructor uses the window's decor view as the root.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ArtisansListActivity_ViewBinding implements Unbinder {
  private ArtisansListActivity target;

  @UiThread
  public ArtisansListActivity_ViewBinding(ArtisansListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArtisansListActivity_ViewBinding(ArtisansListActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent from the root or its view is not of the
    // given class, naming the field in the message.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtisansListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any second call fails at the check above.
    this.target = null;

    target.titlebar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

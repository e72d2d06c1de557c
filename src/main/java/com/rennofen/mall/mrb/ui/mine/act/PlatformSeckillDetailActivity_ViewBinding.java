/*
 * Looks up four views of PlatformSeckillDetailActivity by id and assigns them to its fields: the
 * title bar, the refresh layout, the list and the bottom button. When no root view is given, it
 * searches the window's decor view. findRequiredViewAsType fails if an id is missing or has the
 * wrong type. unbind nulls all four fields and throws if it is called a second time.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class PlatformSeckillDetailActivity_ViewBinding implements Unbinder {
  private PlatformSeckillDetailActivity target;

  @UiThread
  public PlatformSeckillDetailActivity_ViewBinding(PlatformSeckillDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformSeckillDetailActivity_ViewBinding(PlatformSeckillDetailActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    // The layout id refreshLayout is assigned to the field smartRefreshLayout, so the id and the
    // field name differ.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvBtnBottom = Utils.findRequiredViewAsType(source, R.id.tv_btn_bottom, "field 'tvBtnBottom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformSeckillDetailActivity target = this.target;
    // A second unbind would find target already null and throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.tvBtnBottom = null;
  }
}

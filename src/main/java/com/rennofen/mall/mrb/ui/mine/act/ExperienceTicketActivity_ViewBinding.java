/*
 * Binds the title bar, RecyclerView and SmartRefreshLayout of ExperienceTicketActivity by id from
 * a source view, which defaults to the window's decor view. unbind sets those fields back to null.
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

public class ExperienceTicketActivity_ViewBinding implements Unbinder {
  private ExperienceTicketActivity target;

  @UiThread
  public ExperienceTicketActivity_ViewBinding(ExperienceTicketActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExperienceTicketActivity_ViewBinding(ExperienceTicketActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException that names the field if the id is absent or the
    // view is not the expected type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExperienceTicketActivity target = this.target;
    // target is cleared first, so a repeated unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

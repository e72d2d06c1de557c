/*
 * Looks up the activity's title bar, list and publish button in a view tree, assigns them to its
 * fields, and clears them on unbind. The one-argument constructor uses the window's decor view as
 * the tree. Each lookup throws if the id is missing or the view has the wrong type.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class PublishSecKillActivity_ViewBinding implements Unbinder {
  private PublishSecKillActivity target;

  @UiThread
  public PublishSecKillActivity_ViewBinding(PublishSecKillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishSecKillActivity_ViewBinding(PublishSecKillActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
    target.tvBtnPublish = Utils.findRequiredViewAsType(source, R.id.tv_btn_publish, "field 'tvBtnPublish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishSecKillActivity target = this.target;
    // target is nulled on the first unbind, so a second unbind throws instead of clearing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.tvBtnPublish = null;
  }
}

/*
 * Binds AppointCommentDetailActivity's title bar, RecyclerView and InputLayout fields by view ID,
 * and nulls them on unbind. The one-argument constructor searches the activity window's decor
 * view. findRequiredViewAsType fails when an ID is missing or the view has another type. unbind
 * clears target before the fields, so calling it twice throws IllegalStateException.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AppointCommentDetailActivity_ViewBinding implements Unbinder {
  private AppointCommentDetailActivity target;

  @UiThread
  public AppointCommentDetailActivity_ViewBinding(AppointCommentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointCommentDetailActivity_ViewBinding(AppointCommentDetailActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // inputLayout must be bound before the activity's initEvent, which configures it and installs
    // the send handler.
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'inputLayout'", InputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointCommentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.inputLayout = null;
  }
}

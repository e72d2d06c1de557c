/*
 * Connects the four view fields of CommentAndAppendFragment to views found by id in its layout,
 * and clears them again on unbind. The constructor fills the fields. unbind may run only once: it
 * drops the target and nulls each field, so the fragment holds no views once its layout is gone.
 */
package com.rennofen.mall.mrb.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CommentAndAppendFragment_ViewBinding implements Unbinder {
  private CommentAndAppendFragment target;

  @UiThread
  public CommentAndAppendFragment_ViewBinding(CommentAndAppendFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing view or a view of another type fails at bind time,
    // with the quoted field name in the error.
    target.layoutFlow = Utils.findRequiredViewAsType(source, R.id.layout_flow, "field 'layoutFlow'", TagFlowLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'inputLayout'", InputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentAndAppendFragment target = this.target;
    // A second unbind throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutFlow = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.inputLayout = null;
  }
}

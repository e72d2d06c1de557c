/*
 * Binds the fragment's annotated view fields to views found in the given root and routes taps on
 * its two sort headers to onViewClicked. The constructor looks up each view by id and casts it to
 * the field's type. It keeps references to the two clickable headers so unbind can detach their
 * listeners later. unbind clears every field and listener and may run only once; a second call
 * throws IllegalStateException.
 */
package com.rennofen.mall.mrb.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.SlidingLayer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UnAuthCloudStoreFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private UnAuthCloudStoreFragment target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View rlAllView;
  private View rlCreateTimeView;

  @UiThread
  public UnAuthCloudStoreFragment_ViewBinding(final UnAuthCloudStoreFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error when the id is missing or the view has a different
    // type; the description string names the field in that error.
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.ivDownAll = Utils.findRequiredViewAsType(source, R.id.iv_down_all, "field 'ivDownAll'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_all, "field 'rlAll' and method 'onViewClicked'");
    target.rlAll = Utils.castView(view, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    rlAllView = view;
    // Taps go through a debouncing listener, so a quick repeated tap reaches onViewClicked once
    // rather than opening or sorting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.ivUpCreateTime = Utils.findRequiredViewAsType(source, R.id.iv_up_create_time, "field 'ivUpCreateTime'", ImageView.class);
    target.ivDownCreateTime = Utils.findRequiredViewAsType(source, R.id.iv_down_create_time, "field 'ivDownCreateTime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_create_time, "field 'rlCreateTime' and method 'onViewClicked'");
    target.rlCreateTime = Utils.castView(view, R.id.rl_create_time, "field 'rlCreateTime'", RelativeLayout.class);
    rlCreateTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.shadowView = Utils.findRequiredView(source, R.id.shadow_view, "field 'shadowView'");
    target.popViewStub = Utils.findRequiredViewAsType(source, R.id.category_view, "field 'popViewStub'", ViewStub.class);
    target.slidingLayer = Utils.findRequiredViewAsType(source, R.id.sliding_layer, "field 'slidingLayer'", SlidingLayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnAuthCloudStoreFragment target = this.target;
    // Guards against a second unbind, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAll = null;
    target.ivDownAll = null;
    target.rlAll = null;
    target.tvCreateTime = null;
    target.ivUpCreateTime = null;
    target.ivDownCreateTime = null;
    target.rlCreateTime = null;
    target.llSort = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.shadowView = null;
    target.popViewStub = null;
    target.slidingLayer = null;

    // Listeners are removed through the stored header views because the target's fields were just
    // cleared.
    rlAllView.setOnClickListener(null);
    rlAllView = null;
    rlCreateTimeView.setOnClickListener(null);
    rlCreateTimeView = null;
  }
}

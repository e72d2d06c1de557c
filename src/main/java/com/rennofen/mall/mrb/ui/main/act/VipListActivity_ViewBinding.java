/*
 * Connects VipListActivity's view fields to the views found under a source view, and clears them
 * on unbind. Each required id is looked up and cast to the field's type. iv_add and tv_stores also
 * get a debouncing click listener that forwards to the activity's onViewClicked, which branches on
 * the view id. The binder keeps those two views so that unbind can detach their listeners after
 * nulling the activity's fields, and a second unbind throws.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.SlidingLayer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class VipListActivity_ViewBinding implements Unbinder {
  private VipListActivity target;

  /**
   * Binder-owned references to the clickable views, used only by unbind to remove their listeners.
   */
  private View ivAddView;

  private View tvStoresView;

  @UiThread
  public VipListActivity_ViewBinding(VipListActivity target) {
    // The window's decor view is the lookup root, so the layout must be set first or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipListActivity_ViewBinding(final VipListActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_stores, "field 'tvStores' and method 'onViewClicked'");
    target.tvStores = Utils.castView(view, R.id.tv_stores, "field 'tvStores'", TextView.class);
    tvStoresView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound with no cast, because the field's type is plain View.
    target.mShadowView = Utils.findRequiredView(source, R.id.store_shadow_view, "field 'mShadowView'");
    // The stub object itself is bound. After inflation the stub leaves the view hierarchy, but
    // this field still refers to it.
    target.mViewStubCategory = Utils.findRequiredViewAsType(source, R.id.vs_project_category, "field 'mViewStubCategory'", ViewStub.class);
    target.mSlidingLayer = Utils.findRequiredViewAsType(source, R.id.store_sliding_menu, "field 'mSlidingLayer'", SlidingLayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipListActivity target = this.target;
    // Fails on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etSearch = null;
    target.ivAdd = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvStores = null;
    target.mShadowView = null;
    target.mViewStubCategory = null;
    target.mSlidingLayer = null;

    ivAddView.setOnClickListener(null);
    ivAddView = null;
    tvStoresView.setOnClickListener(null);
    tvStoresView = null;
  }
}

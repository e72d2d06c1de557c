/*
 * Looks up eighteen views of CompanyAppointmentActivity under one root and assigns each one to the
 * field of the same purpose. These views cover the title bar, drawer and filter panel, search box,
 * list with refresh, store tags, state and type texts, and a stub. No click handlers are attached
 * here. unbind() nulls the same eighteen fields and guards against being called twice.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CompanyAppointmentActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind(); afterwards it is null, and that marks this binding
   * as spent.
   */
  private CompanyAppointmentActivity target;

  @UiThread
  public CompanyAppointmentActivity_ViewBinding(CompanyAppointmentActivity target) {
    // The root is the decor view, so this constructor works only after the content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyAppointmentActivity_ViewBinding(CompanyAppointmentActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view is not of the
    // given class. A layout change that drops or retypes any of these views therefore fails as
    // soon as the screen binds.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.layoutFilter = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'layoutFilter'", NestedScrollView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rlFilter = Utils.findRequiredViewAsType(source, R.id.rl_filter, "field 'rlFilter'", RelativeLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.flowlayoutStore = Utils.findRequiredViewAsType(source, R.id.flowlayout_store, "field 'flowlayoutStore'", TagFlowLayout.class);
    target.tvWaitService = Utils.findRequiredViewAsType(source, R.id.tv_wait_service, "field 'tvWaitService'", TextView.class);
    target.tvHasCompleted = Utils.findRequiredViewAsType(source, R.id.tv_has_completed, "field 'tvHasCompleted'", TextView.class);
    target.tvHasCancel = Utils.findRequiredViewAsType(source, R.id.tv_has_cancel, "field 'tvHasCancel'", TextView.class);
    target.tvStoreService = Utils.findRequiredViewAsType(source, R.id.tv_store_service, "field 'tvStoreService'", TextView.class);
    target.tvDoorService = Utils.findRequiredViewAsType(source, R.id.tv_door_service, "field 'tvDoorService'", TextView.class);
    // Bound as the stub itself. Once the stub is inflated it leaves the hierarchy, so this field
    // then holds a detached stub, not the inflated content.
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
    target.tvSelectStore = Utils.findRequiredViewAsType(source, R.id.tv_select_store, "field 'tvSelectStore'", TextView.class);
    target.tvSelectState = Utils.findRequiredViewAsType(source, R.id.tv_select_state, "field 'tvSelectState'", TextView.class);
    target.tvSelectType = Utils.findRequiredViewAsType(source, R.id.tv_select_type, "field 'tvSelectType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyAppointmentActivity target = this.target;
    // Throws on a repeated call because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so that code running after unbind sees null instead of views from a torn-down layout.
    target.titleBar = null;
    target.drawerLayout = null;
    target.layoutFilter = null;
    target.llBottom = null;
    target.rlFilter = null;
    target.etSearch = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.flowlayoutStore = null;
    target.tvWaitService = null;
    target.tvHasCompleted = null;
    target.tvHasCancel = null;
    target.tvStoreService = null;
    target.tvDoorService = null;
    target.viewStub = null;
    target.tvSelectStore = null;
    target.tvSelectState = null;
    target.tvSelectType = null;
  }
}

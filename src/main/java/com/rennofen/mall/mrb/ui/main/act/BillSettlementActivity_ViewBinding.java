/*
 * Looks up each view field of a BillSettlementActivity by its layout id and assigns it, then sets
 * all of them back to null on unbind. Construction binds all fifteen required views in one pass,
 * searching either the activity's window decor view or a given root view. Unbind may run only
 * once, because a second call throws.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.SlidingLayer;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class BillSettlementActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are bound; unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private BillSettlementActivity target;

  @UiThread
  public BillSettlementActivity_ViewBinding(BillSettlementActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillSettlementActivity_ViewBinding(BillSettlementActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent under source or the
    // view is not of the requested class, so a layout change that drops or retypes one of these
    // ids breaks binding at construction.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_seletc_num = Utils.findRequiredViewAsType(source, R.id.tv_seletc_num, "field 'tv_seletc_num'", TextView.class);
    target.btn_waitOrder = Utils.findRequiredViewAsType(source, R.id.btn_waitOrder, "field 'btn_waitOrder'", Button.class);
    target.btn_settlement = Utils.findRequiredViewAsType(source, R.id.btn_settlement, "field 'btn_settlement'", Button.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.mSlidingLayer = Utils.findRequiredViewAsType(source, R.id.store_sliding_menu, "field 'mSlidingLayer'", SlidingLayer.class);
    target.mViewStubRules = Utils.findRequiredViewAsType(source, R.id.vs_rules, "field 'mViewStubRules'", ViewStub.class);
    target.ll_vipUser = Utils.findRequiredViewAsType(source, R.id.ll_vipUser, "field 'll_vipUser'", LinearLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.iv_headPhoto = Utils.findRequiredViewAsType(source, R.id.iv_headPhoto, "field 'iv_headPhoto'", TTImageView.class);
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.tv_mobilePhone = Utils.findRequiredViewAsType(source, R.id.tv_mobilePhone, "field 'tv_mobilePhone'", TextView.class);
    target.iv_user_delete = Utils.findRequiredViewAsType(source, R.id.iv_user_delete, "field 'iv_user_delete'", ImageView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillSettlementActivity target = this.target;
    // Guards against a second unbind: the first call clears target just below, so any later call
    // ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views; any code that reads them
    // after unbind sees null.
    target.titleBar = null;
    target.mRecyclerView = null;
    target.tv_seletc_num = null;
    target.btn_waitOrder = null;
    target.btn_settlement = null;
    target.et_search = null;
    target.mSlidingLayer = null;
    target.mViewStubRules = null;
    target.ll_vipUser = null;
    target.ll_search = null;
    target.iv_headPhoto = null;
    target.tv_userName = null;
    target.tv_mobilePhone = null;
    target.iv_user_delete = null;
    target.ll_bottom = null;
  }
}

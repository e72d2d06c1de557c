/*
 * Connects the views of a CompanyOrderActivity layout to the activity's fields and sends clicks on
 * seven of them to the activity's single onViewClicked(View) handler. The constructor looks up
 * each view by resource id under a root view, casts it to the field's declared type and stores it
 * on the activity. Clickable views are also kept in this binder's own fields so their listeners
 * can be removed later. unbind may run only once; it undoes every field assignment and listener
 * the constructor made.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.zhy.view.flowlayout.TagFlowLayout;

/**
 * Holds the references needed to undo the bindings; becomes unusable after unbind.
 */
public class CompanyOrderActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which is how a repeated unbind is detected.
   */
  private CompanyOrderActivity target;

  /**
   * Each of these clickable-view fields keeps the exact view that received a listener, so unbind
   * can detach it even when the activity itself has no field for that view.
   */
  private View viewTvConfirm;

  private View viewTvCancel;

  private View viewTvHadPay;

  private View viewTvFilter;

  private View viewTvReset;

  private View viewTvComplete;

  private View viewTvWaitPay;

  /**
   * Searches the whole window's decor view, so the activity's content view must already be set;
   * otherwise every required lookup fails.
   */
  @UiThread
  public CompanyOrderActivity_ViewBinding(CompanyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyOrderActivity_ViewBinding(final CompanyOrderActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The description names both the field and the click method, so a missing tv_filter produces
    // an error that identifies every binding depending on it.
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    viewTvFilter = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks; the clicked view is passed on so
    // onViewClicked can tell the buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rlFilter = Utils.findRequiredViewAsType(source, R.id.rl_filter, "field 'rlFilter'", RelativeLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.tvSelectStore = Utils.findRequiredViewAsType(source, R.id.tv_select_store, "field 'tvSelectStore'", TextView.class);
    target.flowlayoutStore = Utils.findRequiredViewAsType(source, R.id.flowlayout_store, "field 'flowlayoutStore'", TagFlowLayout.class);
    target.tvSelectState = Utils.findRequiredViewAsType(source, R.id.tv_select_state, "field 'tvSelectState'", TextView.class);
    // The wait-pay, had-pay, complete and cancel views follow the same pattern: one lookup serves
    // as both field and click source.
    view = Utils.findRequiredView(source, R.id.tv_wait_pay, "field 'tvWaitPay' and method 'onViewClicked'");
    target.tvWaitPay = Utils.castView(view, R.id.tv_wait_pay, "field 'tvWaitPay'", TextView.class);
    viewTvWaitPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_had_pay, "field 'tvHadPay' and method 'onViewClicked'");
    target.tvHadPay = Utils.castView(view, R.id.tv_had_pay, "field 'tvHadPay'", TextView.class);
    viewTvHadPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onViewClicked'");
    target.tvComplete = Utils.castView(view, R.id.tv_complete, "field 'tvComplete'", TextView.class);
    viewTvComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutFilter = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'layoutFilter'", NestedScrollView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.viewStub = Utils.findRequiredViewAsType(source, R.id.viewStub, "field 'viewStub'", ViewStub.class);
    // tv_reset and tv_confirm are bound for clicks only, with no field on the activity, so the
    // binder's references are the only way to reach them in unbind.
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    viewTvReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Unbinding clears every activity field, then removes each listener so the detached views no
   * longer hold the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    CompanyOrderActivity target = this.target;
    // A second call fails fast instead of dereferencing views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so any later call takes the exception path above.
    this.target = null;

    target.titleBar = null;
    target.etSearch = null;
    target.tvFilter = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.rlFilter = null;
    target.drawerLayout = null;
    target.tvSelectStore = null;
    target.flowlayoutStore = null;
    target.tvSelectState = null;
    target.tvWaitPay = null;
    target.tvHadPay = null;
    target.tvComplete = null;
    target.tvCancel = null;
    target.layoutFilter = null;
    target.llBottom = null;
    target.viewStub = null;

    // Listeners are removed before the view references are dropped, because after nulling them
    // there would be no way to reach those views.
    viewTvFilter.setOnClickListener(null);
    viewTvFilter = null;
    viewTvWaitPay.setOnClickListener(null);
    viewTvWaitPay = null;
    viewTvHadPay.setOnClickListener(null);
    viewTvHadPay = null;
    viewTvComplete.setOnClickListener(null);
    viewTvComplete = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvReset.setOnClickListener(null);
    viewTvReset = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
  }
}

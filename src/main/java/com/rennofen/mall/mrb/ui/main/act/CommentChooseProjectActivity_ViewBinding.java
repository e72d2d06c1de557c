/*
 * Binds the views of a CommentChooseProjectActivity to its fields by looking up each id under one
 * root view. Clicks on the category text, the sort text and the bottom bar all go to the
 * activity's single onViewClicked(View), which has to tell them apart by the clicked view. The
 * three clickable views are also kept in this object so unbind() can remove their listeners. The
 * constructor runs once after the layout exists, and unbind() clears every field and may be called
 * only once.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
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
import com.rennofen.mall.mrb.widgets.SlidingLayer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class CommentChooseProjectActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind() sets it to null, and that null is how a second unbind() is
   * detected.
   */
  private CommentChooseProjectActivity target;

  /**
   * Kept only so unbind() can detach the click listener set on this view; viewTvSort and
   * viewLlBottom serve the same purpose.
   */
  private View viewTvCategory;

  private View viewTvSort;

  private View viewLlBottom;

  @UiThread
  public CommentChooseProjectActivity_ViewBinding(CommentChooseProjectActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentChooseProjectActivity_ViewBinding(final CommentChooseProjectActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.slidingMenu = Utils.findRequiredViewAsType(source, R.id.sliding_menu, "field 'slidingMenu'", SlidingLayer.class);
    target.shadowView = Utils.findRequiredView(source, R.id.shadow_view, "field 'shadowView'");
    // findRequiredView throws IllegalStateException naming the field and method if the id is
    // missing. castView then checks the widget type, so a retyped view fails here at bind time
    // rather than later.
    view = Utils.findRequiredView(source, R.id.tv_category, "field 'tvCategory' and method 'onViewClicked'");
    target.tvCategory = Utils.castView(view, R.id.tv_category, "field 'tvCategory'", TextView.class);
    viewTvCategory = view;
    // The debouncing listener drops extra clicks that arrive before it re-enables itself on the
    // main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onViewClicked'");
    target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
    viewTvSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.vsProjectCategory = Utils.findRequiredViewAsType(source, R.id.vs_project_category, "field 'vsProjectCategory'", ViewStub.class);
    target.vsRules = Utils.findRequiredViewAsType(source, R.id.vs_rules, "field 'vsRules'", ViewStub.class);
    view = Utils.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom' and method 'onViewClicked'");
    target.ll_bottom = Utils.castView(view, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    viewLlBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentChooseProjectActivity target = this.target;
    // Fails fast on a repeated unbind instead of silently running the teardown twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etSearch = null;
    target.slidingMenu = null;
    target.shadowView = null;
    target.tvCategory = null;
    target.tvSort = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.vsProjectCategory = null;
    target.vsRules = null;
    target.ll_bottom = null;
    target.rlSearch = null;

    // Each anonymous listener captures the activity, so leaving it on the view would keep the
    // activity reachable through the view tree after unbinding.
    viewTvCategory.setOnClickListener(null);
    viewTvCategory = null;
    viewTvSort.setOnClickListener(null);
    viewTvSort = null;
    viewLlBottom.setOnClickListener(null);
    viewLlBottom = null;
  }
}

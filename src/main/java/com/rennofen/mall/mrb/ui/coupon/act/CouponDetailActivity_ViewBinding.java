/*
 * Connects CouponDetailActivity's annotated view fields to views found under a given root, and
 * routes clicks on six controls to the activity's onViewClicked. The constructor does every lookup
 * and listener setup at once; unbind reverses both and may run only once. Lookups use
 * ButterKnife's required-view helpers, so a missing id or a view of the wrong type fails at bind
 * time instead of surfacing later as a null field.
 */
package com.rennofen.mall.mrb.ui.coupon.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class CouponDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; setting it to null there is what marks the bindings as cleared.
   */
  private CouponDetailActivity target;

  /**
   * Each clickable view is kept separately so unbind can detach its listener after the activity's
   * own fields have been nulled.
   */
  private View viewCheckDrawWays;

  private View viewCheckUseScope;

  private View viewFinish;

  private View viewDelete;

  private View viewDeleteButton;

  private View viewEditButton;

  @UiThread
  public CouponDetailActivity_ViewBinding(CouponDetailActivity target) {
    // The one-argument form uses the window's decor view as the root, so every id is searched
    // across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponDetailActivity_ViewBinding(final CouponDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the type does not match; the quoted
    // field name is part of the error message.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", AppCompatTextView.class);
    target.tvCouponTime = Utils.findRequiredViewAsType(source, R.id.tv_coupon_time, "field 'tvCouponTime'", AppCompatTextView.class);
    target.tvCouponTitle = Utils.findRequiredViewAsType(source, R.id.tv_coupon_title, "field 'tvCouponTitle'", AppCompatTextView.class);
    target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tvFinishTime'", AppCompatTextView.class);
    target.llFinishTime = Utils.findRequiredViewAsType(source, R.id.ll_finish_time, "field 'llFinishTime'", LinearLayout.class);
    target.tvFinishReason = Utils.findRequiredViewAsType(source, R.id.tv_finish_reason, "field 'tvFinishReason'", AppCompatTextView.class);
    target.llFinishReason = Utils.findRequiredViewAsType(source, R.id.ll_finish_reason, "field 'llFinishReason'", LinearLayout.class);
    target.tvCouponType = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type, "field 'tvCouponType'", AppCompatTextView.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tvCouponPrice'", AppCompatTextView.class);
    target.tvValidityPeriod = Utils.findRequiredViewAsType(source, R.id.tv_validity_period, "field 'tvValidityPeriod'", AppCompatTextView.class);
    target.tvDrawTimes = Utils.findRequiredViewAsType(source, R.id.tv_draw_times, "field 'tvDrawTimes'", AppCompatTextView.class);
    target.tvDrawWays = Utils.findRequiredViewAsType(source, R.id.tv_draw_ways, "field 'tvDrawWays'", AppCompatTextView.class);
    // Each clickable control is found once as a plain View, cast for its field, stored for unbind,
    // and given a debouncing listener, which ignores rapid repeated clicks before calling
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_check_draw_ways, "field 'tvCheckDrawWays' and method 'onViewClicked'");
    target.tvCheckDrawWays = Utils.castView(view, R.id.tv_check_draw_ways, "field 'tvCheckDrawWays'", TextView.class);
    viewCheckDrawWays = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.tvPublishTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_publish_total_num, "field 'tvPublishTotalNum'", AppCompatTextView.class);
    target.tvDrawNum = Utils.findRequiredViewAsType(source, R.id.tv_draw_num, "field 'tvDrawNum'", AppCompatTextView.class);
    target.tvUseNum = Utils.findRequiredViewAsType(source, R.id.tv_use_num, "field 'tvUseNum'", AppCompatTextView.class);
    target.llData = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'llData'", LinearLayout.class);
    target.tvCouponIntro = Utils.findRequiredViewAsType(source, R.id.tv_coupon_intro, "field 'tvCouponIntro'", AppCompatTextView.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    target.tvUseScope = Utils.findRequiredViewAsType(source, R.id.tv_use_scope, "field 'tvUseScope'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_use_scope, "field 'tvCheckUseScope' and method 'onViewClicked'");
    target.tvCheckUseScope = Utils.castView(view, R.id.tv_check_use_scope, "field 'tvCheckUseScope'", AppCompatTextView.class);
    viewCheckUseScope = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
    target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The bottom bar has no listener; only its buttons are clickable.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", AppCompatButton.class);
    viewDeleteButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onViewClicked'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", AppCompatButton.class);
    viewEditButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponDetailActivity target = this.target;
    // The target is cleared before anything else, so a second unbind call fails here instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so it must not touch them once unbind has
    // run.
    target.titleBar = null;
    target.tvStatus = null;
    target.tvCouponTime = null;
    target.tvCouponTitle = null;
    target.tvFinishTime = null;
    target.llFinishTime = null;
    target.tvFinishReason = null;
    target.llFinishReason = null;
    target.tvCouponType = null;
    target.tvCouponPrice = null;
    target.tvValidityPeriod = null;
    target.tvDrawTimes = null;
    target.tvDrawWays = null;
    target.tvCheckDrawWays = null;
    target.llTop = null;
    target.tvPublishTotalNum = null;
    target.tvDrawNum = null;
    target.tvUseNum = null;
    target.llData = null;
    target.tvCouponIntro = null;
    target.llDetail = null;
    target.tvUseScope = null;
    target.tvCheckUseScope = null;
    target.scrollView = null;
    target.tvFinish = null;
    target.tvDelete = null;
    target.llBottom = null;
    target.btnDelete = null;
    target.btnEdit = null;

    // Removing the listeners stops these views from calling back into the activity after unbind.
    viewCheckDrawWays.setOnClickListener(null);
    viewCheckDrawWays = null;
    viewCheckUseScope.setOnClickListener(null);
    viewCheckUseScope = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewDeleteButton.setOnClickListener(null);
    viewDeleteButton = null;
    viewEditButton.setOnClickListener(null);
    viewEditButton = null;
  }
}

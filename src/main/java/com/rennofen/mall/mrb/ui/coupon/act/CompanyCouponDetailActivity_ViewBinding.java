/*
 * Binds the views of a coupon detail screen to fields of CompanyCouponDetailActivity and wires its
 * clickable entries to one handler. The constructor looks up every view by id inside a root view
 * and stores it on the activity. For six of them it also installs a debouncing click listener that
 * forwards to target.onViewClicked. It keeps those six views in its own fields. unbind() later
 * clears the activity's fields and detaches those listeners, and it may run only once per binding.
 */
package com.rennofen.mall.mrb.ui.coupon.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * Created once per activity instance; the activity must declare every assigned field with a type
 * compatible with the class passed to the lookup.
 */
public class CompanyCouponDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here to detect a second call.
   */
  private CompanyCouponDetailActivity target;

  /**
   * The six view fields below hold the clickable views independently of the activity's fields, so
   * that unbind() can still remove their listeners after the activity's references are nulled.
   */
  private View viewCheckDrawWays;

  private View viewCheckUseScope;

  private View viewFinish;

  private View viewDelete;

  private View viewBtnDelete;

  private View viewBtnEdit;

  @UiThread
  public CompanyCouponDetailActivity_ViewBinding(CompanyCouponDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyCouponDetailActivity_ViewBinding(final CompanyCouponDetailActivity target,
      View source) {
    // Stored before any lookup so that unbind() has the target even if the activity later
    // reassigns its own fields.
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the field in the message, when the
    // id is absent from source or the view cannot be cast to the given class. A layout missing any
    // of these ids therefore fails here rather than later with a null field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.couponRv = Utils.findRequiredViewAsType(source, R.id.coupon_rv, "field 'couponRv'", RecyclerView.class);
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
    // Clickable views are fetched untyped first because the same View instance is needed for the
    // field, the kept reference and the listener; the description string names both the field and
    // the handler for error messages.
    view = Utils.findRequiredView(source, R.id.tv_check_draw_ways, "field 'tvCheckDrawWays' and method 'onViewClicked'");
    // The cast type differs between entries (TextView here, AppCompatTextView for the use-scope
    // entry), so the activity's field types must match each one exactly or a supertype.
    target.tvCheckDrawWays = Utils.castView(view, R.id.tv_check_draw_ways, "field 'tvCheckDrawWays'", TextView.class);
    viewCheckDrawWays = view;
    // DebouncingOnClickListener drops a click that arrives while a previous click is still pending
    // on the main thread, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All six listeners call the same method and pass the clicked view itself, so the view is
        // the only thing that tells which of the six was tapped.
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
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", AppCompatButton.class);
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onViewClicked'");
    target.btnEdit = Utils.castView(view, R.id.btn_edit, "field 'btnEdit'", AppCompatButton.class);
    viewBtnEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCloudStore = Utils.findRequiredViewAsType(source, R.id.tv_cloud_store, "field 'mTvCloudStore'", AppCompatTextView.class);
    target.mTvStoreNameList = Utils.findRequiredViewAsType(source, R.id.tv_store_name_list, "field 'mTvStoreNameList'", AppCompatTextView.class);
    target.mLlCloudStore = Utils.findRequiredViewAsType(source, R.id.ll_cloud_store, "field 'mLlCloudStore'", LinearLayout.class);
    target.mTvPublishName = Utils.findRequiredViewAsType(source, R.id.tv_publish_name, "field 'mTvPublishName'", AppCompatTextView.class);
    target.mTvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_publish_time, "field 'mTvPublishTime'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyCouponDetailActivity target = this.target;
    // A second unbind() fails loudly instead of dereferencing the nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer keeps the activity reachable.
    this.target = null;

    // Nulling every bound field releases the activity's hold on the view tree; any code in the
    // activity that touches these fields after unbind() will hit null.
    target.titleBar = null;
    target.couponRv = null;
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
    target.mTvCloudStore = null;
    target.mTvStoreNameList = null;
    target.mLlCloudStore = null;
    target.mTvPublishName = null;
    target.mTvPublishTime = null;

    // Each listener captures the activity, so removing it breaks the reference from the view back
    // to the activity. These kept fields are non-null here because the constructor either set all
    // six or threw.
    viewCheckDrawWays.setOnClickListener(null);
    viewCheckDrawWays = null;
    viewCheckUseScope.setOnClickListener(null);
    viewCheckUseScope = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
    viewBtnEdit.setOnClickListener(null);
    viewBtnEdit = null;
  }
}

/*
 * Binds the AppointmentActivity screen's views by id and sends clicks on eighteen of them to the
 * activity's single onViewClicked(View) handler. The constructor searches one root view and
 * assigns 26 fields on the target. It keeps every clickable view in a private holder field and
 * wraps each handler call in a DebouncingOnClickListener. unbind reverses this: it refuses a
 * second call, nulls the 26 fields, and then removes the listeners through the holders. Thirteen
 * of the clickable views also have a target field, while five are kept only for unbinding.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.MySlidingTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AppointmentActivity_ViewBinding implements Unbinder {
  /**
   * This field is set in the constructor and nulled at the start of unbind, where a null value
   * means the bindings were already cleared.
   */
  private AppointmentActivity target;

  /**
   * Each view holder field exists only so unbind can remove that view's click listener. This
   * includes the views the activity has no field for: tv_filter, tv_reset, tv_confirm,
   * ll_scan_auth and ll_code_auth.
   */
  private View viewTvToday;

  private View viewTvYOrT;

  private View viewTv7Days;

  private View viewTv1Month;

  private View viewTv3Month;

  private View viewTvStartTime;

  private View viewTvEndTime;

  private View viewTvSetOrderTime;

  private View viewTvPayTime;

  private View viewTvHasRefund;

  private View viewTvNoRefund;

  private View viewTvStoreService;

  private View viewTvDoorService;

  private View viewTvFilter;

  private View viewTvReset;

  private View viewTvConfirm;

  private View viewLlScanAuth;

  private View viewLlCodeAuth;

  @UiThread
  public AppointmentActivity_ViewBinding(AppointmentActivity target) {
    // Uses the window decor view as the search root, so it only finds these ids once the
    // activity's content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentActivity_ViewBinding(final AppointmentActivity target, View source) {
    this.target = target;

    // One scratch variable is reused for every clickable view. The view is found once, cast into
    // the target field where there is one, stored in its holder, and given its listener.
    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view is of a different
    // type. A layout that drops one of these ids therefore fails here, not later as a null field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MySlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvTimeFilterTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_filter_title, "field 'tvTimeFilterTitle'", TextView.class);
    // The view is looked up first as a plain View so the same lookup serves both the field cast
    // and the listener. The message names both uses for the error raised on a missing id.
    view = Utils.findRequiredView(source, R.id.tv_today, "field 'tvToday' and method 'onViewClicked'");
    target.tvToday = Utils.castView(view, R.id.tv_today, "field 'tvToday'", TextView.class);
    viewTvToday = view;
    // The debouncing listener drops a click that comes right after one it has just let through. It
    // then hands the clicked view p0 to onViewClicked, the one handler shared by every clickable
    // view here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from tv_y_or_t through tv_pay_time repeat the tv_today pattern, each with its own
    // id, field and holder.
    view = Utils.findRequiredView(source, R.id.tv_y_or_t, "field 'tvYOrT' and method 'onViewClicked'");
    target.tvYOrT = Utils.castView(view, R.id.tv_y_or_t, "field 'tvYOrT'", TextView.class);
    viewTvYOrT = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_7_days, "field 'tv7Days' and method 'onViewClicked'");
    target.tv7Days = Utils.castView(view, R.id.tv_7_days, "field 'tv7Days'", TextView.class);
    viewTv7Days = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_1_month, "field 'tv1Month' and method 'onViewClicked'");
    target.tv1Month = Utils.castView(view, R.id.tv_1_month, "field 'tv1Month'", TextView.class);
    viewTv1Month = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_3_month, "field 'tv3Month' and method 'onViewClicked'");
    target.tv3Month = Utils.castView(view, R.id.tv_3_month, "field 'tv3Month'", TextView.class);
    viewTv3Month = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime' and method 'onViewClicked'");
    target.tvStartTime = Utils.castView(view, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    viewTvStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    viewTvEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setOrder_time, "field 'tvSetOrderTime' and method 'onViewClicked'");
    target.tvSetOrderTime = Utils.castView(view, R.id.tv_setOrder_time, "field 'tvSetOrderTime'", TextView.class);
    viewTvSetOrderTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_time, "field 'tvPayTime' and method 'onViewClicked'");
    target.tvPayTime = Utils.castView(view, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    viewTvPayTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views are bound as fields only. They get no listener and no holder, because unbind
    // has nothing to detach from them.
    target.tvTypeFilterTitle = Utils.findRequiredViewAsType(source, R.id.tv_type_filter_title, "field 'tvTypeFilterTitle'", TextView.class);
    target.llRefund = Utils.findRequiredViewAsType(source, R.id.ll_refund, "field 'llRefund'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_has_refund, "field 'tvHasRefund' and method 'onViewClicked'");
    target.tvHasRefund = Utils.castView(view, R.id.tv_has_refund, "field 'tvHasRefund'", TextView.class);
    viewTvHasRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_refund, "field 'tvNoRefund' and method 'onViewClicked'");
    target.tvNoRefund = Utils.castView(view, R.id.tv_no_refund, "field 'tvNoRefund'", TextView.class);
    viewTvNoRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store_service, "field 'tvStoreService' and method 'onViewClicked'");
    target.tvStoreService = Utils.castView(view, R.id.tv_store_service, "field 'tvStoreService'", TextView.class);
    viewTvStoreService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_door_service, "field 'tvDoorService' and method 'onViewClicked'");
    target.tvDoorService = Utils.castView(view, R.id.tv_door_service, "field 'tvDoorService'", TextView.class);
    viewTvDoorService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The views from drawerLayout through rlFilter are also plain field lookups without listeners.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.llServiceType = Utils.findRequiredViewAsType(source, R.id.ll_service_type, "field 'llServiceType'", LinearLayout.class);
    target.llAuthCancel = Utils.findRequiredViewAsType(source, R.id.ll_auth_cancel, "field 'llAuthCancel'", LinearLayout.class);
    target.llTimeType = Utils.findRequiredViewAsType(source, R.id.ll_time_type, "field 'llTimeType'", LinearLayout.class);
    target.rlFilter = Utils.findRequiredViewAsType(source, R.id.rl_filter, "field 'rlFilter'", RelativeLayout.class);
    // The target has no field for tv_filter, so findRequiredView returns an uncast View that is
    // kept only in viewTvFilter. The message mentions just the method, and tv_reset, tv_confirm,
    // ll_scan_auth and ll_code_auth follow the same pattern.
    view = Utils.findRequiredView(source, R.id.tv_filter, "method 'onViewClicked'");
    viewTvFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    viewTvReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_scan_auth, "method 'onViewClicked'");
    viewLlScanAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_code_auth, "method 'onViewClicked'");
    viewLlCodeAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointmentActivity target = this.target;
    // Guards against a repeat call: the first call nulls this.target, so a second one fails here
    // before changing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned, in the same order, so the activity keeps no
    // views after unbind. A field added to the constructor needs a matching line here.
    target.titleBar = null;
    target.rlSearch = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.etSearch = null;
    target.tvTimeFilterTitle = null;
    target.tvToday = null;
    target.tvYOrT = null;
    target.tv7Days = null;
    target.tv1Month = null;
    target.tv3Month = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvSetOrderTime = null;
    target.tvPayTime = null;
    target.tvTypeFilterTitle = null;
    target.llRefund = null;
    target.tvHasRefund = null;
    target.tvNoRefund = null;
    target.tvStoreService = null;
    target.tvDoorService = null;
    target.drawerLayout = null;
    target.llServiceType = null;
    target.llAuthCancel = null;
    target.llTimeType = null;
    target.rlFilter = null;

    // Removing each listener drops the anonymous listener that captured target, and the holder is
    // nulled afterwards. These calls assume the constructor finished, since a holder that was
    // never set would throw here.
    viewTvToday.setOnClickListener(null);
    viewTvToday = null;
    viewTvYOrT.setOnClickListener(null);
    viewTvYOrT = null;
    viewTv7Days.setOnClickListener(null);
    viewTv7Days = null;
    viewTv1Month.setOnClickListener(null);
    viewTv1Month = null;
    viewTv3Month.setOnClickListener(null);
    viewTv3Month = null;
    viewTvStartTime.setOnClickListener(null);
    viewTvStartTime = null;
    viewTvEndTime.setOnClickListener(null);
    viewTvEndTime = null;
    viewTvSetOrderTime.setOnClickListener(null);
    viewTvSetOrderTime = null;
    viewTvPayTime.setOnClickListener(null);
    viewTvPayTime = null;
    viewTvHasRefund.setOnClickListener(null);
    viewTvHasRefund = null;
    viewTvNoRefund.setOnClickListener(null);
    viewTvNoRefund = null;
    viewTvStoreService.setOnClickListener(null);
    viewTvStoreService = null;
    viewTvDoorService.setOnClickListener(null);
    viewTvDoorService = null;
    viewTvFilter.setOnClickListener(null);
    viewTvFilter = null;
    viewTvReset.setOnClickListener(null);
    viewTvReset = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewLlScanAuth.setOnClickListener(null);
    viewLlScanAuth = null;
    // ll_code_auth is detached last, matching its place as the last view bound in the constructor.
    viewLlCodeAuth.setOnClickListener(null);
    viewLlCodeAuth = null;
  }
}

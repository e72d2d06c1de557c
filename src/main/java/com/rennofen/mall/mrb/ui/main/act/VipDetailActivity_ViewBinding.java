/*
 * Connects VipDetailActivity's view fields to the views of its layout, and later unhooks them. The
 * constructor looks up each required id in the source view, casts it and stores it in the
 * activity's field. Three of those views (iv_msg, iv_call, rl_bill) also get a debouncing click
 * listener that forwards to the activity's onViewClicked. The binder keeps its own references to
 * those three views so that unbind can remove their listeners after it has nulled the activity
 * fields. Binding has to happen after the layout is set, and unbind may run only once.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.MySlidingTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class VipDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind. A null value marks the bindings as already cleared.
   */
  private VipDetailActivity target;

  /**
   * Kept apart from target.ivMsg so that unbind can still reach the view to drop its listener
   * after the field has been nulled.
   */
  private View ivMsgView;

  private View ivCallView;

  private View rlBillView;

  @UiThread
  public VipDetailActivity_ViewBinding(VipDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipDetailActivity_ViewBinding(final VipDetailActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing from source or the view has a different type,
    // and the error names the field. The layout and the field types must therefore match.
    target.layoutAll = Utils.findRequiredViewAsType(source, R.id.layout_all, "field 'layoutAll'", CoordinatorLayout.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", TTImageView.class);
    target.rlAvatar = Utils.findRequiredViewAsType(source, R.id.rl_avatar, "field 'rlAvatar'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    View view;
    // Each clickable view is fetched once without a type, cast for the field and then reused for
    // the listener, so the field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'ivMsg' and method 'onViewClicked'");
    target.ivMsg = Utils.castView(view, R.id.iv_msg, "field 'ivMsg'", ImageView.class);
    ivMsgView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled. All three listeners call the same onViewClicked, which has to branch on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_call, "field 'ivCall' and method 'onViewClicked'");
    target.ivCall = Utils.castView(view, R.id.iv_call, "field 'ivCall'", ImageView.class);
    ivCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.tvTotalConsume = Utils.findRequiredViewAsType(source, R.id.tv_total_consume, "field 'tvTotalConsume'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvNearConsume = Utils.findRequiredViewAsType(source, R.id.tv_near_consume, "field 'tvNearConsume'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.titlebarBg = Utils.findRequiredViewAsType(source, R.id.titlebar_bg, "field 'titlebarBg'", ImageView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MySlidingTabLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_bill, "field 'rlBill' and method 'onViewClicked'");
    target.rlBill = Utils.castView(view, R.id.rl_bill, "field 'rlBill'", RelativeLayout.class);
    rlBillView = view;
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
    VipDetailActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutAll = null;
    target.ivAvatar = null;
    target.rlAvatar = null;
    target.tvName = null;
    target.tvWechat = null;
    target.ivMsg = null;
    target.ivCall = null;
    target.ivGender = null;
    target.tvTotalConsume = null;
    target.tvBirthday = null;
    target.tvNearConsume = null;
    target.llBottom = null;
    target.titlebarBg = null;
    target.titlebar = null;
    target.tabLayout = null;
    target.appbar = null;
    target.viewPager = null;
    target.rlBill = null;

    // Listeners are removed through the binder's own view references, so the views stop calling
    // back into the activity even though its fields are already null.
    ivMsgView.setOnClickListener(null);
    ivMsgView = null;
    ivCallView.setOnClickListener(null);
    ivCallView = null;
    rlBillView.setOnClickListener(null);
    rlBillView = null;
  }
}

/*
 * Assigns the title bar, tab strip and pager of CompanyCouponManageActivity from a root view and
 * clears them on unbind. Each lookup throws IllegalStateException if its id is missing or has the
 * wrong type. No listeners are installed here; the activity sets its own.
 */
package com.rennofen.mall.mrb.ui.coupon.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.MySlidingTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class CompanyCouponManageActivity_ViewBinding implements Unbinder {
  private CompanyCouponManageActivity target;

  @UiThread
  public CompanyCouponManageActivity_ViewBinding(CompanyCouponManageActivity target) {
    // The decor-view root requires the activity's content view to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyCouponManageActivity_ViewBinding(CompanyCouponManageActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.mTabLayoutTop = Utils.findRequiredViewAsType(source, R.id.tabLayout_top, "field 'mTabLayoutTop'", MySlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyCouponManageActivity target = this.target;
    // Unbinding twice throws instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.mTabLayoutTop = null;
    target.mViewpager = null;
  }
}

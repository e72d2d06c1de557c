/*
 * Binds the title bar, the sliding tab layout and the view pager from the activity's layout to its
 * fields, and clears them on unbind. Each lookup is required, so every id must exist with the
 * given type or construction fails. unbind may be called only once.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.MyCommonTitleBar;
import com.rennofen.mall.mrb.widgets.MySlidingTabLayout;

public class CommodityManagementActivity_ViewBinding implements Unbinder {
  private CommodityManagementActivity target;

  @UiThread
  public CommodityManagementActivity_ViewBinding(CommodityManagementActivity target) {
    // The decor view is the lookup root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommodityManagementActivity_ViewBinding(CommodityManagementActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", MyCommonTitleBar.class);
    target.tabLayoutTop = Utils.findRequiredViewAsType(source, R.id.tabLayout_top, "field 'tabLayoutTop'", MySlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityManagementActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tabLayoutTop = null;
    target.vp = null;
  }
}

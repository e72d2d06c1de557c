/*
 * Binds AppointCommentCenterActivity's title bar, MySlidingTabLayout and ViewPager fields by view
 * ID, and nulls them again on unbind. The one-argument constructor looks the views up in the
 * activity window's decor view. findRequiredViewAsType fails when an ID is missing or the view has
 * another type. unbind clears target first, so a repeat call throws IllegalStateException.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.MySlidingTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AppointCommentCenterActivity_ViewBinding implements Unbinder {
  private AppointCommentCenterActivity target;

  @UiThread
  public AppointCommentCenterActivity_ViewBinding(AppointCommentCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointCommentCenterActivity_ViewBinding(AppointCommentCenterActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the failure message, so a layout missing one of these IDs
    // reports which field could not be bound.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MySlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointCommentCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}

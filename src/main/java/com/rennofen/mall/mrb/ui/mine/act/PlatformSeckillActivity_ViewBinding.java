/*
 * Looks up the title bar, tab layout and ViewPager of PlatformSeckillActivity by id and assigns
 * them to its fields, searching the window's decor view when no root view is given. unbind sets
 * those fields back to null and throws if it is called a second time.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.MySlidingTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class PlatformSeckillActivity_ViewBinding implements Unbinder {
  private PlatformSeckillActivity target;

  @UiThread
  public PlatformSeckillActivity_ViewBinding(PlatformSeckillActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformSeckillActivity_ViewBinding(PlatformSeckillActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MySlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformSeckillActivity target = this.target;
    // A second unbind would find target already null and throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}

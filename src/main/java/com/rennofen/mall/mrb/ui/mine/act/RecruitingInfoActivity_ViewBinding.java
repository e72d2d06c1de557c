/*
 * Binds the recruiting info screen's title bar, sliding tab layout and ViewPager onto the
 * activity's fields, and nulls them in unbind. The one-argument constructor searches the activity
 * window's decor view. Every lookup is required and fails with an exception that names the field.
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

public class RecruitingInfoActivity_ViewBinding implements Unbinder {
  private RecruitingInfoActivity target;

  @UiThread
  public RecruitingInfoActivity_ViewBinding(RecruitingInfoActivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the content view are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecruitingInfoActivity_ViewBinding(RecruitingInfoActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.tabLayoutTop = Utils.findRequiredViewAsType(source, R.id.tabLayout_top, "field 'tabLayoutTop'", MySlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecruitingInfoActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tabLayoutTop = null;
    target.vp = null;
  }
}

/*
 * Connects the title bar, tab strip and ViewPager of the affiliated-list screen to the activity's
 * fields, looking each one up by id in a root view. unbind nulls those fields and releases the
 * activity. The one-argument form takes the window's decor view as the root.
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

public class AffiliatedListActivity_ViewBinding implements Unbinder {
  private AffiliatedListActivity target;

  @UiThread
  public AffiliatedListActivity_ViewBinding(AffiliatedListActivity target) {
    // The decor view is the top of the window's view tree, so every id in the set content layout
    // can be found below it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AffiliatedListActivity_ViewBinding(AffiliatedListActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MySlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AffiliatedListActivity target = this.target;
    // A repeat unbind is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tabLayout = null;
    target.vp = null;
  }
}

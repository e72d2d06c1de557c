/*
 * Binds the tab strip and pager of DataAnalysisFragment to the views with the matching ids, and
 * fails at bind time if either is missing or of another type. unbind may run once: it clears the
 * target first, so a repeat call throws, and then nulls both fields.
 */
package com.rennofen.mall.mrb.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.MySlidingTabLayout;

public class DataAnalysisFragment_ViewBinding implements Unbinder {
  private DataAnalysisFragment target;

  @UiThread
  public DataAnalysisFragment_ViewBinding(DataAnalysisFragment target, View source) {
    this.target = target;

    target.mTabLayoutTop = Utils.findRequiredViewAsType(source, R.id.tabLayout_top, "field 'mTabLayoutTop'", MySlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataAnalysisFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayoutTop = null;
    target.mViewpager = null;
  }
}

/*
 * Connects a ProjectManagementFragment to its inflated layout. The constructor finds each required
 * view under the given source, stores it in the fragment's fields, and routes clicks on eleven
 * views to the fragment's single onViewClicked. unbind reverses this: it clears the fragment's
 * view fields, detaches each click listener and drops the binding's own references. The binding
 * keeps the target and the clickable views as its only state. unbind can therefore run once, after
 * construction, and a second call throws.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.MySlidingTabLayout;

/**
 * Implements Unbinder so the fragment can release every bound view and listener through one unbind
 * call.
 */
public class ProjectManagementFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect that it has already
   * run.
   */
  private ProjectManagementFragment target;

  @UiThread
  public ProjectManagementFragment_ViewBinding(ProjectManagementFragment target, View source) {
    this.target = target;

    // Reused holder for each clickable view, so the same object can be cast into the fragment
    // field, saved for unbind and given a listener.
    View view;
    // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or the
    // view has another type, so the layout must contain every id bound below.
    target.mTabLayoutTop = Utils.findRequiredViewAsType(source, R.id.tabLayout_top, "field 'mTabLayoutTop'", MySlidingTabLayout.class);
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mRlTopTip = Utils.findRequiredViewAsType(source, R.id.rl_top_tip, "field 'mRlTopTip'", RelativeLayout.class);
    target.mTvtip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvtip'", TextView.class);
    // Views that both fill a field and take clicks are found once as a plain View and then cast;
    // the description string is only used in the failure message.
    view = Utils.findRequiredView(source, R.id.tv_add_project, "field 'tvAddProject' and method 'onViewClicked'");
    target.tvAddProject = Utils.castView(view, R.id.tv_add_project, "field 'tvAddProject'", TextView.class);
    // Saved so unbind can remove the listener after the fragment's own field has already been
    // cleared.
    addProjectView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every handler here calls the same target method with the clicked view, so onViewClicked
        // must tell the buttons apart by view id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onViewClicked'");
    target.tvCompany = Utils.castView(view, R.id.tv_company, "field 'tvCompany'", TextView.class);
    companyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_brand, "field 'tvBrand' and method 'onViewClicked'");
    target.tvBrand = Utils.castView(view, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    brandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store, "field 'tvStore' and method 'onViewClicked'");
    target.tvStore = Utils.castView(view, R.id.tv_store, "field 'tvStore'", TextView.class);
    storeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_store, "field 'tvSelectStore' and method 'onViewClicked'");
    target.tvSelectStore = Utils.castView(view, R.id.tv_select_store, "field 'tvSelectStore'", TextView.class);
    selectStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // llSelectStore is only bound, with no listener; clicks for store selection come through
    // tvSelectStore.
    target.llSelectStore = Utils.findRequiredViewAsType(source, R.id.ll_select_store, "field 'llSelectStore'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_woman, "field 'tvWoman' and method 'onViewClicked'");
    target.tvWoman = Utils.castView(view, R.id.tv_woman, "field 'tvWoman'", TextView.class);
    womanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_man, "field 'tvMan' and method 'onViewClicked'");
    target.tvMan = Utils.castView(view, R.id.tv_man, "field 'tvMan'", TextView.class);
    manView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_common, "field 'tvCommon' and method 'onViewClicked'");
    target.tvCommon = Utils.castView(view, R.id.tv_common, "field 'tvCommon'", TextView.class);
    commonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rlFilter = Utils.findRequiredViewAsType(source, R.id.rl_filter, "field 'rlFilter'", RelativeLayout.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    // tv_reset and tv_confirm have no field in the fragment; they are looked up only to attach the
    // click handler.
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    confirmView = view;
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
    // The target is copied to a local and the field cleared first, so a repeated unbind fails fast
    // with IllegalStateException instead of touching cleared views.
    ProjectManagementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields stops it from holding the view hierarchy after
    // unbinding.
    target.mTabLayoutTop = null;
    target.mViewpager = null;
    target.mRlTopTip = null;
    target.mTvtip = null;
    target.tvAddProject = null;
    target.tvAll = null;
    target.tvCompany = null;
    target.tvBrand = null;
    target.tvStore = null;
    target.tvSelectStore = null;
    target.llSelectStore = null;
    target.tvWoman = null;
    target.tvMan = null;
    target.tvCommon = null;
    target.llBottom = null;
    target.rlFilter = null;
    target.drawerLayout = null;

    // Listeners are removed through the saved views, not the fragment fields. Those fields are
    // already null here, and reset and confirm never had one.
    addProjectView.setOnClickListener(null);
    addProjectView = null;
    allView.setOnClickListener(null);
    allView = null;
    companyView.setOnClickListener(null);
    companyView = null;
    brandView.setOnClickListener(null);
    brandView = null;
    storeView.setOnClickListener(null);
    storeView = null;
    selectStoreView.setOnClickListener(null);
    selectStoreView = null;
    womanView.setOnClickListener(null);
    womanView = null;
    manView.setOnClickListener(null);
    manView = null;
    commonView.setOnClickListener(null);
    commonView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }

  /**
   * Clickable views saved by the constructor for unbind; each is null before construction finishes
   * and after unbind.
   */
  private View addProjectView;
  private View allView;
  private View companyView;
  private View brandView;
  private View storeView;
  private View selectStoreView;
  private View womanView;
  private View manView;
  private View commonView;
  private View resetView;
  private View confirmView;
}

/*
 * Connects MainActivity to its layout by looking up each view by id under a root view, casting it
 * to its field type and storing it on the activity. Nine clickable views also get a listener that
 * forwards to the activity's onViewClicked. Lookups use ButterKnife's required variants, so a
 * missing id or a wrong type fails binding at once with an IllegalStateException that names the
 * field. unbind reverses all of this and may run only once per binding, because it checks and then
 * clears the stored target.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private MainActivity target;

  /**
   * Each clickable view is also kept here, apart from the activity's field, so unbind can still
   * detach its listener after the activity's fields have been nulled.
   */
  private View viewIvBeautyBox;

  private View viewTvHome;

  private View viewTvWorkbench;

  private View viewTvDataAnalysis;

  private View viewTvMine;

  private View viewTvHome1;

  private View viewTvMine1;

  private View viewTvWorkbench1;

  private View viewTvDataAnalysis1;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.llFrameLayout = Utils.findRequiredViewAsType(source, R.id.ll_frameLayout, "field 'llFrameLayout'", FrameLayout.class);
    // Found as a plain View first because the same object becomes both the typed field and the
    // listener host; the description names both the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onViewClicked'");
    target.tvHome = Utils.castView(view, R.id.tv_home, "field 'tvHome'", TextView.class);
    viewTvHome = view;
    // Debounced listener, so a quick repeat tap is ignored. All nine listeners call the same
    // onViewClicked(v), so the activity has to tell them apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_workbench, "field 'tvWorkbench' and method 'onViewClicked'");
    target.tvWorkbench = Utils.castView(view, R.id.tv_workbench, "field 'tvWorkbench'", TextView.class);
    viewTvWorkbench = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_data_analysis, "field 'tvDataAnalysis' and method 'onViewClicked'");
    target.tvDataAnalysis = Utils.castView(view, R.id.tv_data_analysis, "field 'tvDataAnalysis'", TextView.class);
    viewTvDataAnalysis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine, "field 'tvMine' and method 'onViewClicked'");
    target.tvMine = Utils.castView(view, R.id.tv_mine, "field 'tvMine'", TextView.class);
    viewTvMine = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain container fields get no listener and therefore no saved view field.
    target.llNavigationCommon = Utils.findRequiredViewAsType(source, R.id.ll_navigation_common, "field 'llNavigationCommon'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_home_1, "field 'tvHome1' and method 'onViewClicked'");
    target.tvHome1 = Utils.castView(view, R.id.tv_home_1, "field 'tvHome1'", TextView.class);
    viewTvHome1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_workbench_1, "field 'tvWorkbench1' and method 'onViewClicked'");
    target.tvWorkbench1 = Utils.castView(view, R.id.tv_workbench_1, "field 'tvWorkbench1'", TextView.class);
    viewTvWorkbench1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The only ImageView among the clickable views; it shares the same handler as the text items.
    view = Utils.findRequiredView(source, R.id.iv_beauty_box, "field 'ivBeautyBox' and method 'onViewClicked'");
    target.ivBeautyBox = Utils.castView(view, R.id.iv_beauty_box, "field 'ivBeautyBox'", ImageView.class);
    viewIvBeautyBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_data_analysis_1, "field 'tvDataAnalysis1' and method 'onViewClicked'");
    target.tvDataAnalysis1 = Utils.castView(view, R.id.tv_data_analysis_1, "field 'tvDataAnalysis1'", TextView.class);
    viewTvDataAnalysis1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_1, "field 'tvMine1' and method 'onViewClicked'");
    target.tvMine1 = Utils.castView(view, R.id.tv_mine_1, "field 'tvMine1'", TextView.class);
    viewTvMine1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llNavigationBox = Utils.findRequiredViewAsType(source, R.id.ll_navigation_box, "field 'llNavigationBox'", LinearLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call fails here instead of reaching the already nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views.
    target.llFrameLayout = null;
    target.tvHome = null;
    target.tvWorkbench = null;
    target.tvDataAnalysis = null;
    target.tvMine = null;
    target.llNavigationCommon = null;
    target.tvHome1 = null;
    target.tvWorkbench1 = null;
    target.ivBeautyBox = null;
    target.tvDataAnalysis1 = null;
    target.tvMine1 = null;
    target.llNavigationBox = null;
    target.rlBottom = null;

    // Removing each listener breaks the link from the view back to the activity that the anonymous
    // listener holds; the saved view reference is released afterwards.
    viewTvHome.setOnClickListener(null);
    viewTvHome = null;
    viewTvWorkbench.setOnClickListener(null);
    viewTvWorkbench = null;
    viewTvDataAnalysis.setOnClickListener(null);
    viewTvDataAnalysis = null;
    viewTvMine.setOnClickListener(null);
    viewTvMine = null;
    viewTvHome1.setOnClickListener(null);
    viewTvHome1 = null;
    viewTvWorkbench1.setOnClickListener(null);
    viewTvWorkbench1 = null;
    viewIvBeautyBox.setOnClickListener(null);
    viewIvBeautyBox = null;
    viewTvDataAnalysis1.setOnClickListener(null);
    viewTvDataAnalysis1 = null;
    viewTvMine1.setOnClickListener(null);
    viewTvMine1 = null;
  }
}

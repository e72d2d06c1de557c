/*
 * Binds the title bar, list, refresh layout and add button of a ScheduleSettingActivity layout to
 * its fields. It sends clicks on the add button to onViewClicked, which takes no argument. unbind
 * clears those fields and the listener, and throws if called a second time.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ScheduleSettingActivity_ViewBinding implements Unbinder {
  private ScheduleSettingActivity target;

  /**
   * Kept so unbind can detach the listener after the activity's field is nulled.
   */
  private View tvAddView;

  @UiThread
  public ScheduleSettingActivity_ViewBinding(ScheduleSettingActivity target) {
    // The decor view is the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleSettingActivity_ViewBinding(final ScheduleSettingActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    // Fetched untyped once because it is both a field and a click source.
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is not passed on, since the handler has no parameter.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind fail at the check above.
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvAdd = null;

    // Removing the listener drops the button's link to the activity.
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}

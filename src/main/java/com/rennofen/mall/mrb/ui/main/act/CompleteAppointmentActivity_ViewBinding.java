/*
 * Connects CompleteAppointmentActivity's title bar, search box, list and refresh layout to its
 * fields, and forwards clicks on the search button to its no-argument onViewClicked. unbind,
 * allowed once, clears those fields and detaches the listener.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.MyCommonTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CompleteAppointmentActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a repeated unbind is detected.
   */
  private CompleteAppointmentActivity target;

  /**
   * Kept because the activity has no field for the search button, yet its listener must be removed
   * in unbind.
   */
  private View viewTvSearch;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set.
   */
  @UiThread
  public CompleteAppointmentActivity_ViewBinding(CompleteAppointmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteAppointmentActivity_ViewBinding(final CompleteAppointmentActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", MyCommonTitleBar.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Bound for its click only; a missing tv_search fails with a message naming onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompleteAppointmentActivity target = this.target;
    // A second call fails here instead of touching references that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etInput = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Detaching the listener drops the anonymous class's captured reference to the activity.
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
  }
}

/*
 * Connects ScheduleAttachServiceActivity's four annotated fields to the views in its layout and
 * sends save-button taps to onViewClicked. unbind undoes all of this and may run only once, after
 * which the activity's view fields are null.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ScheduleAttachServiceActivity_ViewBinding implements Unbinder {
  private ScheduleAttachServiceActivity target;

  private View tvBtnSaveView;

  @UiThread
  public ScheduleAttachServiceActivity_ViewBinding(ScheduleAttachServiceActivity target) {
    // With only the activity given, the window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleAttachServiceActivity_ViewBinding(final ScheduleAttachServiceActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout without
    // one of these views fails at bind time.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_btn_save, "field 'tvBtnSave' and method 'onViewClicked'");
    target.tvBtnSave = Utils.castView(view, R.id.tv_btn_save, "field 'tvBtnSave'", TextView.class);
    // Kept so that unbind can detach the click listener.
    tvBtnSaveView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleAttachServiceActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.tvBtnSave = null;
    target.rlBottom = null;

    tvBtnSaveView.setOnClickListener(null);
    tvBtnSaveView = null;
  }
}

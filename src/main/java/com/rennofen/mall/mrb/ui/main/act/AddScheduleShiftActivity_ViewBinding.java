/*
 * Wires AddScheduleShiftActivity to its title bar, list, save button and bottom bar by id. It also
 * attaches a debounced click listener to the save button that calls the activity's no-argument
 * onViewClicked. The save button view is kept here so that unbind can remove its listener. unbind
 * clears the activity reference first and throws if it is called again.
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

public class AddScheduleShiftActivity_ViewBinding implements Unbinder {
  private AddScheduleShiftActivity target;

  private View tvBtnSaveView;

  /**
   * Searches the whole window from its decor view, so the activity's content view must already be
   * set.
   */
  @UiThread
  public AddScheduleShiftActivity_ViewBinding(AddScheduleShiftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddScheduleShiftActivity_ViewBinding(final AddScheduleShiftActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // A missing id or a wrong view class throws during binding, with the quoted description in the
    // message.
    View view = Utils.findRequiredView(source, R.id.tv_btn_save, "field 'tvBtnSave' and method 'onViewClicked'");
    target.tvBtnSave = Utils.castView(view, R.id.tv_btn_save, "field 'tvBtnSave'", TextView.class);
    tvBtnSaveView = view;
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
    AddScheduleShiftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.tvBtnSave = null;
    target.rlBottom = null;

    // Removing the listener stops later save clicks from reaching an activity whose view fields
    // are now null.
    tvBtnSaveView.setOnClickListener(null);
    tvBtnSaveView = null;
  }
}

/*
 * Binds StaffManageSelectPostActivity's title bar, list and confirm button from a root view, which
 * is the window's decor view by default. Confirm clicks go through a debouncing listener to
 * onViewClicked. unbind clears those fields and the listener, and it may run only once: a second
 * call throws IllegalStateException.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class StaffManageSelectPostActivity_ViewBinding implements Unbinder {
  private StaffManageSelectPostActivity target;

  /**
   * Kept so unbind can still detach the click listener after the target's tvConfirm field is
   * nulled.
   */
  private View tvConfirmView;

  @UiThread
  public StaffManageSelectPostActivity_ViewBinding(StaffManageSelectPostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffManageSelectPostActivity_ViewBinding(final StaffManageSelectPostActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffManageSelectPostActivity target = this.target;
    // target becomes null on the first unbind, which is how a repeated call is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.tvConfirm = null;

    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}

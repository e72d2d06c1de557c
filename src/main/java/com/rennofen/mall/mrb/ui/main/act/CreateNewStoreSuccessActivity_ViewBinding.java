/*
 * Connects CreateNewStoreSuccessActivity's title bar and its two action buttons to the activity's
 * fields. Clicks on both buttons go to one onViewClicked(View), which tells them apart by id. The
 * constructor records each clickable view so unbind, allowed only once, can clear the activity's
 * fields and detach both listeners.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class CreateNewStoreSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which makes a second call fail.
   */
  private CreateNewStoreSuccessActivity target;

  /**
   * These two fields hold the views that received listeners, giving unbind direct access to them.
   */
  private View viewTvToAuth;

  private View viewTvBackManage;

  /**
   * Looks up ids across the window's decor view, which requires the content view to be set first.
   */
  @UiThread
  public CreateNewStoreSuccessActivity_ViewBinding(CreateNewStoreSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateNewStoreSuccessActivity_ViewBinding(final CreateNewStoreSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    // A single lookup provides both the typed field and the click source; a missing tv_to_auth
    // fails with a message naming both.
    view = Utils.findRequiredView(source, R.id.tv_to_auth, "field 'tvToAuth' and method 'onViewClicked'");
    target.tvToAuth = Utils.castView(view, R.id.tv_to_auth, "field 'tvToAuth'", TextView.class);
    viewTvToAuth = view;
    // The debouncing listener suppresses rapid repeated taps before handing the view to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same pattern for the back-to-management button, which initView may later hide.
    view = Utils.findRequiredView(source, R.id.tv_back_manage, "field 'tvBackManage' and method 'onViewClicked'");
    target.tvBackManage = Utils.castView(view, R.id.tv_back_manage, "field 'tvBackManage'", TextView.class);
    viewTvBackManage = view;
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
    CreateNewStoreSuccessActivity target = this.target;
    // Repeated unbinding is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvToAuth = null;
    target.tvBackManage = null;

    // The listeners capture the activity, so removing them keeps these views from holding it after
    // unbind.
    viewTvToAuth.setOnClickListener(null);
    viewTvToAuth = null;
    viewTvBackManage.setOnClickListener(null);
    viewTvBackManage = null;
  }
}

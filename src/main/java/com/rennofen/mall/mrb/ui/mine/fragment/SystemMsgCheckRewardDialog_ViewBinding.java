/*
 * Connects a SystemMsgCheckRewardDialog to its layout: the icon, the gift text and the look button
 * go into the dialog's fields. Clicks on the look button and on the close icon both go to
 * onViewClicked. unbind clears the fields and removes both listeners, and it throws if called
 * twice.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.mrb.R;

public class SystemMsgCheckRewardDialog_ViewBinding implements Unbinder {
  private SystemMsgCheckRewardDialog target;

  /**
   * Kept so unbind can detach the listeners; the close icon has no field in the dialog, so this is
   * its only reference.
   */
  private View tvToLookView;
  private View ivCloseView;

  @UiThread
  public SystemMsgCheckRewardDialog_ViewBinding(final SystemMsgCheckRewardDialog target, View source) {
    this.target = target;

    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", TTImageView.class);
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tvGift'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_look, "field 'tvToLook' and method 'onViewClicked'");
    target.tvToLook = Utils.castView(view, R.id.tv_to_look, "field 'tvToLook'", TextView.class);
    tvToLookView = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap does not start the
    // navigation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMsgCheckRewardDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvGift = null;
    target.tvToLook = null;

    // Removing the listeners stops these views from keeping the dialog reachable through them
    // after unbinding.
    tvToLookView.setOnClickListener(null);
    tvToLookView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}

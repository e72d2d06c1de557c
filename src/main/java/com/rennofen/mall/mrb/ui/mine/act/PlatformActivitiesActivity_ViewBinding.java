/*
 * Binds the title bar of PlatformActivitiesActivity and sends clicks on both tiles to its
 * onViewClicked. The tile views are kept in fields so that unbind can remove their listeners.
 * unbind clears the title bar field, detaches both listeners and throws if it is called a second
 * time.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class PlatformActivitiesActivity_ViewBinding implements Unbinder {
  private PlatformActivitiesActivity target;

  /**
   * Kept only so unbind can remove this tile's listener.
   */
  private View viewSecKill;

  private View viewMoreActivities;

  @UiThread
  public PlatformActivitiesActivity_ViewBinding(PlatformActivitiesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlatformActivitiesActivity_ViewBinding(final PlatformActivitiesActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    view = Utils.findRequiredView(source, R.id.iv_sec_kill, "method 'onViewClicked'");
    viewSecKill = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap opens the seckill
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more_activities, "method 'onViewClicked'");
    viewMoreActivities = view;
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
    PlatformActivitiesActivity target = this.target;
    // A second unbind would find target already null and throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;

    // Removing the listeners stops the views from holding the activity through the click
    // callbacks.
    viewSecKill.setOnClickListener(null);
    viewSecKill = null;
    viewMoreActivities.setOnClickListener(null);
    viewMoreActivities = null;
  }
}

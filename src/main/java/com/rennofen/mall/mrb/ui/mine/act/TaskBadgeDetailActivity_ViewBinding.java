/*
 * Connects TaskBadgeDetailActivity's annotated fields and click handler to the views under a root.
 * The constructor looks up each id, casts the view to the field's type and assigns it, then sends
 * clicks on the four clickable views to onViewClicked through debouncing listeners. unbind
 * reverses this by clearing the fields and detaching the listeners, and it may run only once per
 * binding.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class TaskBadgeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, and that is how a second unbind is detected.
   */
  private TaskBadgeDetailActivity target;

  /**
   * Clickable views are kept here apart from the activity's fields so that unbind can still remove
   * their listeners.
   */
  private View viewBtnLightUp;

  private View viewBtnShare;

  private View viewTvBtnCheckInfo;

  private View viewIvClose;

  @UiThread
  public TaskBadgeDetailActivity_ViewBinding(TaskBadgeDetailActivity target) {
    // With no explicit root, views are searched in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskBadgeDetailActivity_ViewBinding(final TaskBadgeDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has another type, naming the quoted
    // field. A layout change therefore surfaces at bind time instead of as a later null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivBadge = Utils.findRequiredViewAsType(source, R.id.iv_badge, "field 'ivBadge'", TTImageView.class);
    target.tvBadgeName = Utils.findRequiredViewAsType(source, R.id.tv_badge_name, "field 'tvBadgeName'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tvGift'", TextView.class);
    // Views that are both fields and click targets are found once, cast, stored for unbind, and
    // given a listener that forwards to onViewClicked. DebouncingOnClickListener drops a rapid
    // repeat tap, so one tap does not start two navigations.
    view = Utils.findRequiredView(source, R.id.btn_light_up, "field 'btnLightUp' and method 'onViewClicked'");
    target.btnLightUp = Utils.castView(view, R.id.btn_light_up, "field 'btnLightUp'", Button.class);
    viewBtnLightUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_check_info, "field 'tvBtnCheckInfo' and method 'onViewClicked'");
    target.tvBtnCheckInfo = Utils.castView(view, R.id.tv_btn_check_info, "field 'tvBtnCheckInfo'", TextView.class);
    viewTvBtnCheckInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_close only needs its click, so it is looked up but never cast or assigned to the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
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
    TaskBadgeDetailActivity target = this.target;
    // A second call throws instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvTime = null;
    target.ivBadge = null;
    target.tvBadgeName = null;
    target.tvProgress = null;
    target.tvGift = null;
    target.btnLightUp = null;
    target.btnShare = null;
    target.tvBtnCheckInfo = null;

    // Each listener captures the activity through target, so the listeners are detached before the
    // view references are dropped.
    viewBtnLightUp.setOnClickListener(null);
    viewBtnLightUp = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewTvBtnCheckInfo.setOnClickListener(null);
    viewTvBtnCheckInfo = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}

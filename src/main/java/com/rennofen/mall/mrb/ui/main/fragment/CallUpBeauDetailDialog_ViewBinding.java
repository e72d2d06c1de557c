/*
 * Connects the beautician detail dialog to its layout. The constructor looks up six display views
 * by type and stores them in the dialog's fields. It also wires the close icon and the remind
 * button to the dialog's onViewClicked. unbind clears those fields, detaches both listeners, and
 * throws if called twice.
 */
package com.rennofen.mall.mrb.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.mrb.R;

public class CallUpBeauDetailDialog_ViewBinding implements Unbinder {
  private CallUpBeauDetailDialog target;

  /**
   * The close and remind views are kept only so unbind can detach their listeners, because the
   * dialog has no fields for them.
   */
  private View ivCloseView;

  private View btnRemindView;

  @UiThread
  public CallUpBeauDetailDialog_ViewBinding(CallUpBeauDetailDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if a view is missing or is not of the given class, so a layout
    // mismatch fails here rather than later in initView.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", TTImageView.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvServiceCount = Utils.findRequiredViewAsType(source, R.id.tv_service_count, "field 'tvServiceCount'", TextView.class);
    target.tvApplauseRate = Utils.findRequiredViewAsType(source, R.id.tv_applause_rate, "field 'tvApplauseRate'", TextView.class);
    // The close icon gets only a click handler, so its view is not cast or stored on the dialog.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    // The debouncing listener drops repeated quick clicks, which keeps a double tap on remind from
    // sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_remind, "method 'onViewClicked'");
    btnRemindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CallUpBeauDetailDialog target = this.target;
    // A null target means unbind already ran, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.ivGender = null;
    target.tvName = null;
    target.tvDistance = null;
    target.tvServiceCount = null;
    target.tvApplauseRate = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the dialog.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btnRemindView.setOnClickListener(null);
    btnRemindView = null;
  }
}

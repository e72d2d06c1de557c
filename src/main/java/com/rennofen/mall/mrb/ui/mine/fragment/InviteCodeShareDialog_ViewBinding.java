/*
 * Connects the share dialog's three view fields to views in its layout and forwards clicks from
 * the save button and the two share buttons to onViewClicked. The three button views have no field
 * in the dialog, so only this binder holds them, which lets unbind detach their listeners.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.mrb.R;

public class InviteCodeShareDialog_ViewBinding implements Unbinder {
  private InviteCodeShareDialog target;

  private View tvSaveView;
  private View tvWxView;
  private View tvPyqView;

  @UiThread
  public InviteCodeShareDialog_ViewBinding(final InviteCodeShareDialog target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, naming the field in the message.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", TTImageView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View view;
    // The description names only the method, because tv_save has no matching field in the dialog.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
    // Each button gets its own debouncing listener, and all three call the same onViewClicked,
    // which switches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx, "method 'onViewClicked'");
    tvWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pyq, "method 'onViewClicked'");
    tvPyqView = view;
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
    InviteCodeShareDialog target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.llContent = null;
    target.tvTitle = null;

    // Listeners are cleared before the references are dropped so the buttons no longer call into
    // the dialog.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    tvWxView.setOnClickListener(null);
    tvWxView = null;
    tvPyqView.setOnClickListener(null);
    tvPyqView = null;
  }
}

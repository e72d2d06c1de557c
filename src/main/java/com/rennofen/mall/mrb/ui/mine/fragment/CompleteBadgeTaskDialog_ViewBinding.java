/*
 * Wires a CompleteBadgeTaskDialog to its inflated layout and undoes that wiring on demand. The
 * constructor looks up every required view by id, stores it in the dialog's fields, and sends
 * clicks on the share, to-home and close buttons to the dialog's onViewClicked. It keeps its own
 * reference to each clickable view so that unbind can detach the listeners after the dialog's
 * fields are cleared. unbind works once; a second call throws.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.mrb.R;

public class CompleteBadgeTaskDialog_ViewBinding implements Unbinder {
  private CompleteBadgeTaskDialog target;

  /**
   * Private references to the three clickable views; unbind needs them to remove listeners, and
   * the close button has no field on the dialog at all.
   */
  private View btnShareView;

  private View btnToHomeView;

  private View btnCloseView;

  @UiThread
  public CompleteBadgeTaskDialog_ViewBinding(final CompleteBadgeTaskDialog target, View source) {
    this.target = target;

    View view;
    // A lookup throws if the id is missing from the layout or is of a different class. The quoted
    // text only names the field in that error message.
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.ivHonor = Utils.findRequiredViewAsType(source, R.id.iv_honor, "field 'ivHonor'", TTImageView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tv_task_name, "field 'tvTaskName'", TextView.class);
    target.ivGift = Utils.findRequiredViewAsType(source, R.id.iv_gift, "field 'ivGift'", TTImageView.class);
    target.tvGift = Utils.findRequiredViewAsType(source, R.id.tv_gift, "field 'tvGift'", TextView.class);
    target.tvGiftHint = Utils.findRequiredViewAsType(source, R.id.tv_gift_hint, "field 'tvGiftHint'", TextView.class);
    target.llCenter = Utils.findRequiredViewAsType(source, R.id.ll_center, "field 'llCenter'", LinearLayout.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    target.rlToHome = Utils.findRequiredViewAsType(source, R.id.rl_to_home, "field 'rlToHome'", RelativeLayout.class);
    target.rlClose = Utils.findRequiredViewAsType(source, R.id.rl_close, "field 'rlClose'", RelativeLayout.class);
    // The view is found once and then cast, so the same instance is stored in the field and gets
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
    btnShareView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap calls onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_home, "field 'btnToHome' and method 'onViewClicked'");
    target.btnToHome = Utils.castView(view, R.id.btn_to_home, "field 'btnToHome'", Button.class);
    btnToHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_close is bound only to the click method, so it is never cast or stored on the dialog.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onViewClicked'");
    btnCloseView = view;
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
    // Copying target and nulling the field first makes a repeated unbind fail with
    // IllegalStateException, rather than working on an already cleared dialog.
    CompleteBadgeTaskDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.ivHonor = null;
    target.tvTaskName = null;
    target.ivGift = null;
    target.tvGift = null;
    target.tvGiftHint = null;
    target.llCenter = null;
    target.rlShare = null;
    target.rlToHome = null;
    target.rlClose = null;
    target.btnShare = null;
    target.btnToHome = null;

    // Removing the listeners stops the views from keeping the dialog reachable through the
    // anonymous listener classes.
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnToHomeView.setOnClickListener(null);
    btnToHomeView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}

/*
 * Looks up the views of the comment screen inside a VideoCommentActivity and stores them in the
 * activity's fields. It also makes taps on the close icon and on the top area both call the
 * activity's no-argument onViewClicked. Each lookup goes through ButterKnife's Utils helpers,
 * which throw IllegalStateException when an id is absent from the searched hierarchy or the view
 * has the wrong class, so binding fails at construction rather than later. The two clickable views
 * are kept in fields only so that unbind can detach their listeners, and unbind may run once: a
 * second call throws.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;

public class VideoCommentActivity_ViewBinding implements Unbinder {
  private VideoCommentActivity target;

  /**
   * Kept so unbind can remove the listeners set in the constructor; the matching target fields
   * alone are not enough because unbind nulls those first.
   */
  private View ivCloseView;
  private View rlTopView;

  @UiThread
  public VideoCommentActivity_ViewBinding(VideoCommentActivity target) {
    // Searches the whole window from the decor view, so this must run after the activity's content
    // view is set, otherwise every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCommentActivity_ViewBinding(final VideoCommentActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception message if R.id.iv_close is missing
    // from source.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_top, "field 'rlTop' and method 'onViewClicked'");
    target.rlTop = Utils.castView(view, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    rlTopView = view;
    // Same no-argument handler as iv_close, so the activity cannot tell which of the two views was
    // tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.rv_dialog_lists = Utils.findRequiredViewAsType(source, R.id.dialog_bottomsheet_rv_lists, "field 'rv_dialog_lists'", RecyclerView.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.inputLayout = Utils.findRequiredViewAsType(source, R.id.input_layout, "field 'inputLayout'", InputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCommentActivity target = this.target;
    // Guards against a double unbind: the first call sets target to null, so a second call lands
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvDialogTitle = null;
    target.rlTitle = null;
    target.rlBottom = null;
    target.rlTop = null;
    target.rv_dialog_lists = null;
    target.rlComment = null;
    target.inputLayout = null;

    // Removing the listener drops the anonymous class, which holds the activity through the
    // captured final target.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    rlTopView.setOnClickListener(null);
    rlTopView = null;
  }
}

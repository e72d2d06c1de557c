/*
 * Binds the title bar and the two action texts of CommentSendSucActivity. Both texts are wired to
 * the activity's onViewClicked(View), which switches on the view id. unbind() reverses this once:
 * it clears the fields and removes both click listeners, and a second call throws.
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

public class CommentSendSucActivity_ViewBinding implements Unbinder {
  private CommentSendSucActivity target;

  private View viewTvCheckComment;

  private View viewTvBack;

  @UiThread
  public CommentSendSucActivity_ViewBinding(CommentSendSucActivity target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentSendSucActivity_ViewBinding(final CommentSendSucActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    // Throws IllegalStateException if tv_check_comment is absent, naming both the field and the
    // click method in the message.
    view = Utils.findRequiredView(source, R.id.tv_check_comment, "field 'tvCheckComment' and method 'onViewClicked'");
    target.tvCheckComment = Utils.castView(view, R.id.tv_check_comment, "field 'tvCheckComment'", TextView.class);
    viewTvCheckComment = view;
    // Debounced, so a quick double tap does not start the comment center twice or run finish
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    viewTvBack = view;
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
    CommentSendSucActivity target = this.target;
    // The target is nulled right below, so any later call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvCheckComment = null;
    target.tvBack = null;

    // The listeners capture the activity; removing them lets the activity be collected after it is
    // destroyed.
    viewTvCheckComment.setOnClickListener(null);
    viewTvCheckComment = null;
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
  }
}

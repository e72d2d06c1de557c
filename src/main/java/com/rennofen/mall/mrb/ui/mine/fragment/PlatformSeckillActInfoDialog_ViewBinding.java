/*
 * Binds the four text views of a PlatformSeckillActInfoDialog and routes clicks on the close icon
 * to onViewClicked(). unbind() undoes both steps. The close view is kept in a field only so that
 * unbind() can remove its listener. Like every binding here, unbind() may run only once, and a
 * missing or wrongly typed view fails at construction.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;

public class PlatformSeckillActInfoDialog_ViewBinding implements Unbinder {
  private PlatformSeckillActInfoDialog target;

  /**
   * The dialog has no field for the close icon, so the binding keeps its own reference for
   * detaching the listener later.
   */
  private View viewIvClose;

  @UiThread
  public PlatformSeckillActInfoDialog_ViewBinding(final PlatformSeckillActInfoDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSignTime = Utils.findRequiredViewAsType(source, R.id.tv_sign_time, "field 'tvSignTime'", TextView.class);
    target.tvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tvActivityTime'", TextView.class);
    target.tvActivityIntro = Utils.findRequiredViewAsType(source, R.id.tv_activity_intro, "field 'tvActivityIntro'", TextView.class);
    // Looked up as a plain View because it is only clicked; the message names the method that
    // needs it.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    // A debouncing listener ignores clicks that follow each other very quickly, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Uses the final constructor parameter, not this.target. unbind() removes this listener,
        // so no click reaches the dialog afterwards.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformSeckillActInfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSignTime = null;
    target.tvActivityTime = null;
    target.tvActivityIntro = null;

    // Detaching the listener drops the reference the anonymous listener holds to the dialog.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}

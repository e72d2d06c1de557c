/*
 * Binds the recruiting help page's title bar from a root view into the activity and nulls it again
 * on unbind, which throws if it runs twice.
 */
package com.rennofen.mall.mrb.ui.login.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class RecruitingHelpActivity_ViewBinding implements Unbinder {
  private RecruitingHelpActivity target;

  @UiThread
  public RecruitingHelpActivity_ViewBinding(RecruitingHelpActivity target) {
    // Searches from the window's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecruitingHelpActivity_ViewBinding(RecruitingHelpActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecruitingHelpActivity target = this.target;
    // A repeated unbind throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
  }
}

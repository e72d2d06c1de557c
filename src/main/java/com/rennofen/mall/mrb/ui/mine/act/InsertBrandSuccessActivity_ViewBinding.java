/*
 * Finds the title bar, message text and cancel button by id under a root view and stores them in
 * the activity's fields. unbind sets them back to null and may run only once per binding.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class InsertBrandSuccessActivity_ViewBinding implements Unbinder {
  private InsertBrandSuccessActivity target;

  @UiThread
  public InsertBrandSuccessActivity_ViewBinding(InsertBrandSuccessActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsertBrandSuccessActivity_ViewBinding(InsertBrandSuccessActivity target, View source) {
    this.target = target;

    // Throws an exception naming the field if the id is missing or the view has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.tv_msg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tv_msg'", TextView.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InsertBrandSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.titleBar = null;
    target.tv_msg = null;
    target.btn_cancel = null;
  }
}

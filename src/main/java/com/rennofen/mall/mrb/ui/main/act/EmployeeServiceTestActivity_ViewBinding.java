/*
 * Connects EmployeeServiceTestActivity's title bar and image view to its fields and clears them in
 * unbind, which may run only once. No click handlers are attached, so no view references are kept
 * beyond the target.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.MyCommonTitleBar;

public class EmployeeServiceTestActivity_ViewBinding implements Unbinder {
  private EmployeeServiceTestActivity target;

  /**
   * Uses the activity's decor view as the search root, so setContentView must already have run.
   */
  @UiThread
  public EmployeeServiceTestActivity_ViewBinding(EmployeeServiceTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeeServiceTestActivity_ViewBinding(EmployeeServiceTestActivity target, View source) {
    this.target = target;

    // A missing view or wrong type fails here with a message naming the field.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", MyCommonTitleBar.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeServiceTestActivity target = this.target;
    // A second unbind call throws instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.ivImage = null;
  }
}

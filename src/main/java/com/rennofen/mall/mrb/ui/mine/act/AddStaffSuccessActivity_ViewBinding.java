/*
 * Binds two views of the add-staff success screen, the title bar and the confirm button, from a
 * root view into the activity's fields, and clears them again in unbind. The one-argument
 * constructor uses the window's decor view as that root, so the activity's layout must already be
 * set when it runs.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AddStaffSuccessActivity_ViewBinding implements Unbinder {
  private AddStaffSuccessActivity target;

  @UiThread
  public AddStaffSuccessActivity_ViewBinding(AddStaffSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddStaffSuccessActivity_ViewBinding(AddStaffSuccessActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the root or the view is not of the
    // given class; the quoted field name only labels that error message.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", CommonTitleBar.class);
    target.mBtSure = Utils.findRequiredViewAsType(source, R.id.bt_sure, "field 'mBtSure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddStaffSuccessActivity target = this.target;
    // Unbind works once per binding, because target is nulled below and a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mBtSure = null;
  }
}

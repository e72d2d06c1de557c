/*
 * Looks up the service-name EditText and the cancel and submit Buttons of an
 * UpdateUserInfoFragment by id, and stores them in its fields. Only fields are bound; no click
 * listener is attached here. unbind() nulls all three fields and may be called only once. A
 * missing id or a wrong view type fails when the binding is created.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;

public class UpdateUserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind(); afterwards null, which marks the binding as spent.
   */
  private UpdateUserInfoFragment target;

  @UiThread
  public UpdateUserInfoFragment_ViewBinding(UpdateUserInfoFragment target, View source) {
    this.target = target;

    target.et_serviceName = Utils.findRequiredViewAsType(source, R.id.et_serviceName, "field 'et_serviceName'", EditText.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateUserInfoFragment target = this.target;
    // A second unbind() on the same binding throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_serviceName = null;
    target.btn_cancel = null;
    target.btn_submit = null;
  }
}

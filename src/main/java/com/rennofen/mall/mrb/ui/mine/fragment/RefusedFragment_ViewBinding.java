/*
 * Binds RefusedFragment's input, two buttons and two text views to its fields by id, and unbind
 * sets them back to null. It attaches no click listeners, because RefusedFragment sets its own in
 * initView. Each lookup throws if the view is missing or has the wrong type.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;

public class RefusedFragment_ViewBinding implements Unbinder {
  private RefusedFragment target;

  @UiThread
  public RefusedFragment_ViewBinding(RefusedFragment target, View source) {
    this.target = target;

    target.et_serviceName = Utils.findRequiredViewAsType(source, R.id.et_serviceName, "field 'et_serviceName'", EditText.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.tv_signNum = Utils.findRequiredViewAsType(source, R.id.tv_signNum, "field 'tv_signNum'", TextView.class);
    target.tv_length = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tv_length'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefusedFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_serviceName = null;
    target.btn_cancel = null;
    target.btn_submit = null;
    target.tv_signNum = null;
    target.tv_length = null;
  }
}

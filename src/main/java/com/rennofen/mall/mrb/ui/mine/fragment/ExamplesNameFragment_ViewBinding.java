/*
 * Looks up the name dialog's two buttons and its text field in the inflated layout and assigns
 * them to its fields, then clears those fields again on unbind.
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

public class ExamplesNameFragment_ViewBinding implements Unbinder {
  private ExamplesNameFragment target;

  @UiThread
  public ExamplesNameFragment_ViewBinding(ExamplesNameFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if no view has this id or the view has another type; the
    // string names the field in that error.
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    target.btn_sure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btn_sure'", Button.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExamplesNameFragment target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_cancel = null;
    target.btn_sure = null;
    target.et_name = null;
  }
}

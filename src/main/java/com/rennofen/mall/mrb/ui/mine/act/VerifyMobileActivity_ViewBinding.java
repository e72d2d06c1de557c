/*
 * Binds five views of VerifyMobileActivity from a source view into its fields: the title bar, the
 * number display, the code-request view, the code input and the submit button. unbind nulls them
 * and can run successfully only once. Since no click listeners are attached here, the activity
 * sets its own.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class VerifyMobileActivity_ViewBinding implements Unbinder {
  /**
   * Nulled on unbind; a null value marks the binding as already cleared.
   */
  private VerifyMobileActivity target;

  @UiThread
  public VerifyMobileActivity_ViewBinding(VerifyMobileActivity target) {
    // Lookups use the decor view, covering the full activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyMobileActivity_ViewBinding(VerifyMobileActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyMobileActivity target = this.target;
    // A repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tv_mobile = null;
    target.tv_get_code = null;
    target.et_code = null;
    target.btn_submit = null;
  }
}

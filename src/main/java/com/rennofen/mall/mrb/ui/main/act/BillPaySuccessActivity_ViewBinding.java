/*
 * Binds five views of the pay-success screen into the activity's fields and clears them again on
 * unbind. A constructor looks up each view by id under a root view and casts it to the field's
 * type. After unbind the activity holds none of those views, and unbind can succeed only once.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class BillPaySuccessActivity_ViewBinding implements Unbinder {
  private BillPaySuccessActivity target;

  @UiThread
  public BillPaySuccessActivity_ViewBinding(BillPaySuccessActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillPaySuccessActivity_ViewBinding(BillPaySuccessActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the layout, rather
    // than leaving null.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tv_pay_type'", TextView.class);
    target.btn_order = Utils.findRequiredViewAsType(source, R.id.btn_order, "field 'btn_order'", Button.class);
    target.btn_bill = Utils.findRequiredViewAsType(source, R.id.btn_bill, "field 'btn_bill'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillPaySuccessActivity target = this.target;
    // A second unbind throws here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tv_price = null;
    target.tv_pay_type = null;
    target.btn_order = null;
    target.btn_bill = null;
  }
}

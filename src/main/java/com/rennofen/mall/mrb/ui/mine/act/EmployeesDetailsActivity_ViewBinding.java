/*
 * Binds the six views that EmployeesDetailsActivity declares with BindView. Each id is looked up
 * under a source view and written into the activity's field, and unbind later sets those fields to
 * null. The one-argument constructor uses the window's decor view as the source.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class EmployeesDetailsActivity_ViewBinding implements Unbinder {
  private EmployeesDetailsActivity target;

  @UiThread
  public EmployeesDetailsActivity_ViewBinding(EmployeesDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeesDetailsActivity_ViewBinding(EmployeesDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException that names the field when the id is
    // missing or the view has a different type.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btn_Refused = Utils.findRequiredViewAsType(source, R.id.btn_Refused, "field 'btn_Refused'", Button.class);
    target.btn_sure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btn_sure'", Button.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_recyclerView, "field 'llContent'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeesDetailsActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.recyclerView = null;
    target.btn_Refused = null;
    target.btn_sure = null;
    target.llContent = null;
    target.llBottom = null;
  }
}

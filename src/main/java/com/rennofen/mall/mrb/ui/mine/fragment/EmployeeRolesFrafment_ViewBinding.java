/*
 * Binding class generated for EmployeeRolesFrafment. It fills the title bar and role list fields
 * from the layout and sets them to null in unbind, which works only once.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class EmployeeRolesFrafment_ViewBinding implements Unbinder {
  private EmployeeRolesFrafment target;

  @UiThread
  public EmployeeRolesFrafment_ViewBinding(EmployeeRolesFrafment target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing or of another class.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.rvRoles = Utils.findRequiredViewAsType(source, R.id.rv_roles, "field 'rvRoles'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeRolesFrafment target = this.target;
    // Clearing target first makes a second unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.rvRoles = null;
  }
}

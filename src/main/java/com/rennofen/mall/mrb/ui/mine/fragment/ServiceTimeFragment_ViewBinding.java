/*
 * Binds a ServiceTimeFragment to its layout: the constructor finds the title bar and the day list
 * under the root view and stores them in the fragment's fields, and unbind clears them. Each
 * lookup fails at once if the id is absent or the view has another type.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ServiceTimeFragment_ViewBinding implements Unbinder {
  private ServiceTimeFragment target;

  @UiThread
  public ServiceTimeFragment_ViewBinding(ServiceTimeFragment target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.rvDay = Utils.findRequiredViewAsType(source, R.id.rv_day, "field 'rvDay'", MyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceTimeFragment target = this.target;
    // Because target is nulled on the first call, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.rvDay = null;
  }
}

/*
 * Connects ProjectTypeFragment's titlebar, rvDay and rvHour fields to the views with matching IDs
 * under the given root, requiring each view to exist with the expected type. unbind clears those
 * fields again.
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

public class ProjectTypeFragment_ViewBinding implements Unbinder {
  private ProjectTypeFragment target;

  @UiThread
  public ProjectTypeFragment_ViewBinding(ProjectTypeFragment target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.rvDay = Utils.findRequiredViewAsType(source, R.id.rv_day, "field 'rvDay'", RecyclerView.class);
    target.rvHour = Utils.findRequiredViewAsType(source, R.id.rv_hour, "field 'rvHour'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectTypeFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws; each binding can be released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.rvDay = null;
    target.rvHour = null;
  }
}

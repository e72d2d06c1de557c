/*
 * Binds the applicant list screen's title bar, RecyclerView and refresh layout onto the activity's
 * fields, and nulls them in unbind. The one-argument constructor searches the activity window's
 * decor view. Each lookup is required, so a missing id or a wrong view type throws with the
 * field's name.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class RecruitingPersonnelListActivity_ViewBinding implements Unbinder {
  private RecruitingPersonnelListActivity target;

  @UiThread
  public RecruitingPersonnelListActivity_ViewBinding(RecruitingPersonnelListActivity target) {
    // Searching from the decor view covers the whole window, including the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecruitingPersonnelListActivity_ViewBinding(RecruitingPersonnelListActivity target,
      View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecruitingPersonnelListActivity target = this.target;
    // Guards against a second unbind, which would otherwise clear fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binder lets go of the activity first, then clears the activity's view references.
    this.target = null;

    target.titlebar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

/*
 * Binds the recruiting details screen's title bar, list, list container, bottom bar and four
 * action buttons onto the activity's fields, and clears them again in unbind. The one-argument
 * constructor looks the views up in the activity window's decor view; the two-argument constructor
 * accepts any root view. The lookups run once, at construction, so they must come after the
 * activity's layout is set.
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

public class RecruitingDetailsActivity_ViewBinding implements Unbinder {
  private RecruitingDetailsActivity target;

  @UiThread
  public RecruitingDetailsActivity_ViewBinding(RecruitingDetailsActivity target) {
    // Uses the window's decor view as the search root, so each id can sit anywhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecruitingDetailsActivity_ViewBinding(RecruitingDetailsActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws, and the message
    // names the field it was meant for.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_recyclerView = Utils.findRequiredViewAsType(source, R.id.ll_recyclerView, "field 'll_recyclerView'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", Button.class);
    target.btn_update = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'btn_update'", Button.class);
    target.btn_up = Utils.findRequiredViewAsType(source, R.id.btn_up, "field 'btn_up'", Button.class);
    target.btn_down = Utils.findRequiredViewAsType(source, R.id.btn_down, "field 'btn_down'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecruitingDetailsActivity target = this.target;
    // A second call to unbind throws here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are cleared, so the binder no longer holds
    // the activity.
    this.target = null;

    target.titlebar = null;
    target.recyclerView = null;
    target.ll_recyclerView = null;
    target.llBottom = null;
    target.btn_delete = null;
    target.btn_update = null;
    target.btn_up = null;
    target.btn_down = null;
  }
}

/*
 * Binds StaffLableSelectActivity's title bar, two lists and confirm view by id under a root view,
 * and unbind clears those fields. No click listeners are set here, since the activity wires its
 * confirm button itself.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class StaffLableSelectActivity_ViewBinding implements Unbinder {
  private StaffLableSelectActivity target;

  @UiThread
  public StaffLableSelectActivity_ViewBinding(StaffLableSelectActivity target) {
    // Without an explicit root, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffLableSelectActivity_ViewBinding(StaffLableSelectActivity target, View source) {
    this.target = target;

    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", CommonTitleBar.class);
    target.mRvItem1 = Utils.findRequiredViewAsType(source, R.id.rv_item1, "field 'mRvItem1'", RecyclerView.class);
    target.mRvItem2 = Utils.findRequiredViewAsType(source, R.id.rv_item2, "field 'mRvItem2'", MyRecyclerView.class);
    target.mTvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'mTvSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffLableSelectActivity target = this.target;
    // unbind works once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mRvItem1 = null;
    target.mRvItem2 = null;
    target.mTvSure = null;
  }
}

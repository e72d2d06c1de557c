/*
 * Binds the title bar and the recycler view from the activity's layout to its fields, and nulls
 * them again on unbind. Both lookups are required, so each id must exist with the expected type or
 * construction fails. unbind may be called only once.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class CompanyOrStoreInfoActivity_ViewBinding implements Unbinder {
  private CompanyOrStoreInfoActivity target;

  @UiThread
  public CompanyOrStoreInfoActivity_ViewBinding(CompanyOrStoreInfoActivity target) {
    // Looks up the views under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyOrStoreInfoActivity_ViewBinding(CompanyOrStoreInfoActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyOrStoreInfoActivity target = this.target;
    // Throws when bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
  }
}

/*
 * Binds BeauInfoActivity's title bar and recycler view by id, throwing if either is missing or has
 * the wrong type, and unbind nulls both fields once.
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

public class BeauInfoActivity_ViewBinding implements Unbinder {
  private BeauInfoActivity target;

  @UiThread
  public BeauInfoActivity_ViewBinding(BeauInfoActivity target) {
    // Searches the activity's whole decor view for both ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BeauInfoActivity_ViewBinding(BeauInfoActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BeauInfoActivity target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind hits the check above.
    this.target = null;

    target.titlebar = null;
    target.recyclerView = null;
  }
}

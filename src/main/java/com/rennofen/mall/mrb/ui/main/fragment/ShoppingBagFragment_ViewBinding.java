/*
 * Binds the list and the clear-action text of a ShoppingBagFragment, and nulls them again in
 * unbind().
 */
package com.rennofen.mall.mrb.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;

public class ShoppingBagFragment_ViewBinding implements Unbinder {
  private ShoppingBagFragment target;

  @UiThread
  public ShoppingBagFragment_ViewBinding(ShoppingBagFragment target, View source) {
    this.target = target;

    // The field is mRecyclerView but the layout id is recyclerView; the lookup is driven by the
    // id, not the field name.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_clear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tv_clear'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingBagFragment target = this.target;
    // A second call throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tv_clear = null;
  }
}

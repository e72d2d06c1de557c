/*
 * Binds the title bar, list and confirm button of AddArtisansActivity by id, looking in the
 * window's decor view unless a source view is given, and clears them again in unbind.
 * ButterKnife's required lookups throw when an id is missing or has the wrong type.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AddArtisansActivity_ViewBinding implements Unbinder {
  private AddArtisansActivity target;

  @UiThread
  public AddArtisansActivity_ViewBinding(AddArtisansActivity target) {
    // With no source view given, lookups search the whole window, so the layout must already be
    // set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddArtisansActivity_ViewBinding(AddArtisansActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btn_sure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btn_sure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddArtisansActivity target = this.target;
    // Clearing target first makes a second unbind throw, so unbind must be called only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.recyclerView = null;
    target.btn_sure = null;
  }
}

/*
 * Binds the title bar, the RecyclerView and the refuse, confirm and delete buttons of the
 * signing-details screen into the activity's fields, looking each one up by id in a root view.
 * unbind nulls all five fields and drops the activity reference, after which a second unbind
 * throws. The single-argument constructor uses the window's decor view as the root.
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

public class ArtisansDetailsActivity_ViewBinding implements Unbinder {
  private ArtisansDetailsActivity target;

  @UiThread
  public ArtisansDetailsActivity_ViewBinding(ArtisansDetailsActivity target) {
    // The content view has to be set before this runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArtisansDetailsActivity_ViewBinding(ArtisansDetailsActivity target, View source) {
    this.target = target;

    // Each required lookup throws if its id is absent or its view has another type, naming the
    // field in the message.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btn_Refused = Utils.findRequiredViewAsType(source, R.id.btn_Refused, "field 'btn_Refused'", Button.class);
    target.btn_sure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btn_sure'", Button.class);
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArtisansDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The activity is released first, so a second unbind fails at the check above instead of
    // nulling the fields again.
    this.target = null;

    target.titlebar = null;
    target.recyclerView = null;
    target.btn_Refused = null;
    target.btn_sure = null;
    target.btn_delete = null;
  }
}

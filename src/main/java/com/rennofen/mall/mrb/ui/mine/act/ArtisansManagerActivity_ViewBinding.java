/*
 * Looks up the activity's ten bound views by id under a root view, assigns them to its fields, and
 * clears them all on unbind. The one-argument constructor uses the window's decor view as that
 * root, so it only finds views once the activity's content view has been set. Each lookup fails
 * with an error naming the quoted field when the id is absent or the view has another type.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ArtisansManagerActivity_ViewBinding implements Unbinder {
  /**
   * Held activity; it is set to null on unbind, which is how a second unbind is detected.
   */
  private ArtisansManagerActivity target;

  @UiThread
  public ArtisansManagerActivity_ViewBinding(ArtisansManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArtisansManagerActivity_ViewBinding(ArtisansManagerActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.ll_gk = Utils.findRequiredViewAsType(source, R.id.ll_gk, "field 'll_gk'", LinearLayout.class);
    target.ll_selete = Utils.findRequiredViewAsType(source, R.id.ll_selete, "field 'll_selete'", LinearLayout.class);
    target.ll_zm = Utils.findRequiredViewAsType(source, R.id.ll_zm, "field 'll_zm'", LinearLayout.class);
    target.ll_insert = Utils.findRequiredViewAsType(source, R.id.ll_insert, "field 'll_insert'", LinearLayout.class);
    target.tvAllBeau = Utils.findRequiredViewAsType(source, R.id.tv_all_beau, "field 'tvAllBeau'", TextView.class);
    target.tvAddBeau = Utils.findRequiredViewAsType(source, R.id.tv_add_beau, "field 'tvAddBeau'", TextView.class);
    target.tvZm = Utils.findRequiredViewAsType(source, R.id.tv_zm, "field 'tvZm'", TextView.class);
    target.tvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tvApply'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  /**
   * Throws if called twice; otherwise it nulls every bound field so the activity no longer
   * references the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ArtisansManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.ll_gk = null;
    target.ll_selete = null;
    target.ll_zm = null;
    target.ll_insert = null;
    target.tvAllBeau = null;
    target.tvAddBeau = null;
    target.tvZm = null;
    target.tvApply = null;
    target.recyclerView = null;
  }
}

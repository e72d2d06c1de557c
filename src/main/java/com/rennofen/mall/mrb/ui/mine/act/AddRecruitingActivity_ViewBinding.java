/*
 * Binds the title bar, list and confirm button of AddRecruitingActivity by id, searching the
 * window's decor view unless a source view is given, and sets them back to null in unbind. Any
 * missing or mistyped view makes the required lookup throw.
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

public class AddRecruitingActivity_ViewBinding implements Unbinder {
  private AddRecruitingActivity target;

  @UiThread
  public AddRecruitingActivity_ViewBinding(AddRecruitingActivity target) {
    // The no-source form needs the content view to be set already, because it searches the live
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRecruitingActivity_ViewBinding(AddRecruitingActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.btn_sure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btn_sure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddRecruitingActivity target = this.target;
    // Unbinding twice throws because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.recyclerView = null;
    target.btn_sure = null;
  }
}

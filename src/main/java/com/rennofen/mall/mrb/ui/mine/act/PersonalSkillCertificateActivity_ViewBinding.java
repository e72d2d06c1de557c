/*
 * Looks up the title bar, list and save button of PersonalSkillCertificateActivity by id and
 * assigns them to its fields, searching the window's decor view when no root view is given.
 * findRequiredViewAsType fails if an id is missing or has the wrong type. unbind clears the fields
 * and throws if it is called a second time.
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
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class PersonalSkillCertificateActivity_ViewBinding implements Unbinder {
  private PersonalSkillCertificateActivity target;

  @UiThread
  public PersonalSkillCertificateActivity_ViewBinding(PersonalSkillCertificateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalSkillCertificateActivity_ViewBinding(PersonalSkillCertificateActivity target,
      View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalSkillCertificateActivity target = this.target;
    // A second unbind would find target already null and throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.tvSave = null;
  }
}

/*
 * Binds the views of a SetPwdActivity into its fields by resource id, and routes clicks on the two
 * password-switch icons and the confirm button to the activity's onViewClicked. The one-argument
 * constructor finds the views in the activity's window. unbind then nulls every bound field and
 * detaches the three click listeners, so a binding can be cleared only once.
 */
package com.rennofen.mall.mrb.ui.login.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SetPwdActivity_ViewBinding implements Unbinder {
  private SetPwdActivity target;

  /**
   * Holds the clicked view apart from the activity's typed field, so unbind can still remove its
   * listener after that field has been set to null.
   */
  private View ivPwdSwitchView;

  private View ivVerifyPwdSwitchView;

  private View btnConfirmView;

  @UiThread
  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    // Views are searched from the whole window's decor view, so the activity's layout must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.tvPwdHint = Utils.findRequiredViewAsType(source, R.id.tv_pwd_hint, "field 'tvPwdHint'", TextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    // The description string is used in the exception thrown when the id is absent from the
    // layout, and it names both the field and the click method being bound.
    view = Utils.findRequiredView(source, R.id.iv_pwd_switch, "field 'ivPwdSwitch' and method 'onViewClicked'");
    target.ivPwdSwitch = Utils.castView(view, R.id.iv_pwd_switch, "field 'ivPwdSwitch'", ImageView.class);
    ivPwdSwitchView = view;
    // Butter Knife's debouncing listener drops clicks that arrive before the main thread has
    // handled the previous one, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_verifyPwd_switch, "field 'ivVerifyPwdSwitch' and method 'onViewClicked'");
    target.ivVerifyPwdSwitch = Utils.castView(view, R.id.iv_verifyPwd_switch, "field 'ivVerifyPwdSwitch'", ImageView.class);
    ivVerifyPwdSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPwdActivity target = this.target;
    // Clearing target first makes a second unbind call fail with this exception rather than
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvPwdHint = null;
    target.etPwd = null;
    target.ivPwdSwitch = null;
    target.etConfirmPwd = null;
    target.ivVerifyPwdSwitch = null;
    target.btnConfirm = null;

    // Listeners are removed through the saved views, because the activity's own fields were nulled
    // just above.
    ivPwdSwitchView.setOnClickListener(null);
    ivPwdSwitchView = null;
    ivVerifyPwdSwitchView.setOnClickListener(null);
    ivVerifyPwdSwitchView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}

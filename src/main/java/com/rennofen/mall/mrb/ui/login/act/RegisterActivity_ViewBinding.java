/*
 * Binds the registration form's thirteen views into RegisterActivity and sends clicks on four of
 * them (get code, confirm and the two password eye icons) to the activity's onClick. Each
 * clickable view is also kept in a private field so unbind can detach its listener. unbind nulls
 * every bound field and the kept views, and it throws if the binding was already cleared.
 */
package com.rennofen.mall.mrb.ui.login.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private RegisterActivity target;

  /**
   * The four view fields are kept only so unbind can remove each listener.
   */
  private View view7f0908a5;

  private View view7f0900e4;

  private View view7f09037a;

  private View view7f0903bd;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view has a different type; the quoted text names the
    // field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", AppCompatEditText.class);
    target.etVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'etVerificationCode'", AppCompatEditText.class);
    // Looked up untyped first so the same instance gets the listener and, after the cast, fills
    // the field.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", AppCompatTextView.class);
    view7f0908a5 = view;
    // Forwards to the activity's shared onClick, which switches on the view id, after the
    // debouncing base class filters rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPwdHint = Utils.findRequiredViewAsType(source, R.id.tv_pwd_hint, "field 'tvPwdHint'", AppCompatTextView.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", AppCompatEditText.class);
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'etConfirmPwd'", AppCompatEditText.class);
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", AppCompatButton.class);
    view7f0900e4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pwd_switch, "field 'iv_pwd_switch' and method 'onClick'");
    target.iv_pwd_switch = Utils.castView(view, R.id.iv_pwd_switch, "field 'iv_pwd_switch'", ImageView.class);
    view7f09037a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_verifyPwd_switch, "field 'iv_verifyPwd_switch' and method 'onClick'");
    target.iv_verifyPwd_switch = Utils.castView(view, R.id.iv_verifyPwd_switch, "field 'iv_verifyPwd_switch'", ImageView.class);
    view7f0903bd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llInviteCode = Utils.findRequiredViewAsType(source, R.id.ll_invite_code, "field 'llInviteCode'", LinearLayout.class);
    // lineInviteCode is declared as a plain View, so no cast is needed.
    target.lineInviteCode = Utils.findRequiredView(source, R.id.line_invite_code, "field 'lineInviteCode'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // Running unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etMobile = null;
    target.etVerificationCode = null;
    target.tvGetCode = null;
    target.tvPwdHint = null;
    target.etPwd = null;
    target.etConfirmPwd = null;
    target.etInviteCode = null;
    target.btnConfirm = null;
    target.iv_pwd_switch = null;
    target.iv_verifyPwd_switch = null;
    target.llInviteCode = null;
    target.lineInviteCode = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    view7f0908a5.setOnClickListener(null);
    view7f0908a5 = null;
    view7f0900e4.setOnClickListener(null);
    view7f0900e4 = null;
    view7f09037a.setOnClickListener(null);
    view7f09037a = null;
    view7f0903bd.setOnClickListener(null);
    view7f0903bd = null;
  }
}

/*
 * Binds the login screen's widgets from a root view into LoginActivity's fields and sends clicks
 * on seven views to the activity's single onClick handler. The constructor looks up each required
 * view by id and casts it where a typed field exists. It also keeps a private reference to each
 * clickable view so unbind can later detach that view's listener. unbind clears the activity's
 * fields and those references, and it throws if the binding was already cleared.
 */
package com.rennofen.mall.mrb.ui.login.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can clear the activity's fields; it becomes null after unbind and serves as the
   * already-released flag.
   */
  private LoginActivity target;

  /**
   * Each of these view fields holds a clickable view only so unbind can remove its listener; the
   * ones for tv_forget_pwd and tv_register have no matching activity field.
   */
  private View view7f09027a;

  private View view7f0904d2;

  private View view7f09038b;

  private View view7f090908;

  private View view7f090997;

  private View view7f09037a;

  private View view7f09089a;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.inputMobileNumber = Utils.findRequiredViewAsType(source, R.id.input_mobile_number, "field 'inputMobileNumber'", AppCompatEditText.class);
    target.inputVerificationCode = Utils.findRequiredViewAsType(source, R.id.input_verification_code, "field 'inputVerificationCode'", AppCompatEditText.class);
    // Views that are both a field and a click target are first looked up untyped, so one instance
    // serves as the listener holder and, after castView, as the field.
    view = Utils.findRequiredView(source, R.id.get_verification_code, "field 'getVerificationCode' and method 'onClick'");
    target.getVerificationCode = Utils.castView(view, R.id.get_verification_code, "field 'getVerificationCode'", AppCompatTextView.class);
    view7f09027a = view;
    // Forwards the click to the activity's shared onClick, which tells the views apart by id; the
    // debouncing base class filters rapid repeat clicks first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_submit, "field 'loginSubmit' and method 'onClick'");
    target.loginSubmit = Utils.castView(view, R.id.login_submit, "field 'loginSubmit'", TextView.class);
    view7f0904d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.loginTips = Utils.findRequiredViewAsType(source, R.id.login_tips, "field 'loginTips'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'ivSelect' and method 'onClick'");
    target.ivSelect = Utils.castView(view, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    view7f09038b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_ways, "field 'tvLoginWays' and method 'onClick'");
    target.tvLoginWays = Utils.castView(view, R.id.tv_login_ways, "field 'tvLoginWays'", TextView.class);
    view7f090908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAccountType = Utils.findRequiredViewAsType(source, R.id.tv_account_type, "field 'tvAccountType'", AppCompatTextView.class);
    target.llCodeLogin = Utils.findRequiredViewAsType(source, R.id.ll_auth_code_login, "field 'llCodeLogin'", LinearLayout.class);
    target.llPwdLogin = Utils.findRequiredViewAsType(source, R.id.ll_pwd_login, "field 'llPwdLogin'", LinearLayout.class);
    target.input_pwd = Utils.findRequiredViewAsType(source, R.id.input_pwd, "field 'input_pwd'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pwd_switch, "field 'iv_pwd_switch' and method 'onClick'");
    target.iv_pwd_switch = Utils.castView(view, R.id.iv_pwd_switch, "field 'iv_pwd_switch'", ImageView.class);
    view7f09037a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // tv_forget_pwd and tv_register are bound for clicks only; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onClick'");
    view7f09089a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    view7f090997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.inputMobileNumber = null;
    target.inputVerificationCode = null;
    target.getVerificationCode = null;
    target.loginSubmit = null;
    target.loginTips = null;
    target.ivSelect = null;
    target.tvLoginWays = null;
    target.tvAccountType = null;
    target.llCodeLogin = null;
    target.llPwdLogin = null;
    target.input_pwd = null;
    target.iv_pwd_switch = null;
    target.rlBottom = null;

    // Detaching each listener drops the anonymous listener's reference to the activity, so the
    // views no longer keep it reachable.
    view7f09027a.setOnClickListener(null);
    view7f09027a = null;
    view7f0904d2.setOnClickListener(null);
    view7f0904d2 = null;
    view7f09038b.setOnClickListener(null);
    view7f09038b = null;
    view7f090908.setOnClickListener(null);
    view7f090908 = null;
    view7f09037a.setOnClickListener(null);
    view7f09037a = null;
    view7f09089a.setOnClickListener(null);
    view7f09089a = null;
    view7f090997.setOnClickListener(null);
    view7f090997 = null;
  }
}

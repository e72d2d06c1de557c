/*
 * Binds the activity's annotated view fields by id and routes clicks on the three clickable views
 * to onViewClicked. It then undoes all of it in unbind. The one-argument constructor uses the
 * window's decor view as the search root, so it must run after the layout is set. Each required
 * lookup throws with the quoted field description if the id is missing or has the wrong type.
 * After unbind, the target's fields are null and the listeners are detached.
 */
package com.rennofen.mall.mrb.ui.login.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class LegalPersonAuthActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which nulls it and uses that as the already-unbound marker.
   */
  private LegalPersonAuthActivity target;

  /**
   * The clickable views are kept separately so unbind can detach their listeners after the
   * target's fields have been cleared.
   */
  private View viewGetCode;
  private View viewManualAudit;
  private View viewAuth;

  @UiThread public LegalPersonAuthActivity_ViewBinding(LegalPersonAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public LegalPersonAuthActivity_ViewBinding(final LegalPersonAuthActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdNum = Utils.findRequiredViewAsType(source, R.id.et_id_num, "field 'etIdNum'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etAuthCode = Utils.findRequiredViewAsType(source, R.id.et_auth_code, "field 'etAuthCode'", EditText.class);
    // The view is looked up once as a plain View, then cast for the field, so the field and the
    // click listener share one instance.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewGetCode = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap sends one
    // onViewClicked call rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llSmsCode = Utils.findRequiredViewAsType(source, R.id.ll_sms_code, "field 'llSmsCode'", LinearLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_manual_audit, "field 'tvManualAudit' and method 'onViewClicked'");
    target.tvManualAudit = Utils.castView(view, R.id.tv_manual_audit, "field 'tvManualAudit'", TextView.class);
    viewManualAudit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_auth, "field 'btnAuth' and method 'onViewClicked'");
    target.btnAuth = Utils.castView(view, R.id.btn_auth, "field 'btnAuth'", Button.class);
    viewAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override @CallSuper public void unbind() {
    LegalPersonAuthActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.etName = null;
    target.etIdNum = null;
    target.etPhone = null;
    target.etAuthCode = null;
    target.tvGetCode = null;
    target.llSmsCode = null;
    target.tvHint = null;
    target.tvManualAudit = null;
    target.btnAuth = null;
    target.scrollView = null;

    // Removing the listeners drops the anonymous listeners, which capture the activity, so the
    // views no longer hold a reference to it.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewManualAudit.setOnClickListener(null);
    viewManualAudit = null;
    viewAuth.setOnClickListener(null);
    viewAuth = null;
  }
}

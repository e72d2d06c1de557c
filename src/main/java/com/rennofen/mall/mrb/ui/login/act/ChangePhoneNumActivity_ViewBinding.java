/*
 * Connects ChangePhoneNumActivity to its layout. The constructor finds each required view under a
 * root view and writes it into the activity's fields. It also sends clicks on the two code
 * controls and the confirm button to the activity's onViewClicked through debouncing listeners.
 * unbind undoes both steps and may run only once.
 */
package com.rennofen.mall.mrb.ui.login.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ChangePhoneNumActivity_ViewBinding implements Unbinder {
  private ChangePhoneNumActivity target;

  /**
   * The three clickable views are kept here as well as in the activity, so unbind can remove their
   * listeners after the activity's fields are nulled.
   */
  private View tvGetCodeOldView;
  private View tvGetCodeNewView;
  private View btnConfirmView;

  @UiThread
  public ChangePhoneNumActivity_ViewBinding(ChangePhoneNumActivity target) {
    // Searches the whole window's decor view, so the layout must already be inflated when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneNumActivity_ViewBinding(final ChangePhoneNumActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has another type, and the quoted text
    // names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.tvOldPhone = Utils.findRequiredViewAsType(source, R.id.tv_old_phone, "field 'tvOldPhone'", TextView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    // The description names both the field and the click method, because this one view is needed
    // for each.
    view = Utils.findRequiredView(source, R.id.tv_get_code_old, "field 'tvGetCodeOld' and method 'onViewClicked'");
    target.tvGetCodeOld = Utils.castView(view, R.id.tv_get_code_old, "field 'tvGetCodeOld'", TextView.class);
    tvGetCodeOldView = view;
    // Clicks go through ButterKnife's DebouncingOnClickListener, which filters rapid repeated taps
    // before onViewClicked is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.gap1 = Utils.findRequiredView(source, R.id.gap1, "field 'gap1'");
    target.etCodeOld = Utils.findRequiredViewAsType(source, R.id.et_code_old, "field 'etCodeOld'", EditText.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.etPhoneNew = Utils.findRequiredViewAsType(source, R.id.et_phone_new, "field 'etPhoneNew'", EditText.class);
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    view = Utils.findRequiredView(source, R.id.tv_get_code_new, "field 'tvGetCodeNew' and method 'onViewClicked'");
    target.tvGetCodeNew = Utils.castView(view, R.id.tv_get_code_new, "field 'tvGetCodeNew'", TextView.class);
    tvGetCodeNewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.gap2 = Utils.findRequiredView(source, R.id.gap2, "field 'gap2'");
    target.etCodeNew = Utils.findRequiredViewAsType(source, R.id.et_code_new, "field 'etCodeNew'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneNumActivity target = this.target;
    // A second call to unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the guard above catches any later call.
    this.target = null;

    target.titleBar = null;
    target.tvOldPhone = null;
    target.line1 = null;
    target.tvGetCodeOld = null;
    target.gap1 = null;
    target.etCodeOld = null;
    target.line2 = null;
    target.etPhoneNew = null;
    target.line3 = null;
    target.tvGetCodeNew = null;
    target.gap2 = null;
    target.etCodeNew = null;
    target.btnConfirm = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous classes.
    tvGetCodeOldView.setOnClickListener(null);
    tvGetCodeOldView = null;
    tvGetCodeNewView.setOnClickListener(null);
    tvGetCodeNewView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}

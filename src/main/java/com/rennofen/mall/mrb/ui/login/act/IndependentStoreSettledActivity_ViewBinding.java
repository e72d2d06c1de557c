/*
 * Finds the form views of IndependentStoreSettledActivity, assigns them to its fields and routes
 * taps on the address and submit views to onViewClicked. unbind reverses both steps. The two
 * clickable views are also kept in private fields, so unbind can still detach their listeners
 * after the activity's fields are cleared.
 */
package com.rennofen.mall.mrb.ui.login.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class IndependentStoreSettledActivity_ViewBinding implements Unbinder {
  private IndependentStoreSettledActivity target;

  /**
   * Held only so unbind can remove this view's click listener, which references the activity.
   */
  private View viewTvAddress;

  private View viewTvSubmit;

  @UiThread
  public IndependentStoreSettledActivity_ViewBinding(IndependentStoreSettledActivity target) {
    // Searches the decor view, so this must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndependentStoreSettledActivity_ViewBinding(final IndependentStoreSettledActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.tvNameLabel = Utils.findRequiredViewAsType(source, R.id.tv_name_label, "field 'tvNameLabel'", AppCompatTextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", AppCompatEditText.class);
    target.etLeaderName = Utils.findRequiredViewAsType(source, R.id.et_leader_name, "field 'etLeaderName'", AppCompatEditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", AppCompatEditText.class);
    // The view is looked up untyped and then cast, because the same reference also receives a
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", AppCompatTextView.class);
    viewTvAddress = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one is handled, on
    // top of the activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSpecificAddress = Utils.findRequiredViewAsType(source, R.id.et_specific_address, "field 'etSpecificAddress'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", AppCompatTextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndependentStoreSettledActivity target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvNameLabel = null;
    target.etName = null;
    target.etLeaderName = null;
    target.etMobile = null;
    target.tvAddress = null;
    target.etSpecificAddress = null;
    target.tvSubmit = null;

    // Listeners are removed so the views no longer reference the activity after unbind.
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}

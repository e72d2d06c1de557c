/*
 * Binding class generated for CustomerServicelFragment. It fills the image, phone and link fields
 * from the layout and sends clicks on the phone text, link, service button and close icon to the
 * fragment's onClick. It keeps its own reference to each clickable view so unbind can detach the
 * listeners. A second unbind throws.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.mrb.R;

public class CustomerServicelFragment_ViewBinding implements Unbinder {
  private CustomerServicelFragment target;

  /**
   * Kept so unbind can remove listeners. Two of these views are never stored on the fragment.
   */
  private View tvPhoneView;

  private View tvLinkView;

  private View btnServiceView;

  private View ivCloseView;

  @UiThread
  public CustomerServicelFragment_ViewBinding(final CustomerServicelFragment target, View source) {
    this.target = target;

    View view;
    target.iv_Customer_service = Utils.findRequiredViewAsType(source, R.id.iv_Customer_service, "field 'iv_Customer_service'", TTImageView.class);
    // tv_phone is both a field and a click source, so it is looked up once and cast into the
    // field.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onClick'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_link, "field 'tvLink' and method 'onClick'");
    target.tvLink = Utils.castView(view, R.id.tv_link, "field 'tvLink'", TextView.class);
    tvLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_service and iv_close are bound only to onClick, so only the local references hold them.
    view = Utils.findRequiredView(source, R.id.btn_service, "method 'onClick'");
    btnServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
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
    CustomerServicelFragment target = this.target;
    // Nulling target before clearing fields turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_Customer_service = null;
    target.tvPhone = null;
    target.tvLink = null;

    // Clearing the listeners breaks the link from each view back to the fragment through the
    // anonymous listener classes.
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvLinkView.setOnClickListener(null);
    tvLinkView = null;
    btnServiceView.setOnClickListener(null);
    btnServiceView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}

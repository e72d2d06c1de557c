/*
 * Binds CardTypeDialog's cancel and confirm text views and its wheel by id, and sends clicks on
 * both text views to onViewClicked. The two clickable views are also kept in their own fields so
 * unbind can detach their listeners after the target's fields are cleared.
 */
package com.rennofen.mall.mrb.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.contrarywind.view.WheelView;

public class CardTypeDialog_ViewBinding implements Unbinder {
  private CardTypeDialog target;

  /**
   * Holds the cancel view so unbind can remove its click listener; view7f090832 does the same for
   * the confirm view.
   */
  private View view7f0907f5;

  private View view7f090832;

  @UiThread
  public CardTypeDialog_ViewBinding(final CardTypeDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView and castView split the lookup so the same view can be stored, cast into the
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f0907f5 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap on confirm is
    // delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view7f090832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wheelView = Utils.findRequiredViewAsType(source, R.id.wheelView, "field 'wheelView'", WheelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardTypeDialog target = this.target;
    // A second unbind throws, since the target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvConfirm = null;
    target.wheelView = null;

    // Removing the listeners drops their reference to the dialog, which the anonymous listeners
    // hold.
    view7f0907f5.setOnClickListener(null);
    view7f0907f5 = null;
    view7f090832.setOnClickListener(null);
    view7f090832 = null;
  }
}

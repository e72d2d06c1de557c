/*
 * Binds the ticket-count dialog's input field and its two text buttons, and routes clicks on both
 * buttons to the dialog's onViewClicked, which tells them apart by view id. The button views are
 * also kept in this binder's own fields so unbind can remove their listeners after clearing the
 * dialog's fields.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;

public class InputExperienceTicketNumDialog_ViewBinding implements Unbinder {
  private InputExperienceTicketNumDialog target;

  private View tvCancelView;
  private View tvSubmitView;

  @UiThread
  public InputExperienceTicketNumDialog_ViewBinding(final InputExperienceTicketNumDialog target,
      View source) {
    this.target = target;

    target.etNumInput = Utils.findRequiredViewAsType(source, R.id.et_num_input, "field 'etNumInput'", EditText.class);
    View view;
    // findRequiredView throws if the id is absent; castView then checks that the view is a
    // TextView before it is assigned to tvCancel.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding them to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputExperienceTicketNumDialog target = this.target;
    // A second unbind throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNumInput = null;
    target.tvCancel = null;
    target.tvSubmit = null;

    // Listeners are removed from the held views so they no longer call into the dialog.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}

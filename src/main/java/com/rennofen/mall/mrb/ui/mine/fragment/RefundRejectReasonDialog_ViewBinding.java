/*
 * Connects RefundRejectReasonDialog to its layout. The constructor finds the reason field, the
 * counter and the two buttons by id, stores them in the dialog's fields, and routes clicks on both
 * buttons to onViewClicked. Each lookup throws if the view is missing or has the wrong type.
 * unbind clears the fields and listeners, and may be called only once.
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

public class RefundRejectReasonDialog_ViewBinding implements Unbinder {
    private RefundRejectReasonDialog target;

    /**
     * The button views are kept here so unbind can remove their listeners after the dialog's
     * fields are cleared.
     */
    private View tvCancelView1;
    private View tvConfirmView2;

    @UiThread
    public RefundRejectReasonDialog_ViewBinding(RefundRejectReasonDialog target, View source) {
        this.target = target;

        View view;
        target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView1 = view;
        // The debouncing listener filters rapid repeated taps, so a double tap on confirm does not
        // start two reject requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The same view object is stored in both tvConfirm and tvConfirmView2, so the click can be
        // forwarded while the field gives the dialog access.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView2 = view;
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
        RefundRejectReasonDialog target = this.target;
        // A second unbind throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etReason = null;
        target.tvCount = null;
        target.tvCancel = null;
        target.tvConfirm = null;

        // Removing the listeners stops the buttons from calling onViewClicked on a dialog whose
        // views have been released.
        tvCancelView1.setOnClickListener(null);
        tvCancelView1 = null;
        tvConfirmView2.setOnClickListener(null);
        tvConfirmView2 = null;
    }
}

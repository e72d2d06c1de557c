/*
 * Butter Knife binding for BillPayDialog: finds the cancel view and the four payment option views
 * by id, and sets a debouncing click listener on each that calls onViewClicked. No dialog fields
 * are written, so the views are kept here only to remove their listeners in unbind, which may run
 * once.
 */
package com.rennofen.mall.mrb.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;

public class BillPayDialog_ViewBinding implements Unbinder {
    private BillPayDialog target;

    /**
     * One reference per bound view, each cleared in unbind after its listener is removed.
     */
    private View cancelView;
    private View wechatView;
    private View alipayView;
    private View moneyView;
    private View bankView;

    @UiThread
    public BillPayDialog_ViewBinding(final BillPayDialog target, View source) {
        this.target = target;

        View view;
        // The description mentions only the method because no field is bound. It appears in the
        // exception thrown when the id is missing.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        cancelView = view;
        // Clicks that arrive before the previous one has been handled are dropped, on top of the
        // paying flag the dialog keeps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onViewClicked'");
        wechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'onViewClicked'");
        alipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_money, "method 'onViewClicked'");
        moneyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bank, "method 'onViewClicked'");
        bankView = view;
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
        // Calling unbind twice throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Only the reference is cleared, since the dialog has no bound fields to reset.
        target = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        wechatView.setOnClickListener(null);
        wechatView = null;
        alipayView.setOnClickListener(null);
        alipayView = null;
        moneyView.setOnClickListener(null);
        moneyView = null;
        bankView.setOnClickListener(null);
        bankView = null;
    }
}

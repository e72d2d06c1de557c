/*
 * Butter Knife binding for BillRecordFragment: fills its six view fields from the inflated layout
 * and sets no listeners. unbind clears those fields and may be called only once.
 */
package com.rennofen.mall.mrb.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BillRecordFragment_ViewBinding implements Unbinder {
    private BillRecordFragment target;

    @UiThread
    public BillRecordFragment_ViewBinding(BillRecordFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not of the given type.
        target.rbWaitPay = Utils.findRequiredViewAsType(source, R.id.rb_wait_pay, "field 'rbWaitPay'", RadioButton.class);
        target.rbPaid = Utils.findRequiredViewAsType(source, R.id.rb_paid, "field 'rbPaid'", RadioButton.class);
        target.rbCanceled = Utils.findRequiredViewAsType(source, R.id.rb_canceled, "field 'rbCanceled'", RadioButton.class);
        target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rgGroup'", RadioGroup.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets target be nulled first, so a repeated unbind fails at the check
        // instead of clearing the fields again.
        BillRecordFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rbWaitPay = null;
        target.rbPaid = null;
        target.rbCanceled = null;
        target.rgGroup = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}

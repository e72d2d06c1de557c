/*
 * Connects the dialog's view fields and click handler to the views in its inflated layout, then
 * tears that link down again. The constructor finds each required view by id, casts it to the
 * field's declared type and stores it on the target. For each of the six clickable views it also
 * installs a debouncing listener that forwards to onViewClicked, and keeps the view so the
 * listener can be removed later. unbind clears the target, nulls every field and detaches every
 * listener. It may run only once per binding.
 */
package com.rennofen.mall.mrb.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.mrb.R;

public class AttachBeauAppointDetailDialog_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. A null value marks the bindings as already cleared.
     */
    private AttachBeauAppointDetailDialog target;

    /**
     * These six fields are the only references this class keeps to the clickable views, which lets
     * unbind remove their listeners. The chat and phone views have no field on the dialog, so
     * without these fields their listeners could not be reached.
     */
    private View view2131297048;
    private View view2131298483;
    private View view2131298712;
    private View view2131298211;
    private View view2131297044;
    private View view2131297134;

    @UiThread
    public AttachBeauAppointDetailDialog_ViewBinding(final AttachBeauAppointDetailDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent from the layout. The description string
        // names the field and the method for that error message.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        view2131297048 = view;
        // The debouncing listener drops a click that arrives while an earlier click is still being
        // debounced. This keeps a quick double tap from sending the same grab or cancel request
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views that only need a field are found and cast in a single call.
        target.ivType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'ivType'", ImageView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", TTImageView.class);
        target.tvItemName = Utils.findRequiredViewAsType(source, R.id.tv_item_name, "field 'tvItemName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvCustomerInfoHint = Utils.findRequiredViewAsType(source, R.id.tv_customer_info_hint, "field 'tvCustomerInfoHint'", TextView.class);
        target.ivCustomerAvatar = Utils.findRequiredViewAsType(source, R.id.iv_customer_avatar, "field 'ivCustomerAvatar'", TTImageView.class);
        target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
        target.tvServiceCount = Utils.findRequiredViewAsType(source, R.id.tv_service_count, "field 'tvServiceCount'", TextView.class);
        target.llCustomer = Utils.findRequiredViewAsType(source, R.id.ll_customer, "field 'llCustomer'", LinearLayout.class);
        target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
        target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
        target.tvServiceDuration = Utils.findRequiredViewAsType(source, R.id.tv_service_duration, "field 'tvServiceDuration'", TextView.class);
        target.tvServiceAddr = Utils.findRequiredViewAsType(source, R.id.tv_service_addr, "field 'tvServiceAddr'", TextView.class);
        target.tvAddrDistance = Utils.findRequiredViewAsType(source, R.id.tv_addr_distance, "field 'tvAddrDistance'", TextView.class);
        target.tvAttachIncome = Utils.findRequiredViewAsType(source, R.id.tv_attach_income, "field 'tvAttachIncome'", TextView.class);
        // Grab, reject and agree each get both a field and a listener, because initView changes
        // their visibility or text.
        view = Utils.findRequiredView(source, R.id.tv_grab, "field 'tvGrab' and method 'onViewClicked'");
        target.tvGrab = Utils.castView(view, R.id.tv_grab, "field 'tvGrab'", TextView.class);
        view2131298483 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_reject, "field 'tvReject' and method 'onViewClicked'");
        target.tvReject = Utils.castView(view, R.id.tv_reject, "field 'tvReject'", TextView.class);
        view2131298712 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tvAgree' and method 'onViewClicked'");
        target.tvAgree = Utils.castView(view, R.id.tv_agree, "field 'tvAgree'", TextView.class);
        view2131298211 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The chat and phone views are bound only for clicks. The dialog has no field for them.
        view = Utils.findRequiredView(source, R.id.iv_chat_customer, "method 'onViewClicked'");
        view2131297044 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_phone, "method 'onViewClicked'");
        view2131297134 = view;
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
        AttachBeauAppointDetailDialog target = this.target;
        // A second unbind throws here instead of clearing views that are already gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a later unbind call is rejected by the check above.
        this.target = null;

        // Nulling the fields stops the dialog from holding views after its layout has been torn
        // down.
        target.ivClose = null;
        target.ivType = null;
        target.rlTop = null;
        target.ivIcon = null;
        target.tvItemName = null;
        target.tvPrice = null;
        target.tvCustomerInfoHint = null;
        target.ivCustomerAvatar = null;
        target.tvCustomer = null;
        target.tvServiceCount = null;
        target.llCustomer = null;
        target.tvServiceType = null;
        target.tvServiceTime = null;
        target.tvServiceDuration = null;
        target.tvServiceAddr = null;
        target.tvAddrDistance = null;
        target.tvAttachIncome = null;
        target.tvGrab = null;
        target.tvReject = null;
        target.tvAgree = null;

        // Each listener holds the target, so it is detached before the view reference is dropped.
        // This stops a stale view from calling back into the dialog.
        view2131297048.setOnClickListener(null);
        view2131297048 = null;
        view2131298483.setOnClickListener(null);
        view2131298483 = null;
        view2131298712.setOnClickListener(null);
        view2131298712 = null;
        view2131298211.setOnClickListener(null);
        view2131298211 = null;
        view2131297044.setOnClickListener(null);
        view2131297044 = null;
        view2131297134.setOnClickListener(null);
        view2131297134 = null;
    }
}

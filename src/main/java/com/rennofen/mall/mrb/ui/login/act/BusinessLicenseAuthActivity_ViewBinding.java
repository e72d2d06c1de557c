/*
 * Binds the activity's @BindView fields by looking up each view id under a root view and routes
 * clicks on the picture and submit views to onViewClicked through debouncing listeners.
 * Construction must happen after the layout is set, because every lookup is required. unbind nulls
 * the fields and detaches the two listeners, and may run only once.
 */
package com.rennofen.mall.mrb.ui.login.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class BusinessLicenseAuthActivity_ViewBinding implements Unbinder {
    private BusinessLicenseAuthActivity target;

    /**
     * Kept so unbind can detach the click listeners from the exact views that received them.
     */
    private View ivPicView;
    private View btnSubmitView;

    @UiThread
    public BusinessLicenseAuthActivity_ViewBinding(BusinessLicenseAuthActivity target) {
        // Uses the window's decor view as the lookup root, so the layout must already be inflated
        // when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BusinessLicenseAuthActivity_ViewBinding(final BusinessLicenseAuthActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an exception naming the field if the id is absent or the
        // view has the wrong type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        view = Utils.findRequiredView(source, R.id.iv_pic, "field 'ivPic' and method 'onViewClicked'");
        target.ivPic = Utils.castView(view, R.id.iv_pic, "field 'ivPic'", TTImageView.class);
        ivPicView = view;
        // The debouncing listener ignores further clicks until the first one has been handled, so
        // a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPicHint = Utils.findRequiredViewAsType(source, R.id.tv_pic_hint, "field 'tvPicHint'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etAddr = Utils.findRequiredViewAsType(source, R.id.et_addr, "field 'etAddr'", EditText.class);
        target.etLegal = Utils.findRequiredViewAsType(source, R.id.et_legal, "field 'etLegal'", EditText.class);
        target.etPeriod = Utils.findRequiredViewAsType(source, R.id.et_period, "field 'etPeriod'", EditText.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.etScope = Utils.findRequiredViewAsType(source, R.id.et_scope, "field 'etScope'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BusinessLicenseAuthActivity target = this.target;
        // A second unbind throws, because the target is cleared below before anything else is
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.titleBar = null;
        target.ivPic = null;
        target.tvPicHint = null;
        target.etCode = null;
        target.etName = null;
        target.etAddr = null;
        target.etLegal = null;
        target.etPeriod = null;
        target.line = null;
        target.etScope = null;
        target.btnSubmit = null;
        target.scrollView = null;

        // Detaching the listeners drops their reference to the activity, so the views no longer
        // hold it after unbinding.
        ivPicView.setOnClickListener(null);
        ivPicView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}

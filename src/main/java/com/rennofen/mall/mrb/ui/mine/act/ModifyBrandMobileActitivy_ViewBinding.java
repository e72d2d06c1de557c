/*
 * Connects ModifyBrandMobileActitivy's fields to views found under a root view. Clicks on the two
 * code buttons and the confirm button all go to the single onViewClicked(View) handler, which
 * branches on the clicked view's id. The three clickable views are kept here so that unbind can
 * remove their listeners after it has cleared the activity's fields. unbind can run only once.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ModifyBrandMobileActitivy_ViewBinding implements Unbinder {
    private ModifyBrandMobileActitivy target;

    /**
     * These three references exist only so unbind can detach listeners. The confirm button has no
     * activity field at all, so this is its only stored reference.
     */
    private View viewTvGetCodeOld;
    private View viewTvGetCodeNew;
    private View viewBtnConfirm;

    @UiThread
    public ModifyBrandMobileActitivy_ViewBinding(ModifyBrandMobileActitivy target) {
        // Searches from the window's decor view, which holds all of the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyBrandMobileActitivy_ViewBinding(final ModifyBrandMobileActitivy target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        target.tvOldPhone = Utils.findRequiredViewAsType(source, R.id.tv_old_phone, "field 'tvOldPhone'", TextView.class);
        View view;
        // One lookup both fills tvGetCodeOld and receives the click listener.
        view = Utils.findRequiredView(source, R.id.tv_get_code_old, "field 'tvGetCodeOld' and method 'onViewClicked'");
        target.tvGetCodeOld = Utils.castView(view, R.id.tv_get_code_old, "field 'tvGetCodeOld'", TextView.class);
        viewTvGetCodeOld = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view through so the handler can switch on its id.
                target.onViewClicked(p0);
            }
        });
        target.etCodeOld = Utils.findRequiredViewAsType(source, R.id.et_code_old, "field 'etCodeOld'", EditText.class);
        target.etPhoneNew = Utils.findRequiredViewAsType(source, R.id.et_phone_new, "field 'etPhoneNew'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_code_new, "field 'tvGetCodeNew' and method 'onViewClicked'");
        target.tvGetCodeNew = Utils.castView(view, R.id.tv_get_code_new, "field 'tvGetCodeNew'", TextView.class);
        viewTvGetCodeNew = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etCodeNew = Utils.findRequiredViewAsType(source, R.id.et_code_new, "field 'etCodeNew'", EditText.class);
        // The message names only the method, because no activity field is filled for the confirm
        // button.
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
        viewBtnConfirm = view;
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
        ModifyBrandMobileActitivy target = this.target;
        // A second call to unbind fails here instead of reaching the nulled views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvOldPhone = null;
        target.tvGetCodeOld = null;
        target.etCodeOld = null;
        target.etPhoneNew = null;
        target.tvGetCodeNew = null;
        target.etCodeNew = null;

        // Listeners are removed through the stored references, because the matching activity
        // fields were nulled above.
        viewTvGetCodeOld.setOnClickListener(null);
        viewTvGetCodeOld = null;
        viewTvGetCodeNew.setOnClickListener(null);
        viewTvGetCodeNew = null;
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
    }
}

/*
 * Binds BillActivity's view fields in the Butter Knife style. The one-argument constructor
 * searches the activity window's decor view, and the two-argument one searches any given root.
 * Each looks up sixteen ids and casts them to the field types, and findRequiredViewAsType fails
 * with the quoted field name if a view is missing or has the wrong type. unbind nulls the same
 * sixteen fields and drops the target, so a second call throws.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.MySlidingTabLayout;
import com.rennofen.mall.mrb.widgets.SlidingLayer;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class BillActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value marks the bindings as released.
     */
    private BillActivity target;

    @UiThread
    public BillActivity_ViewBinding(BillActivity target) {
        // The search covers the whole window, so the activity's content view must be set before
        // this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BillActivity_ViewBinding(BillActivity target, View source) {
        this.target = target;

        // The quoted text is used only in the error message when the id is missing or the view has
        // another type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        target.ll_waitPay = Utils.findRequiredViewAsType(source, R.id.ll_waitPay, "field 'll_waitPay'", LinearLayout.class);
        target.tv_waitPay = Utils.findRequiredViewAsType(source, R.id.tv_waitPay, "field 'tv_waitPay'", TextView.class);
        target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
        target.mSlidingLayer = Utils.findRequiredViewAsType(source, R.id.store_sliding_menu, "field 'mSlidingLayer'", SlidingLayer.class);
        target.mViewStubRules = Utils.findRequiredViewAsType(source, R.id.vs_rules, "field 'mViewStubRules'", ViewStub.class);
        target.ll_vipUser = Utils.findRequiredViewAsType(source, R.id.ll_vipUser, "field 'll_vipUser'", LinearLayout.class);
        target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        target.iv_headPhoto = Utils.findRequiredViewAsType(source, R.id.iv_headPhoto, "field 'iv_headPhoto'", TTImageView.class);
        target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
        target.tv_mobilePhone = Utils.findRequiredViewAsType(source, R.id.tv_mobilePhone, "field 'tv_mobilePhone'", TextView.class);
        target.iv_user_delete = Utils.findRequiredViewAsType(source, R.id.iv_user_delete, "field 'iv_user_delete'", ImageView.class);
        target.iv_addVip = Utils.findRequiredViewAsType(source, R.id.iv_addVip, "field 'iv_addVip'", ImageView.class);
        target.ll_bill = Utils.findRequiredViewAsType(source, R.id.ll_bill, "field 'll_bill'", LinearLayout.class);
        target.tabLayoutTop = Utils.findRequiredViewAsType(source, R.id.tabLayout_top, "field 'tabLayoutTop'", MySlidingTabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BillActivity target = this.target;
        // Guards against a second unbind after the target was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding on to views after unbinding.
        target.titleBar = null;
        target.ll_waitPay = null;
        target.tv_waitPay = null;
        target.et_search = null;
        target.mSlidingLayer = null;
        target.mViewStubRules = null;
        target.ll_vipUser = null;
        target.ll_search = null;
        target.iv_headPhoto = null;
        target.tv_userName = null;
        target.tv_mobilePhone = null;
        target.iv_user_delete = null;
        target.iv_addVip = null;
        target.ll_bill = null;
        target.tabLayoutTop = null;
        target.vp = null;
    }
}

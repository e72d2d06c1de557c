/*
 * Connects SignStoreInfoActivity's @BindView fields to views in a layout and later releases them.
 * The constructor looks up each of the 26 ids under a root view and assigns the match to the
 * activity field of the same name. unbind sets all of them back to null. Binding must follow
 * inflation of the activity's layout, and unbind may be called only once.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SignStoreInfoActivity_ViewBinding implements Unbinder {
    /**
     * Held only between binding and unbind; null marks the bindings as cleared.
     */
    private SignStoreInfoActivity target;

    @UiThread
    public SignStoreInfoActivity_ViewBinding(SignStoreInfoActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // or the lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignStoreInfoActivity_ViewBinding(SignStoreInfoActivity target, View source) {
        // Recorded before the lookups so unbind can later reach the same activity.
        this.target = target;

        // findRequiredViewAsType throws if the id is missing under source or the view is not of
        // the given class. The quoted field name goes into that error, so a layout mismatch fails
        // here rather than as a later NullPointerException.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", TTImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.rb_star = Utils.findRequiredViewAsType(source, R.id.rb_star, "field 'rb_star'", RatingBar.class);
        target.tv_brandName = Utils.findRequiredViewAsType(source, R.id.tv_brandName, "field 'tv_brandName'", TextView.class);
        target.tv_business_time = Utils.findRequiredViewAsType(source, R.id.tv_business_time, "field 'tv_business_time'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_addr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tv_addr'", TextView.class);
        target.tv_detail_addr = Utils.findRequiredViewAsType(source, R.id.tv_detail_addr, "field 'tv_detail_addr'", TextView.class);
        target.tv_store_desc = Utils.findRequiredViewAsType(source, R.id.tv_store_desc, "field 'tv_store_desc'", TextView.class);
        target.tv_enabled = Utils.findRequiredViewAsType(source, R.id.tv_enabled, "field 'tv_enabled'", TextView.class);
        target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
        target.tvAddrHint = Utils.findRequiredViewAsType(source, R.id.tv_addr_hint, "field 'tvAddrHint'", TextView.class);
        target.tvNoAttach = Utils.findRequiredViewAsType(source, R.id.tv_no_attach, "field 'tvNoAttach'", TextView.class);
        target.tvEnabledHint = Utils.findRequiredViewAsType(source, R.id.tv_enabled_hint, "field 'tvEnabledHint'", TextView.class);
        // Both lists bind as MyRecyclerView; the activity's initRv then gives them layout managers
        // and adapters.
        target.rvServiceType = Utils.findRequiredViewAsType(source, R.id.rv_service_type, "field 'rvServiceType'", MyRecyclerView.class);
        target.rvAttachService = Utils.findRequiredViewAsType(source, R.id.rv_attach_service, "field 'rvAttachService'", MyRecyclerView.class);
        target.ll_applyState = Utils.findRequiredViewAsType(source, R.id.ll_applyState, "field 'll_applyState'", LinearLayout.class);
        target.ll_sign_error = Utils.findRequiredViewAsType(source, R.id.ll_sign_error, "field 'll_sign_error'", LinearLayout.class);
        target.ll_store_info = Utils.findRequiredViewAsType(source, R.id.ll_store_info, "field 'll_store_info'", LinearLayout.class);
        target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
        target.tv_sign_again = Utils.findRequiredViewAsType(source, R.id.tv_sign_again, "field 'tv_sign_again'", TextView.class);
        target.tv_sign_clear = Utils.findRequiredViewAsType(source, R.id.tv_sign_clear, "field 'tv_sign_clear'", TextView.class);
        target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
        target.ivLocation = Utils.findRequiredViewAsType(source, R.id.iv_location, "field 'ivLocation'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignStoreInfoActivity target = this.target;
        // A second call throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so this binder no longer keeps a reference to the activity.
        this.target = null;

        // Every field assigned in the constructor is reset, so the activity stops holding its
        // views, and code that touches them afterwards sees null.
        target.titlebar = null;
        target.scrollView = null;
        target.iv_logo = null;
        target.tv_title = null;
        target.rb_star = null;
        target.tv_brandName = null;
        target.tv_business_time = null;
        target.tv_phone = null;
        target.tv_addr = null;
        target.tv_detail_addr = null;
        target.tv_store_desc = null;
        target.tv_enabled = null;
        target.tv_sign = null;
        target.tvAddrHint = null;
        target.tvNoAttach = null;
        target.tvEnabledHint = null;
        target.rvServiceType = null;
        target.rvAttachService = null;
        target.ll_applyState = null;
        target.ll_sign_error = null;
        target.ll_store_info = null;
        target.tv_reason = null;
        target.tv_sign_again = null;
        target.tv_sign_clear = null;
        target.ivPhone = null;
        target.ivLocation = null;
    }
}

/*
 * Wires the views of the project card list fragment's layout into the fragment's fields and sends
 * clicks on five views to the fragment's single onClick(View) handler, which must tell them apart
 * by view id. The constructor looks up every view under the source root. If an id is missing or
 * the view is of the wrong class, it throws IllegalStateException naming the field. The five
 * clickable views are also kept here so unbind can detach their listeners. unbind then clears the
 * fragment's fields and may be called only once.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.SlidingLayer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProjectCardListFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind reads its null as the sign of a second
     * call.
     */
    private ProjectCardListFragment target;
    /**
     * Kept only so unbind can remove the listener; the fragment's own field for this view is
     * cleared separately.
     */
    private View tvNearToFarView;
    private View tvAllMenuView;
    private View tvAddCardView;
    private View llCompanyView;
    private View llStoreView;

    @UiThread
    public ProjectCardListFragment_ViewBinding(final ProjectCardListFragment target, View source) {
        this.target = target;
        // Each required lookup throws at bind time rather than leaving a null field, so a layout
        // missing any of these ids fails when the fragment is bound, not later on first use.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
        target.company_line = Utils.findRequiredView(source, R.id.company_line, "field 'company_line'");
        target.tv_store = Utils.findRequiredViewAsType(source, R.id.tv_store, "field 'tv_store'", TextView.class);
        target.store_line = Utils.findRequiredView(source, R.id.store_line, "field 'store_line'");
        target.mShadowView = Utils.findRequiredView(source, R.id.store_shadow_view, "field 'mShadowView'");
        target.mSlidingLayer = Utils.findRequiredViewAsType(source, R.id.store_sliding_menu, "field 'mSlidingLayer'", SlidingLayer.class);
        target.mViewStubRules = Utils.findRequiredViewAsType(source, R.id.vs_rules, "field 'mViewStubRules'", ViewStub.class);
        target.mViewStubCategory = Utils.findRequiredViewAsType(source, R.id.vs_project_category, "field 'mViewStubCategory'", ViewStub.class);
        // Found once as a plain View so the same instance can be cast into the field, stored for
        // unbind and given a listener; the description names both uses in any failure message.
        View tvNearToFar = Utils.findRequiredView(source, R.id.tv_near_to_far, "field 'mTvNearToFar' and method 'onClick'");
        target.mTvNearToFar = Utils.castView(tvNearToFar, R.id.tv_near_to_far, "field 'mTvNearToFar'", TextView.class);
        tvNearToFarView = tvNearToFar;
        // A debouncing listener drops a click that arrives before the previous debounced click's
        // re-enable post has run on the main thread, so a quick double tap reaches onClick once.
        tvNearToFar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View tvAllMenu = Utils.findRequiredView(source, R.id.tv_all_menu, "field 'mTvAllMenu' and method 'onClick'");
        target.mTvAllMenu = Utils.castView(tvAllMenu, R.id.tv_all_menu, "field 'mTvAllMenu'", TextView.class);
        tvAllMenuView = tvAllMenu;
        tvAllMenu.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_tab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'll_tab'", LinearLayout.class);
        View tvAddCard = Utils.findRequiredView(source, R.id.tv_add_card, "field 'tv_add_card' and method 'onClick'");
        target.tv_add_card = Utils.castView(tvAddCard, R.id.tv_add_card, "field 'tv_add_card'", TextView.class);
        tvAddCardView = tvAddCard;
        tvAddCard.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // ll_company and ll_store have no fragment field and are bound only for their listeners,
        // so these saved references are the only way unbind can reach them.
        View llCompany = Utils.findRequiredView(source, R.id.ll_company, "method 'onClick'");
        llCompanyView = llCompany;
        llCompany.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View llStore = Utils.findRequiredView(source, R.id.ll_store, "method 'onClick'");
        llStoreView = llStore;
        llStore.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectCardListFragment target = this.target;
        // A second unbind lands here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.tv_company = null;
        target.company_line = null;
        target.tv_store = null;
        target.store_line = null;
        target.mShadowView = null;
        target.mSlidingLayer = null;
        target.mViewStubRules = null;
        target.mViewStubCategory = null;
        target.mTvNearToFar = null;
        target.mTvAllMenu = null;
        target.ll_tab = null;
        target.tv_add_card = null;

        // Each listener captures the fragment, so clearing them stops views that outlive the
        // binding from holding it or calling onClick after its fields are null.
        tvNearToFarView.setOnClickListener(null);
        tvNearToFarView = null;
        tvAllMenuView.setOnClickListener(null);
        tvAllMenuView = null;
        tvAddCardView.setOnClickListener(null);
        tvAddCardView = null;
        llCompanyView.setOnClickListener(null);
        llCompanyView = null;
        llStoreView.setOnClickListener(null);
        llStoreView = null;
    }
}

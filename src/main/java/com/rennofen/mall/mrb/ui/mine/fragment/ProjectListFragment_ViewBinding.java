/*
 * Binds the project list fragment's sort tabs, search bar, list, refresh layout, sliding menu and
 * two view stubs into its fields. Clicks from six views go to the fragment's onViewClicked(View),
 * which must branch on view id. The constructor does all lookups and throws IllegalStateException
 * naming the field when an id is missing or has another class. The clickable views are held here
 * too, so unbind can detach every listener after nulling the fragment's fields; unbind works once
 * and throws on a repeat call.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.SlidingLayer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProjectListFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled first in unbind, which makes it the flag for whether the
     * bindings are still live.
     */
    private ProjectListFragment target;
    private View tvAllMenuView;
    private View tvNearToFarView;
    private View ivDelView;
    private View tvSearchView;
    private View ivSearchView;
    private View ivFilterView;

    @UiThread
    public ProjectListFragment_ViewBinding(final ProjectListFragment target, View source) {
        this.target = target;
        // The view is looked up once as a plain View, then cast into the field, kept for unbind
        // and given a listener; the description names both the field and the handler so a failure
        // message covers either use.
        View tvAllMenu = Utils.findRequiredView(source, R.id.tv_all_menu, "field 'mTvAllMenu' and method 'onViewClicked'");
        target.mTvAllMenu = Utils.castView(tvAllMenu, R.id.tv_all_menu, "field 'mTvAllMenu'", TextView.class);
        tvAllMenuView = tvAllMenu;
        tvAllMenu.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The arrow icons beside the sort tabs are plain fields with no click handling; only the
        // tab labels call onViewClicked.
        target.mIvDownAll = Utils.findRequiredViewAsType(source, R.id.iv_down_all, "field 'mIvDownAll'", ImageView.class);
        View tvNearToFar = Utils.findRequiredView(source, R.id.tv_near_to_far, "field 'mTvNearToFar' and method 'onViewClicked'");
        target.mTvNearToFar = Utils.castView(tvNearToFar, R.id.tv_near_to_far, "field 'mTvNearToFar'", TextView.class);
        tvNearToFarView = tvNearToFar;
        tvNearToFar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mIvDownNearFar = Utils.findRequiredViewAsType(source, R.id.iv_down_near_far, "field 'mIvDownNearFar'", ImageView.class);
        target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
        // The delete icon is both a field and a click source, so it gets the same look-up-once,
        // cast, store and listen sequence as the tabs.
        View ivDel = Utils.findRequiredView(source, R.id.iv_del, "field 'mIvDel' and method 'onViewClicked'");
        target.mIvDel = Utils.castView(ivDel, R.id.iv_del, "field 'mIvDel'", ImageView.class);
        ivDelView = ivDel;
        ivDel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View tvSearch = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
        target.mTvSearch = Utils.castView(tvSearch, R.id.tv_search, "field 'mTvSearch'", TextView.class);
        tvSearchView = tvSearch;
        tvSearch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The search row, list and refresh layout are typed lookups, so a view with the right id
        // but another class fails here instead of at first use.
        target.mRlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // mShadowView is bound as a plain View with no class check, so any view type with this id
        // is accepted.
        target.mShadowView = Utils.findRequiredView(source, R.id.store_shadow_view, "field 'mShadowView'");
        target.mSlidingLayer = Utils.findRequiredViewAsType(source, R.id.store_sliding_menu, "field 'mSlidingLayer'", SlidingLayer.class);
        // These fields hold the ViewStub objects themselves, and nothing here reassigns them after
        // a stub is inflated.
        target.mViewStubRules = Utils.findRequiredViewAsType(source, R.id.vs_rules, "field 'mViewStubRules'", ViewStub.class);
        target.mViewStubCategory = Utils.findRequiredViewAsType(source, R.id.vs_project_category, "field 'mViewStubCategory'", ViewStub.class);
        // iv_search and iv_filter exist only as click sources with no fragment field, so these
        // saved references are the only handles unbind has on them.
        View ivSearch = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
        ivSearchView = ivSearch;
        ivSearch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View ivFilter = Utils.findRequiredView(source, R.id.iv_filter, "method 'onViewClicked'");
        ivFilterView = ivFilter;
        ivFilter.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTvAllMenu = null;
        target.mIvDownAll = null;
        target.mTvNearToFar = null;
        target.mIvDownNearFar = null;
        target.mEtInput = null;
        target.mIvDel = null;
        target.mTvSearch = null;
        target.mRlSearch = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mShadowView = null;
        target.mSlidingLayer = null;
        target.mViewStubRules = null;
        target.mViewStubCategory = null;

        // Listeners come off after the fragment's fields are nulled, and each listener holds the
        // fragment, so without this a view that lives on could still call onViewClicked on a
        // fragment whose view fields are gone.
        tvAllMenuView.setOnClickListener(null);
        tvAllMenuView = null;
        tvNearToFarView.setOnClickListener(null);
        tvNearToFarView = null;
        ivDelView.setOnClickListener(null);
        ivDelView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        ivSearchView.setOnClickListener(null);
        ivSearchView = null;
        ivFilterView.setOnClickListener(null);
        ivFilterView = null;
    }
}

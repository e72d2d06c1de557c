/*
 * Wires MyCouponFragment's search, list and refresh fields to views in the given root, and routes
 * taps on the clear icon and search text to onViewClicked. unbind clears those fields and detaches
 * both listeners, and it may run only once. Unlike the cloud list's binding, it binds no radio
 * views.
 */
package com.rennofen.mall.mrb.ui.coupon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCouponFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and set to null by unbind, which uses the null to refuse a second
     * call.
     */
    private MyCouponFragment target;

    /**
     * Kept so unbind can detach the click listeners.
     */
    private View ivDelView;
    private View tvSearchView;

    @UiThread
    public MyCouponFragment_ViewBinding(final MyCouponFragment target, View source) {
        this.target = target;

        View view;
        // A missing id or the wrong view type fails at once, with the quoted field description in
        // the error.
        target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_del, "field 'mIvDel' and method 'onViewClicked'");
        target.mIvDel = Utils.castView(view, R.id.iv_del, "field 'mIvDel'", ImageView.class);
        ivDelView = view;
        // Rapid repeat taps are filtered before onViewClicked runs; it then branches on the view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
        target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCouponFragment target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtInput = null;
        target.mIvDel = null;
        target.mTvSearch = null;
        target.mRlTop = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;

        // Detaching the listeners drops the views' references to the fragment.
        ivDelView.setOnClickListener(null);
        ivDelView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
    }
}

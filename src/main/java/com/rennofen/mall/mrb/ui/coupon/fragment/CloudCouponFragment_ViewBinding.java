/*
 * Wires CloudCouponFragment's view fields to views found in the given root, and sends taps on the
 * clear icon and the search text to onViewClicked. The constructor binds once, and unbind reverses
 * it exactly once, clearing the fields and detaching the two click listeners.
 */
package com.rennofen.mall.mrb.ui.coupon.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CloudCouponFragment_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private CloudCouponFragment target;

    /**
     * Kept only so unbind can remove the click listeners it set.
     */
    private View ivDelView;
    private View tvSearchView;

    @UiThread
    public CloudCouponFragment_ViewBinding(final CloudCouponFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails, quoting the field description, when the id is missing or the
        // view has another type. A mismatched layout therefore fails at bind time rather than
        // later.
        target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_del, "field 'mIvDel' and method 'onViewClicked'");
        target.mIvDel = Utils.castView(view, R.id.iv_del, "field 'mIvDel'", ImageView.class);
        ivDelView = view;
        // The debouncing listener filters rapid repeat taps, then hands the view to onViewClicked,
        // which dispatches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
        target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
        tvSearchView = view;
        // Same handler as the clear icon; onViewClicked tells the two apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The remaining fields are plain lookups with no listeners.
        target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'mRlTop'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRbBt1 = Utils.findRequiredViewAsType(source, R.id.rb_bt1, "field 'mRbBt1'", RadioButton.class);
        target.mRbBt2 = Utils.findRequiredViewAsType(source, R.id.rb_bt2, "field 'mRbBt2'", RadioButton.class);
        target.mRbBt3 = Utils.findRequiredViewAsType(source, R.id.rb_bt3, "field 'mRbBt3'", RadioButton.class);
        target.mRbBt4 = Utils.findRequiredViewAsType(source, R.id.rb_bt4, "field 'mRbBt4'", RadioButton.class);
        target.mRgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'mRgGroup'", RadioGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CloudCouponFragment target = this.target;
        // Calling unbind a second time throws, because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtInput = null;
        target.mIvDel = null;
        target.mTvSearch = null;
        target.mRlTop = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mRbBt1 = null;
        target.mRbBt2 = null;
        target.mRbBt3 = null;
        target.mRbBt4 = null;
        target.mRgGroup = null;

        // Removing the listeners stops the views from keeping a reference to the fragment after
        // unbind.
        ivDelView.setOnClickListener(null);
        ivDelView = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
    }
}

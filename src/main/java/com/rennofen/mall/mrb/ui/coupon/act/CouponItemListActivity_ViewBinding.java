/*
 * Connects the activity's annotated fields to views in the layout and routes clicks on the filter,
 * clear and confirm views to onViewClicked. The constructor finds each required view by id, casts
 * it and assigns it to the target's field. It keeps the three clickable views so unbind can remove
 * their listeners after it has cleared the target's fields.
 */
package com.rennofen.mall.mrb.ui.coupon.act;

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
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class CouponItemListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private CouponItemListActivity target;

    private View viewIvFilter;
    private View viewIvDel;
    private View viewTvConfirm;

    @UiThread
    public CouponItemListActivity_ViewBinding(CouponItemListActivity target) {
        // Without an explicit root view, the lookups search the activity window's whole decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CouponItemListActivity_ViewBinding(final CouponItemListActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        // A required lookup fails with an exception naming the field and method when the id is
        // absent from the layout, instead of leaving the field null.
        view = Utils.findRequiredView(source, R.id.iv_filter, "field 'ivFilter' and method 'onViewClicked'");
        target.ivFilter = Utils.castView(view, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
        viewIvFilter = view;
        // The debouncing listener drops extra clicks that arrive before the current click has been
        // handled, so a double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
        target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
        viewIvDel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        viewTvConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponItemListActivity target = this.target;
        // A second call throws instead of silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.ivFilter = null;
        target.etInput = null;
        target.ivDel = null;
        target.rlTop = null;
        target.tvConfirm = null;
        target.recyclerView = null;
        target.refreshLayout = null;

        // The listeners hold the target, so removing them here keeps the views from referring to
        // the activity after unbinding.
        viewIvFilter.setOnClickListener(null);
        viewIvFilter = null;
        viewIvDel.setOnClickListener(null);
        viewIvDel = null;
        viewTvConfirm.setOnClickListener(null);
        viewTvConfirm = null;
    }
}

/*
 * Connects SecKillStorePublishFragment's view fields to the views in its layout and sends clicks
 * on the five status tabs and the clear icon to one handler, onViewClicked(View). The clicked view
 * is passed through, so the fragment tells the six sources apart by id. Each clickable view is
 * also kept in a field of this class, so unbind can detach its listener. unbind may run only once.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * <p>描述：秒杀：门店秒杀</p>
 */
public class SecKillStorePublishFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as already cleared.
     */
    private SecKillStorePublishFragment target;

    /**
     * These fields share names with the fragment's fields but belong to this class. Each exists
     * only so unbind can remove the listener on that view.
     */
    private View tvAll;
    private View tvInActivity;
    private View tvNotStart;
    private View tvHasFinished;
    private View tvHasCanceled;
    private View iv_clear;

    @UiThread
    public SecKillStorePublishFragment_ViewBinding(SecKillStorePublishFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, so every id named
        // here must be in the layout.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        View view;
        // Each tab follows the same steps: find the view once, cast it into the fragment field,
        // keep it here, then attach a debounced listener that forwards the clicked view.
        view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
        target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
        tvAll = view;
        // DebouncingOnClickListener drops a repeat click that arrives before clicks are re-enabled
        // on the main thread. The fragment's ClickUtils check adds a second, per-id guard.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_in_activity, "field 'tvInActivity' and method 'onViewClicked'");
        target.tvInActivity = Utils.castView(view, R.id.tv_in_activity, "field 'tvInActivity'", TextView.class);
        tvInActivity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_not_start, "field 'tvNotStart' and method 'onViewClicked'");
        target.tvNotStart = Utils.castView(view, R.id.tv_not_start, "field 'tvNotStart'", TextView.class);
        tvNotStart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_has_finished, "field 'tvHasFinished' and method 'onViewClicked'");
        target.tvHasFinished = Utils.castView(view, R.id.tv_has_finished, "field 'tvHasFinished'", TextView.class);
        tvHasFinished = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_has_canceled, "field 'tvHasCanceled' and method 'onViewClicked'");
        target.tvHasCanceled = Utils.castView(view, R.id.tv_has_canceled, "field 'tvHasCanceled'", TextView.class);
        tvHasCanceled = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These two views take no clicks, so they are only looked up and cast.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The clear icon goes to the same handler as the tabs; the fragment's switch on
        // R.id.iv_clear handles it.
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", AppCompatImageView.class);
        iv_clear = view;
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
        // A second call throws IllegalStateException. Otherwise every fragment view field is
        // nulled, then each kept view loses its listener and reference. After that, no view
        // reaches the fragment or this binding.
        SecKillStorePublishFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.etSearch = null;
        target.tvAll = null;
        target.tvInActivity = null;
        target.tvNotStart = null;
        target.tvHasFinished = null;
        target.tvHasCanceled = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.ivClear = null;
        tvAll.setOnClickListener(null);
        tvAll = null;
        tvInActivity.setOnClickListener(null);
        tvInActivity = null;
        tvNotStart.setOnClickListener(null);
        tvNotStart = null;
        tvHasFinished.setOnClickListener(null);
        tvHasFinished = null;
        tvHasCanceled.setOnClickListener(null);
        tvHasCanceled = null;
        iv_clear.setOnClickListener(null);
        iv_clear = null;
    }
}

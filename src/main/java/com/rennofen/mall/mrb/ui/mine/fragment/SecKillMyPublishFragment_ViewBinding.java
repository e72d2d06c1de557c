/*
 * Connects SecKillMyPublishFragment's view fields to the views found in its inflated layout and
 * routes clicks on the clear icon to the fragment's onViewClicked. The constructor does all
 * lookups and wiring at once. unbind undoes both and may be called only once.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * <p>描述：秒杀管理: 我的秒杀</p>
 */
public class SecKillMyPublishFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    private SecKillMyPublishFragment target;

    /**
     * Kept so unbind can remove the click listener after the fragment's own field has been
     * cleared.
     */
    private View iv_clear;

    @UiThread
    public SecKillMyPublishFragment_ViewBinding(SecKillMyPublishFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view has another type, so the
        // layout and the fields must match.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", AppCompatImageView.class);
        iv_clear = view;
        // DebouncingOnClickListener drops a repeat click that arrives before clicks are re-enabled
        // on the main thread, then forwards to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws IllegalStateException. Otherwise the fragment's view fields are
        // nulled and the listener removed, so the views no longer reach the fragment or this
        // binding.
        SecKillMyPublishFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.etSearch = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.ivClear = null;
        iv_clear.setOnClickListener(null);
        iv_clear = null;
    }
}

/*
 * Finds the four views of the waiting-balance fragment's layout in a root view and assigns them to
 * the fragment's fields; unbind nulls those fields again. No listeners are installed, so unbind
 * clears only fields. unbind may run once; a second call throws IllegalStateException.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WaitingBalanceFragment_ViewBinding implements Unbinder {
    private WaitingBalanceFragment target;

    @UiThread
    public WaitingBalanceFragment_ViewBinding(WaitingBalanceFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the expected
        // class.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tvSearch'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WaitingBalanceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a repeated call fails at the check above.
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.etSearch = null;
        target.tvSearch = null;
    }
}

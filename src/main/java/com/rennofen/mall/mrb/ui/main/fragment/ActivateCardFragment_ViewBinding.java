/*
 * Binds the fragment's two recycler views and its refresh layout from an inflated view by id,
 * checking that each has the expected type, and unbind clears those fields again.
 */
package com.rennofen.mall.mrb.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivateCardFragment_ViewBinding implements Unbinder {
    private ActivateCardFragment target;

    @UiThread
    public ActivateCardFragment_ViewBinding(ActivateCardFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has another type; the quoted field
        // name goes into that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.recyclerView_Category = Utils.findRequiredViewAsType(source, R.id.recyclerView_Category, "field 'recyclerView_Category'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivateCardFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.recyclerView_Category = null;
    }
}

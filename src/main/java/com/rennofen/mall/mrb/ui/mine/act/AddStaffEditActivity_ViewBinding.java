/*
 * Assigns the six layout views to the matching fields of AddStaffEditActivity by id, and unbind
 * sets them back to null. A missing view, or one of the wrong type, makes binding throw.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AddStaffEditActivity_ViewBinding implements Unbinder {

    /**
     * Cleared by unbind, so a second unbind throws instead of clearing fields again.
     */
    private AddStaffEditActivity target;

    @UiThread
    public AddStaffEditActivity_ViewBinding(AddStaffEditActivity target) {
        // Searches the activity window's decor view, so the layout must already be set when this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddStaffEditActivity_ViewBinding(AddStaffEditActivity target, View source) {
        this.target = target;

        // Each lookup fails with a message naming the field, such as field 'mTitlebar', when the
        // id is absent or its view is not a CommonTitleBar.
        target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", CommonTitleBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mBtnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'mBtnSure'", Button.class);
        target.mLlRecyclerView = Utils.findRequiredViewAsType(source, R.id.ll_recyclerView, "field 'mLlRecyclerView'", LinearLayout.class);
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        target.mLlTopTip = Utils.findRequiredViewAsType(source, R.id.ll_top_tip, "field 'mLlTopTip'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddStaffEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields so the already-cleared check works on any later
        // call.
        this.target = null;

        target.mTitlebar = null;
        target.mRecyclerView = null;
        target.mBtnSure = null;
        target.mLlRecyclerView = null;
        target.mTvTip = null;
        target.mLlTopTip = null;
    }
}

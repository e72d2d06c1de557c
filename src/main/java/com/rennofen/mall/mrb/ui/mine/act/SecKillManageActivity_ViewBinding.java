/*
 * Binds the title bar, list and refresh layout of SecKillManageActivity from a view tree and nulls
 * them on unbind. None of these views gets a listener here, so unbind only clears fields. The
 * binding must be constructed before unbind, and calling unbind twice throws.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SecKillManageActivity_ViewBinding implements Unbinder {
    private SecKillManageActivity target;

    @UiThread
    public SecKillManageActivity_ViewBinding(SecKillManageActivity target) {
        // Searches from the window's decor view, so the activity must have set its content view
        // first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SecKillManageActivity_ViewBinding(SecKillManageActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SecKillManageActivity target = this.target;
        // A second unbind fails here because the first call nulled the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}

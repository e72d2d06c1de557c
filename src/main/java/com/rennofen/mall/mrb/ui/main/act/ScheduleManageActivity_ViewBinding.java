/*
 * Wires the views of a ScheduleManageActivity layout into that activity's fields, and sends clicks
 * on the add and setting views to its onViewClicked method. The constructor looks up each id under
 * a root view and fails if a required view is missing or has the wrong type. It keeps the two
 * clickable views so that unbind can detach their listeners later. unbind clears everything and
 * may run once, because a second call finds target already null and throws.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ScheduleManageActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled in. unbind sets it to null, and that null is how a
     * repeated unbind is detected.
     */
    private ScheduleManageActivity target;

    /**
     * Kept apart from the activity's field so that unbind can still remove the listener after that
     * field is nulled.
     */
    private View tvAddBeauView;
    private View tvSettingView;

    @UiThread
    public ScheduleManageActivity_ViewBinding(ScheduleManageActivity target) {
        // Uses the window's decor view as the root, so any id in the activity's content can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScheduleManageActivity_ViewBinding(final ScheduleManageActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        View view;
        // This view is both a field and a click source, so it is fetched untyped once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.tv_add_beau, "field 'tvAddBeau' and method 'onViewClicked'");
        target.tvAddBeau = Utils.castView(view, R.id.tv_add_beau, "field 'tvAddBeau'", TextView.class);
        tvAddBeauView = view;
        // The debouncing listener filters repeated clicks in quick succession before forwarding to
        // the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Both views forward the clicked view, so onViewClicked tells them apart by its
                // id.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
        target.tvSetting = Utils.castView(view, R.id.tv_setting, "field 'tvSetting'", TextView.class);
        tvSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScheduleManageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so the check above trips on any later call.
        this.target = null;

        target.titleBar = null;
        target.recyclerView = null;
        target.refreshLayout = null;
        target.llContent = null;
        target.tvAddBeau = null;
        target.tvSetting = null;
        target.llBottom = null;

        // Listeners are removed before the references are dropped, so the views no longer reach
        // the activity through the anonymous listeners.
        tvAddBeauView.setOnClickListener(null);
        tvAddBeauView = null;
        tvSettingView.setOnClickListener(null);
        tvSettingView = null;
    }
}

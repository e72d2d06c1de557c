/*
 * Looks up the seckill detail screen's title bar, list, bottom layout and three action texts in a
 * view tree, and stores them in SecKillDetailActivity's fields. Clicks on the finish, delete and
 * cancel texts all go to the activity's single onViewClicked, which must tell them apart by the
 * clicked view. The constructor does all the binding, and unbind reverses it. A second unbind
 * throws because the target reference is nulled on the first call.
 */
package com.rennofen.mall.mrb.ui.mine.act;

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
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SecKillDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect that bindings were
     * already cleared.
     */
    private SecKillDetailActivity target;

    /**
     * Kept separately from the activity's fields so unbind can still detach the click listeners
     * after those fields are nulled.
     */
    private View tvFinishView;
    private View tvDeleteView;
    private View tvCancelView;

    @UiThread
    public SecKillDetailActivity_ViewBinding(SecKillDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SecKillDetailActivity_ViewBinding(final SecKillDetailActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // One local is reused for each clickable view: it is found as a plain View, cast into the
        // typed field, kept for unbind, then given its listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_finish, "field 'tvFinish' and method 'onViewClicked'");
        target.tvFinish = Utils.castView(view, R.id.tv_finish, "field 'tvFinish'", TextView.class);
        tvFinishView = view;
        // ButterKnife's debouncing listener drops a further click that arrives before its posted
        // re-enable runs, so a quick double tap triggers one action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        tvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        tvCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Any missing id or wrong view type in the layout makes these required lookups throw
        // instead of leaving a null field.
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SecKillDetailActivity target = this.target;
        // Guards against a double unbind, which would otherwise reach the listener removals below
        // with nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.recyclerView = null;
        target.tvFinish = null;
        target.tvDelete = null;
        target.tvCancel = null;
        target.llBottom = null;

        // Removing the listeners drops the anonymous classes, which hold the activity, from views
        // that may outlive this binding.
        tvFinishView.setOnClickListener(null);
        tvFinishView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
        tvCancelView.setOnClickListener(null);
        tvCancelView = null;
    }
}

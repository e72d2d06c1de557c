/*
 * Connects ProjectDetailActivity's annotated fields and its click method to the views in its
 * layout, and undoes that link on unbind. The constructor looks up each required view by id and
 * assigns it to the activity's field. For the three action buttons it also installs a listener
 * that forwards to onViewClicked, and it keeps those button views here so unbind can remove their
 * listeners. unbind clears every field and listener and may run only once.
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

public class ProjectDetailActivity_ViewBinding implements Unbinder {

    private ProjectDetailActivity target;

    @UiThread
    public ProjectDetailActivity_ViewBinding(ProjectDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProjectDetailActivity_ViewBinding(final ProjectDetailActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // findRequiredView throws an exception naming the field when the id is absent, so each
        // bound id has to exist in the layout.
        View view = Utils.findRequiredView(source, R.id.tv_on, "field 'tvOn' and method 'onViewClicked'");
        target.tvOn = Utils.castView(view, R.id.tv_on, "field 'tvOn'", TextView.class);
        tvOnView = view;
        // DebouncingOnClickListener drops taps that arrive before the previous click has been
        // handled, so a quick double tap does not send two shelf requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_off, "field 'tvOff' and method 'onViewClicked'");
        target.tvOff = Utils.castView(view, R.id.tv_off, "field 'tvOff'", TextView.class);
        tvOffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
        target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
        tvEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    }

    /**
     * Held only so unbind can detach the click listeners.
     */
    private View tvOnView;
    private View tvOffView;
    private View tvEditView;

    @Override
    @CallSuper
    public void unbind() {
        ProjectDetailActivity target = this.target;
        // A second unbind call fails here instead of touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.titleBar = null;
        target.recyclerView = null;
        target.tvOn = null;
        target.tvOff = null;
        target.tvEdit = null;
        target.llBottom = null;

        // Removing the listeners stops these views from holding the activity through the anonymous
        // listener classes.
        tvOnView.setOnClickListener(null);
        tvOnView = null;
        tvOffView.setOnClickListener(null);
        tvOffView = null;
        tvEditView.setOnClickListener(null);
        tvEditView = null;
    }
}

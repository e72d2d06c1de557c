/*
 * Connects IndividualResidenceActivity's three view fields to the views in its layout and routes
 * the submit button's clicks to its onClick method. unbind reverses this and can run only once.
 */
package com.rennofen.mall.mrb.ui.login.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class IndividualResidenceActivity_ViewBinding implements Unbinder {
    private IndividualResidenceActivity target;

    private View viewSubmitPost;

    @UiThread
    public IndividualResidenceActivity_ViewBinding(IndividualResidenceActivity target) {
        // The window's decor view is the root, so the lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IndividualResidenceActivity_ViewBinding(final IndividualResidenceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, so a
        // layout mismatch fails here.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        target.beandStoreRv = Utils.findRequiredViewAsType(source, R.id.beand_store_rv, "field 'beandStoreRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.submit_post, "field 'submitPost' and method 'onClick'");
        target.submitPost = Utils.castView(view, R.id.submit_post, "field 'submitPost'", AppCompatTextView.class);
        viewSubmitPost = view;
        // The debouncing listener drops a click that arrives while a previous one is still being
        // delivered, so rapid taps call onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IndividualResidenceActivity target = this.target;
        // A second call throws. The target is cleared first so this binding no longer holds the
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.beandStoreRv = null;
        target.submitPost = null;

        // Removing the listener breaks the view's reference to the activity through the anonymous
        // listener.
        viewSubmitPost.setOnClickListener(null);
        viewSubmitPost = null;
    }
}

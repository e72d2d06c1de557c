/*
 * Wires ItemSelectedActivity's annotated view fields to views found by id and routes clicks on the
 * two mode options and the bottom bar to onViewClicked. The constructor looks up each view under a
 * root, keeps the clickable ones, and attaches debounced click listeners. unbind reverses this: it
 * clears the activity's fields, then detaches the listeners through the kept references. It may
 * run only once, since a second call throws.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ItemSelectedActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private ItemSelectedActivity target;

    /**
     * These keep the clickable views after the activity's fields are nulled, so unbind can still
     * remove their listeners.
     */
    private View view7f090497;
    private View view7f090498;
    private View view7f09042b;

    @UiThread
    public ItemSelectedActivity_ViewBinding(ItemSelectedActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ItemSelectedActivity_ViewBinding(final ItemSelectedActivity target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the id is missing or has
        // the wrong type.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", MyRecyclerView.class);
        target.iv_serviceNumType0 = Utils.findRequiredViewAsType(source, R.id.iv_serviceNumType0, "field 'iv_serviceNumType0'", ImageView.class);
        target.tv_serviceNumType0 = Utils.findRequiredViewAsType(source, R.id.tv_serviceNumType0, "field 'tv_serviceNumType0'", TextView.class);
        target.iv_serviceNumType1 = Utils.findRequiredViewAsType(source, R.id.iv_serviceNumType1, "field 'iv_serviceNumType1'", ImageView.class);
        target.tv_serviceNumType1 = Utils.findRequiredViewAsType(source, R.id.tv_serviceNumType1, "field 'tv_serviceNumType1'", TextView.class);
        target.et_totalNum = Utils.findRequiredViewAsType(source, R.id.et_totalNum, "field 'et_totalNum'", EditText.class);
        target.ll_totalNum = Utils.findRequiredViewAsType(source, R.id.ll_totalNum, "field 'll_totalNum'", LinearLayout.class);
        // Reused for each clickable view, which is found first and then cast, so the same instance
        // gets both the field and the listener.
        View view;
        view = Utils.findRequiredView(source, R.id.ll_serviceNumType0, "field 'll_serviceNumType0' and method 'onViewClicked'");
        target.ll_serviceNumType0 = Utils.castView(view, R.id.ll_serviceNumType0, "field 'll_serviceNumType0'", LinearLayout.class);
        view7f090497 = view;
        // ButterKnife's debouncing listener filters rapid repeat clicks before forwarding to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_serviceNumType1, "field 'll_serviceNumType1' and method 'onViewClicked'");
        target.ll_serviceNumType1 = Utils.castView(view, R.id.ll_serviceNumType1, "field 'll_serviceNumType1'", LinearLayout.class);
        view7f090498 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom' and method 'onViewClicked'");
        target.ll_bottom = Utils.castView(view, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        view7f09042b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound as a field only; it gets no click listener.
        target.ll_serviceNumType = Utils.findRequiredViewAsType(source, R.id.ll_serviceNumType, "field 'll_serviceNumType'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ItemSelectedActivity target = this.target;
        // A second unbind fails here instead of dereferencing cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so later calls see the bindings as gone.
        this.target = null;

        target.titleBar = null;
        target.recyclerView = null;
        target.iv_serviceNumType0 = null;
        target.tv_serviceNumType0 = null;
        target.iv_serviceNumType1 = null;
        target.tv_serviceNumType1 = null;
        target.et_totalNum = null;
        target.ll_totalNum = null;
        target.ll_serviceNumType0 = null;
        target.ll_serviceNumType1 = null;
        target.ll_bottom = null;
        target.ll_serviceNumType = null;

        // Removes each listener so the views no longer call back into the activity.
        view7f090497.setOnClickListener(null);
        view7f090497 = null;
        view7f090498.setOnClickListener(null);
        view7f090498 = null;
        view7f09042b.setOnClickListener(null);
        view7f09042b = null;
    }
}

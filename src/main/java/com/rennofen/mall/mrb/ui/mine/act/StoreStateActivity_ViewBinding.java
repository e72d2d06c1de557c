/*
 * Connects StoreStateActivity's title bar, four tag labels and four state rows to its fields by
 * resource id, and gives each row a debouncing click listener that calls onViewClicked. The four
 * row views are also kept in this object so unbind can remove their listeners. unbind works only
 * once; it nulls all nine fields on the activity and detaches the four listeners.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class StoreStateActivity_ViewBinding implements Unbinder {
    private StoreStateActivity target;

    /**
     * These four keep the row views that received click listeners; unbind needs them to detach the
     * listeners.
     */
    private View view7f090638;
    private View view7f09064c;
    private View view7f09066b;
    private View view7f090619;

    @UiThread
    public StoreStateActivity_ViewBinding(StoreStateActivity target) {
        // Looks views up from the window's decor view, so setContentView must have run before this
        // constructor.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StoreStateActivity_ViewBinding(final StoreStateActivity target, View source) {
        this.target = target;

        View view;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        target.tvTagNormal = Utils.findRequiredViewAsType(source, R.id.tv_tag_normal, "field 'tvTagNormal'", TextView.class);
        // Each row is fetched once, cast to RelativeLayout, and stored both in the activity field
        // and here; a missing id or a wrong type throws IllegalStateException.
        view = Utils.findRequiredView(source, R.id.rl_normal, "field 'rlNormal' and method 'onViewClicked'");
        target.rlNormal = Utils.castView(view, R.id.rl_normal, "field 'rlNormal'", RelativeLayout.class);
        view7f090638 = view;
        // All four rows send their clicks to the same onViewClicked, which tells them apart with
        // view.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTagRest = Utils.findRequiredViewAsType(source, R.id.tv_tag_rest, "field 'tvTagRest'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_rest, "field 'rlRest' and method 'onViewClicked'");
        target.rlRest = Utils.castView(view, R.id.rl_rest, "field 'rlRest'", RelativeLayout.class);
        view7f09064c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTagTraining = Utils.findRequiredViewAsType(source, R.id.tv_tag_training, "field 'tvTagTraining'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_training, "field 'rlTraining' and method 'onViewClicked'");
        target.rlTraining = Utils.castView(view, R.id.rl_training, "field 'rlTraining'", RelativeLayout.class);
        view7f09066b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTagHoliday = Utils.findRequiredViewAsType(source, R.id.tv_tag_holiday, "field 'tvTagHoliday'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_holiday, "field 'rlHoliday' and method 'onViewClicked'");
        target.rlHoliday = Utils.castView(view, R.id.rl_holiday, "field 'rlHoliday'", RelativeLayout.class);
        view7f090619 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreStateActivity target = this.target;
        // Calling unbind twice throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tvTagNormal = null;
        target.rlNormal = null;
        target.tvTagRest = null;
        target.rlRest = null;
        target.tvTagTraining = null;
        target.rlTraining = null;
        target.tvTagHoliday = null;
        target.rlHoliday = null;

        // Removing the listeners breaks their hold on the activity, which each anonymous listener
        // captures.
        view7f090638.setOnClickListener(null);
        view7f090638 = null;
        view7f09064c.setOnClickListener(null);
        view7f09064c = null;
        view7f09066b.setOnClickListener(null);
        view7f09066b = null;
        view7f090619.setOnClickListener(null);
        view7f090619 = null;
    }
}

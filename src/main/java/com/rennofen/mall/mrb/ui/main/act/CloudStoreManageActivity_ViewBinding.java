/*
 * Binds CloudStoreManageActivity's fields to views found by id under a root view, and routes
 * clicks on the delete icon to onViewClicked. unbind clears those fields and the click listener,
 * and it may be called only once.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.MySlidingTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class CloudStoreManageActivity_ViewBinding implements Unbinder {
    private CloudStoreManageActivity target;

    private View ivDeleteView;

    @UiThread
    public CloudStoreManageActivity_ViewBinding(CloudStoreManageActivity target) {
        // Uses the window's decor view as the root to search for the views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CloudStoreManageActivity_ViewBinding(final CloudStoreManageActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        // The delete icon is found as a plain View and then cast, because it is used both as a
        // field and as a click target; the reference is kept so unbind can detach the listener.
        View view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        ivDeleteView = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier
        // one is still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MySlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CloudStoreManageActivity target = this.target;
        // target is nulled first, so a second call throws here instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.etSearch = null;
        target.ivDelete = null;
        target.tabLayout = null;
        target.viewPager = null;

        // Removes the listener so the view no longer holds a reference to the activity.
        ivDeleteView.setOnClickListener(null);
        ivDeleteView = null;
    }
}

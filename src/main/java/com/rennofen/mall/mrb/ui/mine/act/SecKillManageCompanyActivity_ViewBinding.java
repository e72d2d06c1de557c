/*
 * Binds the title bar, tab layout and view pager of SecKillManageCompanyActivity from a view tree
 * and clears those fields again on unbind. No listeners are attached, so unbind only resets the
 * fields. It must be constructed before unbind, and a second unbind throws.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.MySlidingTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class SecKillManageCompanyActivity_ViewBinding implements Unbinder {
    private SecKillManageCompanyActivity target;

    @UiThread
    public SecKillManageCompanyActivity_ViewBinding(SecKillManageCompanyActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SecKillManageCompanyActivity_ViewBinding(SecKillManageCompanyActivity target, View source) {
        this.target = target;

        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MySlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SecKillManageCompanyActivity target = this.target;
        // Nulling the target on the first unbind makes any later call fail here rather than clear
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleBar = null;
        target.tabLayout = null;
        target.viewPager = null;
    }
}

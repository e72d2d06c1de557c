/*
 * Binds ProjectTemplateListActivity's title bar, tab layout and pager fields to the views with
 * matching ids, searching the activity's decor view by default, and unbind nulls those fields
 * again. There are no click bindings, so unbind only clears fields, and a second call throws
 * IllegalStateException.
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

public class ProjectTemplateListActivity_ViewBinding implements Unbinder {
    private ProjectTemplateListActivity target;

    @UiThread
    public ProjectTemplateListActivity_ViewBinding(ProjectTemplateListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProjectTemplateListActivity_ViewBinding(ProjectTemplateListActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the requested type, naming
        // the field in the message.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", MySlidingTabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectTemplateListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.titleBar = null;
        target.tabLayout = null;
        target.vp = null;
    }
}

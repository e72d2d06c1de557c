/*
 * Binds the activity's view fields by finding each required view id under a root view and casting
 * it to the field's type, and clears them again on unbind. Built with only the activity, it uses
 * the window's decor view as the root. unbind may run only once, since it drops the activity
 * reference and nulls every field.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

/**
 * @Package com.rennofen.mall.mrb.ui.mine.act
 * @Description: NewProjectActivity视图绑定
 */
public class NewProjectActivity_ViewBinding implements Unbinder {
    private NewProjectActivity target;

    @UiThread
    public NewProjectActivity_ViewBinding(NewProjectActivity target) {
        // The decor view is the window's top-level view, so every id in the activity's layout lies
        // beneath it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewProjectActivity_ViewBinding(NewProjectActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field in its message, when a view is absent or
        // of the wrong type, so a layout lacking any of these ids fails here.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.btn_insert = Utils.findRequiredViewAsType(source, R.id.btn_insert, "field 'btn_insert'", Button.class);
        target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
        target.tv_rewardTips = Utils.findRequiredViewAsType(source, R.id.tv_rewardTips, "field 'tv_rewardTips'", TextView.class);
        target.tv_rewardTipsReward = Utils.findRequiredViewAsType(source, R.id.tv_rewardTipsReward, "field 'tv_rewardTipsReward'", TextView.class);
        target.ll_insert = Utils.findRequiredViewAsType(source, R.id.ll_insert, "field 'll_insert'", LinearLayout.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", Button.class);
        target.btn_update = Utils.findRequiredViewAsType(source, R.id.btn_update, "field 'btn_update'", Button.class);
        target.btn_up = Utils.findRequiredViewAsType(source, R.id.btn_up, "field 'btn_up'", Button.class);
        target.btn_down = Utils.findRequiredViewAsType(source, R.id.btn_down, "field 'btn_down'", Button.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        NewProjectActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is cleared before the fields, so the binding no longer holds the activity.
        this.target = null;

        target.titlebar = null;
        target.recyclerView = null;
        target.btn_insert = null;
        target.btn_submit = null;
        target.tv_rewardTips = null;
        target.tv_rewardTipsReward = null;
        target.ll_insert = null;
        target.llBottom = null;
        target.btn_delete = null;
        target.btn_update = null;
        target.btn_up = null;
        target.btn_down = null;
    }
}

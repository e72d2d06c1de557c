/*
 * Binds the examples dialog's cancel button, example image and caption into its fields. If an id
 * is absent or of another class, it throws IllegalStateException naming the field, and unbind
 * nulls the fields again.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;

public class ProjectExamplesFragment_ViewBinding implements Unbinder {
    private ProjectExamplesFragment target;

    @UiThread
    public ProjectExamplesFragment_ViewBinding(ProjectExamplesFragment target, View source) {
        this.target = target;
        target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
        target.iv_example = Utils.findRequiredViewAsType(source, R.id.iv_example, "field 'iv_example'", ImageView.class);
        target.tv_example = Utils.findRequiredViewAsType(source, R.id.tv_example, "field 'tv_example'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectExamplesFragment target = this.target;
        // Only the first unbind succeeds, because the target reference is cleared right after this
        // check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.btn_cancel = null;
        target.iv_example = null;
        target.tv_example = null;
    }
}

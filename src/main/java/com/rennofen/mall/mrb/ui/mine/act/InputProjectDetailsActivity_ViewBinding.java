/*
 * Butter Knife view binding for InputProjectDetailsActivity. The constructor resolves fifteen
 * views by resource id and writes each into the activity's package-private field of the same name.
 * These are the title bar, the list, the clear and add buttons, the text input panel with its
 * cancel and confirm buttons, the selection toolbar and the editor bar. unbind() reverses this by
 * setting every one of those fields to null.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class InputProjectDetailsActivity_ViewBinding implements Unbinder {
    private InputProjectDetailsActivity target;

    @UiThread
    public InputProjectDetailsActivity_ViewBinding(InputProjectDetailsActivity target) {
        // Uses the window's decor view as the root for all lookups, so the layout must already be
        // set on the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InputProjectDetailsActivity_ViewBinding(InputProjectDetailsActivity target, View source) {
        // Kept so that unbind() knows which activity to clear. It is the only state this object
        // holds.
        this.target = target;

        // Each lookup throws if the id is missing from the hierarchy or belongs to a view of
        // another type. The quoted string is used only to name the field in that error.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.btn_clear = Utils.findRequiredViewAsType(source, R.id.btn_clear, "field 'btn_clear'", Button.class);
        target.btn_addText = Utils.findRequiredViewAsType(source, R.id.btn_addText, "field 'btn_addText'", Button.class);
        target.btn_addImg = Utils.findRequiredViewAsType(source, R.id.btn_addImg, "field 'btn_addImg'", Button.class);
        target.et_text = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'et_text'", EditText.class);
        target.ll_input = Utils.findRequiredViewAsType(source, R.id.ll_input, "field 'll_input'", LinearLayout.class);
        target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
        target.btn_sure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btn_sure'", Button.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        target.tv_up = Utils.findRequiredViewAsType(source, R.id.tv_up, "field 'tv_up'", TextView.class);
        target.tv_down = Utils.findRequiredViewAsType(source, R.id.tv_down, "field 'tv_down'", TextView.class);
        target.tv_update = Utils.findRequiredViewAsType(source, R.id.tv_update, "field 'tv_update'", TextView.class);
        target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        target.ll_editor = Utils.findRequiredViewAsType(source, R.id.ll_editor, "field 'll_editor'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InputProjectDetailsActivity target = this.target;
        // Guards against a second unbind(), since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is set to null so the activity no longer holds these views after
        // unbinding.
        target.titlebar = null;
        target.recyclerView = null;
        target.btn_clear = null;
        target.btn_addText = null;
        target.btn_addImg = null;
        target.et_text = null;
        target.ll_input = null;
        target.btn_cancel = null;
        target.btn_sure = null;
        target.ll_content = null;
        target.tv_up = null;
        target.tv_down = null;
        target.tv_update = null;
        target.tv_delete = null;
        target.ll_editor = null;
    }
}

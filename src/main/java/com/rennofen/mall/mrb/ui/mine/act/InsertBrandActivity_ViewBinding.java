/*
 * Connects InsertBrandActivity's annotated fields and click handler to its views, in the
 * ButterKnife binding form. The constructor looks up each view by id under a root view, assigns
 * the activity fields, and gives each clickable id a debounced listener that forwards to
 * onViewClicked. It keeps its own references to the seven clickable views so unbind can clear the
 * activity fields and then detach those listeners. unbind works once; a second call throws.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class InsertBrandActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private InsertBrandActivity target;

    /**
     * Held apart from the activity fields because tv_position has no field, and all seven views
     * are needed to detach listeners in unbind.
     */
    private View commitView;
    private View goStoreView;
    private View logoView;
    private View modifyView;
    private View confirmView;
    private View btnModifyView;
    private View positionView;

    @UiThread
    public InsertBrandActivity_ViewBinding(InsertBrandActivity target) {
        // The one-argument form searches from the window's decor view, so ids are looked up across
        // the whole activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InsertBrandActivity_ViewBinding(final InsertBrandActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type. The
        // quoted description names the field in that error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
        target.et_brandName = Utils.findRequiredViewAsType(source, R.id.et_brandName, "field 'et_brandName'", EditText.class);
        target.iv_logo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'iv_logo'", TTImageView.class);
        target.et_person = Utils.findRequiredViewAsType(source, R.id.et_person, "field 'et_person'", EditText.class);
        target.et_personPhone = Utils.findRequiredViewAsType(source, R.id.et_personPhone, "field 'et_personPhone'", EditText.class);
        target.et_detail_addr = Utils.findRequiredViewAsType(source, R.id.et_detail_addr, "field 'et_detail_addr'", EditText.class);
        View view;
        // For clickable ids the view is found once, then cast for the field and reused as the
        // click source, so both refer to the same instance.
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onViewClicked'");
        target.btn_commit = Utils.castView(view, R.id.btn_commit, "field 'btn_commit'", Button.class);
        commitView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on a submit button
        // starts only one submission.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_goStore, "field 'btn_goStore' and method 'onViewClicked'");
        target.btn_goStore = Utils.castView(view, R.id.btn_goStore, "field 'btn_goStore'", Button.class);
        goStoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_logo, "field 'rl_logo' and method 'onViewClicked'");
        target.rl_logo = Utils.castView(view, R.id.rl_logo, "field 'rl_logo'", RelativeLayout.class);
        logoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two containers are only bound and get no click listener. The activity toggles them
        // between placeholder and preview.
        target.rl_img = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rl_img'", RelativeLayout.class);
        target.ll_insert = Utils.findRequiredViewAsType(source, R.id.ll_insert, "field 'll_insert'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_modify, "field 'tv_modify' and method 'onViewClicked'");
        target.tv_modify = Utils.castView(view, R.id.tv_modify, "field 'tv_modify'", TextView.class);
        modifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onViewClicked'");
        target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_modify, "field 'btn_modify' and method 'onViewClicked'");
        target.btn_modify = Utils.castView(view, R.id.btn_modify, "field 'btn_modify'", Button.class);
        btnModifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_position gets a click listener but no field, since the activity declares none for it.
        view = Utils.findRequiredView(source, R.id.tv_position, "method 'onViewClicked'");
        positionView = view;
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
        InsertBrandActivity target = this.target;
        // Clearing target first makes any later call fail with IllegalStateException instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields drops the activity's references to its views after unbinding.
        target.titleBar = null;
        target.tvLocation = null;
        target.ll_bottom = null;
        target.et_brandName = null;
        target.iv_logo = null;
        target.et_person = null;
        target.et_personPhone = null;
        target.et_detail_addr = null;
        target.btn_commit = null;
        target.btn_goStore = null;
        target.rl_logo = null;
        target.rl_img = null;
        target.ll_insert = null;
        target.tv_modify = null;
        target.btn_confirm = null;
        target.btn_modify = null;

        // Each anonymous listener holds the activity, so removing them breaks the link from the
        // views back to it.
        commitView.setOnClickListener(null);
        commitView = null;
        goStoreView.setOnClickListener(null);
        goStoreView = null;
        logoView.setOnClickListener(null);
        logoView = null;
        modifyView.setOnClickListener(null);
        modifyView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
        btnModifyView.setOnClickListener(null);
        btnModifyView = null;
        positionView.setOnClickListener(null);
        positionView = null;
    }
}

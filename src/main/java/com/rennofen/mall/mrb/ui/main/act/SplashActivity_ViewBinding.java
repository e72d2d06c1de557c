/*
 * Looks up SplashActivity's logo, logo background, text image and root layout by id and assigns
 * them to the activity's fields. The single-argument constructor uses the window's decor view as
 * the search root. A missing or wrongly typed view makes the constructor throw. unbind nulls the
 * four fields and can only be called once.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.ivLogoBg = Utils.findRequiredViewAsType(source, R.id.iv_logo_bg, "field 'ivLogoBg'", ImageView.class);
        target.ivText = Utils.findRequiredViewAsType(source, R.id.iv_text, "field 'ivText'", ImageView.class);
        target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are nulled, so any later unbind hits the null
        // check and throws.
        this.target = null;

        target.ivLogo = null;
        target.ivLogoBg = null;
        target.ivText = null;
        target.rlMain = null;
    }
}

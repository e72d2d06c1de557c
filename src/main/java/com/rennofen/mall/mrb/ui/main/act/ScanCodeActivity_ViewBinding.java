/*
 * Looks up the views of ScanCodeActivity by id in a source view, stores them in its fields and
 * routes clicks on the code-auth text to onViewClicked; unbind reverses all of it. A missing view
 * or one of the wrong type makes the Utils lookups fail during construction.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ScanCodeActivity_ViewBinding implements Unbinder {
  private ScanCodeActivity target;

  private View tvCodeAuthView;

  @UiThread
  public ScanCodeActivity_ViewBinding(ScanCodeActivity target) {
    // Without an explicit source view, lookups run against the activity window's decor view, which
    // holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanCodeActivity_ViewBinding(final ScanCodeActivity target, View source) {
    this.target = target;

    View view;
    target.cameraPreview = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'cameraPreview'", SurfaceView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
    target.captureScanLine = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'captureScanLine'", ImageView.class);
    target.captureCropLayout = Utils.findRequiredViewAsType(source, R.id.capture_crop_layout, "field 'captureCropLayout'", RelativeLayout.class);
    target.llScaner = Utils.findRequiredViewAsType(source, R.id.ll_scaner, "field 'llScaner'", LinearLayout.class);
    target.captureContainter = Utils.findRequiredViewAsType(source, R.id.capture_containter, "field 'captureContainter'", RelativeLayout.class);
    // The code-auth view is found once as a plain View so it can be cast into the field and also
    // kept in tvCodeAuthView, which unbind needs to detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_code_auth, "field 'tvCodeAuth' and method 'onViewClicked'");
    target.tvCodeAuth = Utils.castView(view, R.id.tv_code_auth, "field 'tvCodeAuth'", TextView.class);
    tvCodeAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanCodeActivity target = this.target;
    // Only the first unbind succeeds; target is nulled right after this check, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cameraPreview = null;
    target.titlebar = null;
    target.rlTitle = null;
    target.captureScanLine = null;
    target.captureCropLayout = null;
    target.llScaner = null;
    target.captureContainter = null;
    target.tvCodeAuth = null;

    // Detaching the listener drops the reference to the activity that the view holds through the
    // anonymous listener.
    tvCodeAuthView.setOnClickListener(null);
    tvCodeAuthView = null;
  }
}

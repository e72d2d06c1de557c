/*
 * Binds the share screen's views into TaskShareActivity's fields and sends clicks on three
 * share-panel views to target.onViewClicked. The two-argument constructor looks up every view from
 * a source view, and each required view must exist with the expected type. unbind reverses this:
 * it nulls the activity's fields and removes the listeners it added, and it may run only once per
 * binding.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class TaskShareActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null here marks a binding already cleared.
   */
  private TaskShareActivity target;

  /**
   * Kept only so unbind can detach the click listeners; tv_weixin is also stored in a field on the
   * activity.
   */
  private View tvWeixinView;
  private View tvWeixinCircleView;
  private View tvCancelView;

  @UiThread
  public TaskShareActivity_ViewBinding(TaskShareActivity target) {
    // Uses the window's decor view as the source, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskShareActivity_ViewBinding(final TaskShareActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", TTImageView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    target.llShareImg = Utils.findRequiredViewAsType(source, R.id.ll_share_img, "field 'llShareImg'", LinearLayout.class);
    View view;
    // tv_weixin is both a field and a click target, so it is found once as a plain View and then
    // cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_weixin, "field 'tv_weixin' and method 'onViewClicked'");
    target.tv_weixin = Utils.castView(view, R.id.tv_weixin, "field 'tv_weixin'", TextView.class);
    tvWeixinView = view;
    // Each listener passes the clicked view, so onViewClicked must tell the three views apart by
    // the view itself, such as its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_weixin_circle and tv_cancel get no field, only a listener.
    view = Utils.findRequiredView(source, R.id.tv_weixin_circle, "method 'onViewClicked'");
    tvWeixinCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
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
    TaskShareActivity target = this.target;
    // A second unbind call fails here instead of dereferencing nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.layout = null;
    target.tvName = null;
    target.tvDesc = null;
    target.ivIcon = null;
    target.ivQrcode = null;
    target.llShareImg = null;
    target.tv_weixin = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity.
    tvWeixinView.setOnClickListener(null);
    tvWeixinView = null;
    tvWeixinCircleView.setOnClickListener(null);
    tvWeixinCircleView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}

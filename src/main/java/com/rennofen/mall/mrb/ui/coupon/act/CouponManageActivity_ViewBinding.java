/*
 * Links the three view fields of CouponManageActivity to views found by id in a source view, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view. A
 * missing view, or one of the wrong type, makes findRequiredViewAsType fail with the field's name
 * in the message.
 */
package com.rennofen.mall.mrb.ui.coupon.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class CouponManageActivity_ViewBinding implements Unbinder {
  private CouponManageActivity target;

  @UiThread
  public CouponManageActivity_ViewBinding(CouponManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponManageActivity_ViewBinding(CouponManageActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponManageActivity target = this.target;
    // unbind can run only once: the target is detached first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}

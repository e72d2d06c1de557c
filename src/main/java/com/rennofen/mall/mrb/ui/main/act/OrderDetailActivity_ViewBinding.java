/*
 * Connects the order-detail screen's views to fields on OrderDetailActivity and sends taps on six
 * of them to the activity's single onViewClicked handler. The constructor looks up every view by
 * resource id and stores it in the activity, then attaches click listeners. It also keeps its own
 * references to the six clickable views. unbind reverses this by clearing the activity's fields
 * and detaching the listeners. It may run only once per binding; a second call throws.
 */
package com.rennofen.mall.mrb.ui.main.act;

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
import com.rennofen.mall.mrb.widgets.MyRecyclerView;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind sets it to null and checks it first, so a second unbind fails
   * fast instead of touching the views again.
   */
  private OrderDetailActivity target;

  /**
   * Held only so unbind can remove this view's click listener; the other five View fields below
   * serve the same purpose.
   */
  private View ivPhoneView;

  private View ivChatView;

  private View tvOrderNumCopyView;

  private View tvPayOrderNumCopyView;

  private View tvCancelOrderView;

  private View tvToPayView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    // Reused scratch variable for the views that need both a field and a listener, or only a
    // listener.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvPayOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_pay_order_num, "field 'tvPayOrderNum'", TextView.class);
    target.rlPayOrderNum = Utils.findRequiredViewAsType(source, R.id.rl_pay_order_num, "field 'rlPayOrderNum'", RelativeLayout.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.rlPayTime = Utils.findRequiredViewAsType(source, R.id.rl_pay_time, "field 'rlPayTime'", RelativeLayout.class);
    target.tvSetTime = Utils.findRequiredViewAsType(source, R.id.tv_set_time, "field 'tvSetTime'", TextView.class);
    target.rlSetTime = Utils.findRequiredViewAsType(source, R.id.rl_set_time, "field 'rlSetTime'", RelativeLayout.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.rlPayType = Utils.findRequiredViewAsType(source, R.id.rl_pay_type, "field 'rlPayType'", RelativeLayout.class);
    target.rlOrderType = Utils.findRequiredViewAsType(source, R.id.rl_order_type, "field 'rlOrderType'", RelativeLayout.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.tvCustomer = Utils.findRequiredViewAsType(source, R.id.tv_customer, "field 'tvCustomer'", TextView.class);
    // Looked up and cast in two steps because the same view is needed untyped for the listener and
    // typed for the field.
    view = Utils.findRequiredView(source, R.id.iv_phone, "field 'ivPhone' and method 'onViewClicked'");
    target.ivPhone = Utils.castView(view, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
    ivPhoneView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // processed, so a double tap does not run the handler twice. The clicked view is passed
    // through to the shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chat, "field 'ivChat' and method 'onViewClicked'");
    target.ivChat = Utils.castView(view, R.id.iv_chat, "field 'ivChat'", ImageView.class);
    ivChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.llBelongStore = Utils.findRequiredViewAsType(source, R.id.ll_belong_store, "field 'llBelongStore'", LinearLayout.class);
    target.tvBelongStore = Utils.findRequiredViewAsType(source, R.id.tv_belong_store, "field 'tvBelongStore'", TextView.class);
    // Bound as the project's own MyRecyclerView type, so the layout must declare that class or a
    // subclass for the cast check to pass.
    target.rlItems = Utils.findRequiredViewAsType(source, R.id.rl_items, "field 'rlItems'", MyRecyclerView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.rlCancelTime = Utils.findRequiredViewAsType(source, R.id.rl_cancel_time, "field 'rlCancelTime'", RelativeLayout.class);
    target.tvCancelTime = Utils.findRequiredViewAsType(source, R.id.tv_cancel_time, "field 'tvCancelTime'", TextView.class);
    target.rlCancelReason = Utils.findRequiredViewAsType(source, R.id.rl_cancel_reason, "field 'rlCancelReason'", RelativeLayout.class);
    target.tvCancelReason = Utils.findRequiredViewAsType(source, R.id.tv_cancel_reason, "field 'tvCancelReason'", TextView.class);
    // Bound as TTImageView rather than a plain ImageView, so the avatar view in the layout must be
    // that type.
    target.ivCustomerAvatar = Utils.findRequiredViewAsType(source, R.id.iv_customer_avatar, "field 'ivCustomerAvatar'", TTImageView.class);
    target.llCustomer = Utils.findRequiredViewAsType(source, R.id.ll_customer, "field 'llCustomer'", LinearLayout.class);
    target.rlHangOrder = Utils.findRequiredViewAsType(source, R.id.rl_hang_order, "field 'rlHangOrder'", RelativeLayout.class);
    // Has no field on the activity, only a listener. The binding's own reference is the only
    // handle unbind has to detach it.
    view = Utils.findRequiredView(source, R.id.tv_order_num_copy, "method 'onViewClicked'");
    tvOrderNumCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_order_num_copy, "method 'onViewClicked'");
    tvPayOrderNumCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_order, "method 'onViewClicked'");
    tvCancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Last of the six clickable views. All six share one handler, so a new clickable view needs a
    // matching listener here and matching cleanup in unbind.
    view = Utils.findRequiredView(source, R.id.tv_to_pay, "method 'onViewClicked'");
    tvToPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Must be called once, after the views are no longer used. Calling it again throws because
   * target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies to a local so the field can be cleared before any cleanup runs, which makes a
    // reentrant or repeated call hit the guard.
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity stops holding views once the binding is released;
    // code touching these fields after unbind sees null.
    target.titleBar = null;
    target.tvState = null;
    target.tvDesc = null;
    target.tvOrderNum = null;
    target.tvPayOrderNum = null;
    target.rlPayOrderNum = null;
    target.tvPayTime = null;
    target.rlPayTime = null;
    target.tvSetTime = null;
    target.rlSetTime = null;
    target.tvPayType = null;
    target.rlPayType = null;
    target.rlOrderType = null;
    target.tvOrderType = null;
    target.tvDiscount = null;
    target.tvCustomer = null;
    target.ivPhone = null;
    target.ivChat = null;
    target.llContent = null;
    target.llBelongStore = null;
    target.tvBelongStore = null;
    target.rlItems = null;
    target.tvTotalCount = null;
    target.tvTotalPrice = null;
    target.rlCancelTime = null;
    target.tvCancelTime = null;
    target.rlCancelReason = null;
    target.tvCancelReason = null;
    target.ivCustomerAvatar = null;
    target.llCustomer = null;
    target.rlHangOrder = null;

    // Each anonymous listener captures target. Removing the listeners stops the views from keeping
    // the activity reachable, and nulling the stored views stops this binding from keeping them.
    ivPhoneView.setOnClickListener(null);
    ivPhoneView = null;
    ivChatView.setOnClickListener(null);
    ivChatView = null;
    tvOrderNumCopyView.setOnClickListener(null);
    tvOrderNumCopyView = null;
    tvPayOrderNumCopyView.setOnClickListener(null);
    tvPayOrderNumCopyView = null;
    tvCancelOrderView.setOnClickListener(null);
    tvCancelOrderView = null;
    tvToPayView.setOnClickListener(null);
    tvToPayView = null;
  }
}

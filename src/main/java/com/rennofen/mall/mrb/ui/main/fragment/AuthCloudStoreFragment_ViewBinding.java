/*
 * Fills the fragment's view fields from its inflated layout and sends clicks on the store,
 * consumption and sales headers to onViewClicked. The constructor looks up each view by id, and a
 * missing view or a wrong type throws. It keeps the three clickable views so that unbind can
 * detach their listeners. unbind clears every bound field and may be called only once.
 */
package com.rennofen.mall.mrb.ui.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.SlidingLayer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AuthCloudStoreFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private AuthCloudStoreFragment target;

  /**
   * The three header views are kept only so unbind can remove their click listeners.
   */
  private View rlAllView;
  private View rlConsumView;
  private View rlSaleView;

  @UiThread
  public AuthCloudStoreFragment_ViewBinding(final AuthCloudStoreFragment target, View source) {
    this.target = target;

    View view;
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.ivDownAll = Utils.findRequiredViewAsType(source, R.id.iv_down_all, "field 'ivDownAll'", ImageView.class);
    // Fetched as a plain View and then cast, because the same view serves both the rlAll field and
    // the click binding.
    view = Utils.findRequiredView(source, R.id.rl_all, "field 'rlAll' and method 'onViewClicked'");
    target.rlAll = Utils.castView(view, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    rlAllView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending,
    // then passes the tapped view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvConsum = Utils.findRequiredViewAsType(source, R.id.tv_consum, "field 'tvConsum'", TextView.class);
    target.ivUpConsum = Utils.findRequiredViewAsType(source, R.id.iv_up_consum, "field 'ivUpConsum'", ImageView.class);
    target.ivDownConsum = Utils.findRequiredViewAsType(source, R.id.iv_down_consum, "field 'ivDownConsum'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_consum, "field 'rlConsum' and method 'onViewClicked'");
    target.rlConsum = Utils.castView(view, R.id.rl_consum, "field 'rlConsum'", RelativeLayout.class);
    rlConsumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSale = Utils.findRequiredViewAsType(source, R.id.tv_sale, "field 'tvSale'", TextView.class);
    target.ivUpSale = Utils.findRequiredViewAsType(source, R.id.iv_up_sale, "field 'ivUpSale'", ImageView.class);
    // Bound as AppCompatImageView to match the fragment's field type.
    target.ivDownSale = Utils.findRequiredViewAsType(source, R.id.iv_down_sale, "field 'ivDownSale'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_sale, "field 'rlSale' and method 'onViewClicked'");
    target.rlSale = Utils.castView(view, R.id.rl_sale, "field 'rlSale'", RelativeLayout.class);
    rlSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.shadowView = Utils.findRequiredView(source, R.id.shadow_view, "field 'shadowView'");
    target.popViewStub = Utils.findRequiredViewAsType(source, R.id.category_view, "field 'popViewStub'", ViewStub.class);
    target.slidingLayer = Utils.findRequiredViewAsType(source, R.id.sliding_layer, "field 'slidingLayer'", SlidingLayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthCloudStoreFragment target = this.target;
    // Detaches the target first, so a repeated call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAll = null;
    target.ivDownAll = null;
    target.rlAll = null;
    target.tvConsum = null;
    target.ivUpConsum = null;
    target.ivDownConsum = null;
    target.rlConsum = null;
    target.tvSale = null;
    target.ivUpSale = null;
    target.ivDownSale = null;
    target.rlSale = null;
    target.llSort = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.shadowView = null;
    target.popViewStub = null;
    target.slidingLayer = null;

    // Removing the listeners stops a late click from reaching a fragment whose views are already
    // null.
    rlAllView.setOnClickListener(null);
    rlAllView = null;
    rlConsumView.setOnClickListener(null);
    rlConsumView = null;
    rlSaleView.setOnClickListener(null);
    rlSaleView = null;
  }
}

/*
 * Connects the fragment's annotated fields and its onViewClicked handler to the views of an
 * inflated layout. The constructor looks up each id in the source view, casts it to the field's
 * type and assigns it to the target; the three sort columns and the "all" header also get click
 * listeners that forward to onViewClicked. Those four views are kept in their own fields so unbind
 * can detach the listeners after clearing the fragment's view fields. unbind can run only once per
 * binding.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.SlidingLayer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PlatformSeckillListFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses it to detect a second call.
   */
  private PlatformSeckillListFragment target;

  /**
   * Held only so unbind can remove the click listeners; the "all" header is kept here alone
   * because it has no fragment field.
   */
  private View viewRlActivityTime;

  private View viewRlLimitCount;

  private View viewRlSignTime;

  private View viewRlAll;

  @UiThread
  public PlatformSeckillListFragment_ViewBinding(final PlatformSeckillListFragment target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw when an id is missing from the layout or the view is not of the
    // requested type, so a layout change surfaces at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.ivDownAll = Utils.findRequiredViewAsType(source, R.id.iv_down_all, "field 'ivDownAll'", ImageView.class);
    target.tvLimitCount = Utils.findRequiredViewAsType(source, R.id.tv_limit_count, "field 'tvLimitCount'", TextView.class);
    target.ivUpLimitCount = Utils.findRequiredViewAsType(source, R.id.iv_up_limit_count, "field 'ivUpLimitCount'", ImageView.class);
    target.ivDownLimitCount = Utils.findRequiredViewAsType(source, R.id.iv_down_limit_count, "field 'ivDownLimitCount'", ImageView.class);
    // Each sort column is both a fragment field and a click source: it is looked up once, cast for
    // the field, and reused for the listener.
    view = Utils.findRequiredView(source, R.id.rl_limit_count, "field 'rlLimitCount' and method 'onViewClicked'");
    target.rlLimitCount = Utils.castView(view, R.id.rl_limit_count, "field 'rlLimitCount'", RelativeLayout.class);
    viewRlLimitCount = view;
    // Repeated clicks are debounced before reaching onViewClicked, which runs its own fast-click
    // check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSignTime = Utils.findRequiredViewAsType(source, R.id.tv_sign_time, "field 'tvSignTime'", TextView.class);
    target.ivUpSignTime = Utils.findRequiredViewAsType(source, R.id.iv_up_sign_time, "field 'ivUpSignTime'", ImageView.class);
    target.ivDownSignTime = Utils.findRequiredViewAsType(source, R.id.iv_down_sign_time, "field 'ivDownSignTime'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_sign_time, "field 'rlSignTime' and method 'onViewClicked'");
    target.rlSignTime = Utils.castView(view, R.id.rl_sign_time, "field 'rlSignTime'", RelativeLayout.class);
    viewRlSignTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tvActivityTime'", TextView.class);
    target.ivUpActivityTime = Utils.findRequiredViewAsType(source, R.id.iv_up_activity_time, "field 'ivUpActivityTime'", ImageView.class);
    target.ivDownActivityTime = Utils.findRequiredViewAsType(source, R.id.iv_down_activity_time, "field 'ivDownActivityTime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_activity_time, "field 'rlActivityTime' and method 'onViewClicked'");
    target.rlActivityTime = Utils.castView(view, R.id.rl_activity_time, "field 'rlActivityTime'", RelativeLayout.class);
    viewRlActivityTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.popViewStub = Utils.findRequiredViewAsType(source, R.id.category_view, "field 'popViewStub'", ViewStub.class);
    target.shadowView = Utils.findRequiredView(source, R.id.shadow_view, "field 'shadowView'");
    target.slidingLayer = Utils.findRequiredViewAsType(source, R.id.sliding_layer, "field 'slidingLayer'", SlidingLayer.class);
    // The "all" header is bound for its click alone, so there is no cast and no fragment field.
    view = Utils.findRequiredView(source, R.id.rl_all, "method 'onViewClicked'");
    viewRlAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PlatformSeckillListFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the fragment outlive its view hierarchy without holding
    // onto it.
    target.recyclerView = null;
    target.refreshLayout = null;
    target.tvAll = null;
    target.ivDownAll = null;
    target.tvLimitCount = null;
    target.ivUpLimitCount = null;
    target.ivDownLimitCount = null;
    target.rlLimitCount = null;
    target.tvSignTime = null;
    target.ivUpSignTime = null;
    target.ivDownSignTime = null;
    target.rlSignTime = null;
    target.tvActivityTime = null;
    target.ivUpActivityTime = null;
    target.ivDownActivityTime = null;
    target.rlActivityTime = null;
    target.popViewStub = null;
    target.shadowView = null;
    target.slidingLayer = null;

    // The listeners are removed through the held views, because the fragment's own fields were
    // nulled above and the "all" header never had one.
    viewRlLimitCount.setOnClickListener(null);
    viewRlLimitCount = null;
    viewRlSignTime.setOnClickListener(null);
    viewRlSignTime = null;
    viewRlActivityTime.setOnClickListener(null);
    viewRlActivityTime = null;
    viewRlAll.setOnClickListener(null);
    viewRlAll = null;
  }
}

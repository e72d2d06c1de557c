/*
 * Connects the activity's view fields to the layout and sends taps on search, confirm and delete
 * to onViewClicked through debouncing listeners. The one-argument constructor binds against the
 * window's decor view. The three clickable views are also kept here so unbind can detach their
 * listeners. unbind then clears every field and, because it can be used only once, throws if
 * called again.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class VideoManageActivity_ViewBinding implements Unbinder {
  private VideoManageActivity target;

  private View viewTvSearch;

  private View viewTvConfirm;

  private View viewIvDel;

  @UiThread
  public VideoManageActivity_ViewBinding(VideoManageActivity target) {
    // Required lookups fail when an id is missing, so the content layout must be set before this
    // binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoManageActivity_ViewBinding(final VideoManageActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    // The view is looked up once and serves as both the field and the listener owner. It is kept
    // as viewTvSearch for unbind.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    viewTvSearch = view;
    // DebouncingOnClickListener drops clicks that follow another too closely, so a quick burst of
    // taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'ivDel' and method 'onViewClicked'");
    target.ivDel = Utils.castView(view, R.id.iv_del, "field 'ivDel'", ImageView.class);
    viewIvDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoManageActivity target = this.target;
    // target is set to null just below, so a second unbind call reaches this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvSearch = null;
    target.tvConfirm = null;
    target.etInput = null;
    target.ivDel = null;
    target.rlTop = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing the listeners drops their references to the activity, which each listener captured
    // as target.
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewIvDel.setOnClickListener(null);
    viewIvDel = null;
  }
}

/*
 * Binds the two title bars, the history tag layout, the result container, the history area, and
 * the history delete and finish views of a SearchActivity layout. Clicks on the delete icon go to
 * the activity's onClick. The search boxes and clear icons inside the title bars are looked up by
 * the activity itself, not here. unbind nulls every bound field and removes the listener, and a
 * second call throws because target is already null.
 */
package com.rennofen.mall.mrb.ui.main.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.rennofen.mall.mrb.widgets.MyCommonTitleBar;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept so unbind can detach the listener after the activity's field is nulled.
   */
  private View ivHistoryDelView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The decor view is the root used to find every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", MyCommonTitleBar.class);
    target.titlebarList = Utils.findRequiredViewAsType(source, R.id.titlebar_list, "field 'titlebarList'", MyCommonTitleBar.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.flowlayoutHistory = Utils.findRequiredViewAsType(source, R.id.flowlayout_history, "field 'flowlayoutHistory'", TagFlowLayout.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", FrameLayout.class);
    target.llHistoryHot = Utils.findRequiredViewAsType(source, R.id.ll_history_hot, "field 'llHistoryHot'", LinearLayout.class);
    View view;
    // Fetched untyped once because it is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.iv_history_del, "field 'ivHistoryDel' and method 'onClick'");
    target.ivHistoryDel = Utils.castView(view, R.id.iv_history_del, "field 'ivHistoryDel'", ImageView.class);
    ivHistoryDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view on, so onClick can use its id for the quick-repeat check.
        target.onClick(clicked);
      }
    });
    target.tvHistoryFinish = Utils.findRequiredViewAsType(source, R.id.tv_history_finish, "field 'tvHistoryFinish'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a later unbind fail at the check above.
    this.target = null;

    target.titlebar = null;
    target.titlebarList = null;
    target.llTitle = null;
    target.flowlayoutHistory = null;
    target.fragmentContainer = null;
    target.llHistoryHot = null;
    target.ivHistoryDel = null;
    target.tvHistoryFinish = null;

    // Removing the listener drops the icon's link to the activity through the anonymous class.
    ivHistoryDelView.setOnClickListener(null);
    ivHistoryDelView = null;
  }
}

/*
 * Binds StaffInformDetailActivity's views and clicks. The constructor looks up each view by id
 * under a root view, assigns it to the activity's field, and routes clicks on the edit, disable
 * and delete views to onViewClicked. Those three clickable views are also kept here so that unbind
 * can clear the fields and remove their listeners.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class StaffInformDetailActivity_ViewBinding implements Unbinder {
  private StaffInformDetailActivity target;

  private View tvEditView;

  private View tvForbiddenView;

  private View tvDeleteView;

  @UiThread
  public StaffInformDetailActivity_ViewBinding(StaffInformDetailActivity target) {
    // Without an explicit root, views are searched under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffInformDetailActivity_ViewBinding(final StaffInformDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing or the view has another type, so a layout that
    // lacks one of these views fails at bind time.
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitlebar'", CommonTitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mBtnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'mBtnSure'", Button.class);
    target.mLlRecyclerView = Utils.findRequiredViewAsType(source, R.id.ll_recyclerView, "field 'mLlRecyclerView'", LinearLayout.class);
    // Clickable views are fetched as plain views and then cast, because the same reference also
    // gets the click listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onViewClicked'");
    target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    tvEditView = view;
    // Each listener forwards to onViewClicked, which switches on the view id; the debouncing base
    // class collapses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forbidden, "field 'mTvForbidden' and method 'onViewClicked'");
    target.mTvForbidden = Utils.castView(view, R.id.tv_forbidden, "field 'mTvForbidden'", TextView.class);
    tvForbiddenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onViewClicked'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlButton = Utils.findRequiredViewAsType(source, R.id.rl_button, "field 'mRlButton'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StaffInformDetailActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mRecyclerView = null;
    target.mBtnSure = null;
    target.mLlRecyclerView = null;
    target.mTvEdit = null;
    target.mTvForbidden = null;
    target.mTvDelete = null;
    target.mRlButton = null;

    // Clearing the listeners releases the anonymous listeners, which hold the activity.
    tvEditView.setOnClickListener(null);
    tvEditView = null;
    tvForbiddenView.setOnClickListener(null);
    tvForbiddenView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}

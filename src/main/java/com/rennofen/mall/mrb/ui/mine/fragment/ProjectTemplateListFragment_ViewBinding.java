/*
 * Binds ProjectTemplateListFragment's recycler, refresh layout, search field and delete icon from
 * the inflated layout. Clicks on the delete icon go through a debounced listener to onViewClicked.
 * unbind clears those fields and removes the listener, and it can run only once: a second call
 * throws IllegalStateException.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProjectTemplateListFragment_ViewBinding implements Unbinder {
  private ProjectTemplateListFragment target;

  @UiThread
  public ProjectTemplateListFragment_ViewBinding(ProjectTemplateListFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mEtInput'", EditText.class);
    // The delete icon is both a field and a click target, so it is found once, cast into mIvDel
    // and also kept in ivDelView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_del, "field 'mIvDel' and method 'onViewClicked'");
    target.mIvDel = Utils.castView(view, R.id.iv_del, "field 'mIvDel'", ImageView.class);
    ivDelView = view;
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
    ProjectTemplateListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.mEtInput = null;
    target.mIvDel = null;

    // The listener is removed through the saved reference because the fragment's mIvDel is already
    // null at this point.
    ivDelView.setOnClickListener(null);
    ivDelView = null;
  }

  private View ivDelView;
}

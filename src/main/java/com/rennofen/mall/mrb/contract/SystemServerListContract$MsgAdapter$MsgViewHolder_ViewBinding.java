/*
 * Binds the three TextViews of a system-message list item to the holder's fields, and clears them
 * again on unbind.
 */
package com.rennofen.mall.mrb.contract;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;

public class SystemServerListContract$MsgAdapter$MsgViewHolder_ViewBinding implements Unbinder {
  private SystemServerListContract.MsgAdapter.MsgViewHolder target;

  @UiThread
  public SystemServerListContract$MsgAdapter$MsgViewHolder_ViewBinding(SystemServerListContract.MsgAdapter.MsgViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or not a TextView; the quoted field name
    // appears in that error.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemServerListContract.MsgAdapter.MsgViewHolder target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}

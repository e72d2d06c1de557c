/*
 * Binds the invitation screen's eight views from a root view into the activity's fields and routes
 * clicks on the copy and switch links to onViewClicked. The two clickable views are also kept
 * here, because unbind nulls the activity's fields before it removes their listeners. unbind works
 * once; a second call throws.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.core.image.TTImageView;
import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class MineInviteCodeActivity_ViewBinding implements Unbinder {
  private MineInviteCodeActivity target;

  /**
   * Held apart from target.tvCopy so its listener can still be removed after that field is
   * cleared.
   */
  private View tvCopyView;

  private View tvDeliverView;

  @UiThread
  public MineInviteCodeActivity_ViewBinding(MineInviteCodeActivity target) {
    // Uses the decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineInviteCodeActivity_ViewBinding(final MineInviteCodeActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.tvYourCodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_your_code_title, "field 'tvYourCodeTitle'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    // Looked up untyped first, because the same view is both cast into the field and given a
    // listener. The error text names both uses.
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onViewClicked'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    tvCopyView = view;
    // The debouncing listener drops clicks that arrive before its re-enable task, posted on each
    // accepted click, has run. onViewClicked adds its own per-id fast-click check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvStoreCodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_store_code_title, "field 'tvStoreCodeTitle'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", TTImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_deliver, "field 'tvDeliver' and method 'onViewClicked'");
    target.tvDeliver = Utils.castView(view, R.id.tv_deliver, "field 'tvDeliver'", TextView.class);
    tvDeliverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llBg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'llBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineInviteCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the check above rejects a second call.
    this.target = null;

    target.titleBar = null;
    target.tvYourCodeTitle = null;
    target.tvCode = null;
    target.tvCopy = null;
    target.tvStoreCodeTitle = null;
    target.ivCode = null;
    target.tvDeliver = null;
    target.llBg = null;

    // Uses the saved views because the activity's fields were nulled just above.
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvDeliverView.setOnClickListener(null);
    tvDeliverView = null;
  }
}

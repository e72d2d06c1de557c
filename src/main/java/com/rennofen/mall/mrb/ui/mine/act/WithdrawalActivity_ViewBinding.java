/*
 * Binds the withdrawal screen's title bar and its two clickable rows to the activity's fields, and
 * nulls them on unbind so the activity no longer holds the views.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class WithdrawalActivity_ViewBinding implements Unbinder {
  private WithdrawalActivity target;

  @UiThread
  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalActivity_ViewBinding(WithdrawalActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view is not of the expected class, naming the
    // field in the message.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", CommonTitleBar.class);
    target.ll_cardList = Utils.findRequiredViewAsType(source, R.id.ll_cardList, "field 'll_cardList'", LinearLayout.class);
    target.ll_addCard = Utils.findRequiredViewAsType(source, R.id.ll_addCard, "field 'll_addCard'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalActivity target = this.target;
    // Unbinding twice throws, since the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.ll_cardList = null;
    target.ll_addCard = null;
  }
}

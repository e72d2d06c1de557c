/*
 * Connects ChooseSettleTypeHintActivity to its layout. It binds the title bar field and gives the
 * confirm and re-choose buttons debouncing listeners that call onViewClicked. The buttons have no
 * fields in the activity, so only this class holds them, and unbind uses them to remove the
 * listeners.
 */
package com.rennofen.mall.mrb.ui.login.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class ChooseSettleTypeHintActivity_ViewBinding implements Unbinder {
  private ChooseSettleTypeHintActivity target;

  private View btnConfirmView;
  private View btnReChooseView;

  @UiThread
  public ChooseSettleTypeHintActivity_ViewBinding(ChooseSettleTypeHintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseSettleTypeHintActivity_ViewBinding(final ChooseSettleTypeHintActivity target,
                                                  View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    // The description names only the method, since this view has no matching field in the
    // activity.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_reChoose, "method 'onViewClicked'");
    btnReChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseSettleTypeHintActivity target = this.target;
    // A second call fails because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;

    // Removing the listeners stops the buttons from keeping a reference to the activity.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    btnReChooseView.setOnClickListener(null);
    btnReChooseView = null;
  }
}

/*
 * Binds VideoChooseActivity's title bar, recycler view and OK button to views found under a source
 * view, which defaults to the window's decor view. Taps on the OK button reach onViewClicked
 * through a debouncing listener. unbind clears the fields and the listener, and it can succeed
 * only once.
 */
package com.rennofen.mall.mrb.ui.mine.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class VideoChooseActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private VideoChooseActivity target;

  /**
   * Kept so unbind can detach the click listener from the OK button.
   */
  private View btnOkView;

  @UiThread
  public VideoChooseActivity_ViewBinding(VideoChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoChooseActivity_ViewBinding(final VideoChooseActivity target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoChooseActivity target = this.target;
    // A second unbind call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.recyclerView = null;

    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}

/*
 * Fills the title bar, list and enter button fields of the store-success activity from a view
 * tree. It routes taps on the enter button to the activity's onViewClicked(View). The button view
 * is kept privately so that unbind can remove its listener after clearing the activity's three
 * fields. A second unbind throws.
 */
package com.rennofen.mall.mrb.ui.login.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class CreateStoreSuccessActivity_ViewBinding implements Unbinder {
  private CreateStoreSuccessActivity target;

  /**
   * Held separately because unbind nulls target.btnEnter before it detaches this view's listener.
   */
  private View enterView;

  @UiThread
  public CreateStoreSuccessActivity_ViewBinding(CreateStoreSuccessActivity target) {
    // The activity's content must already be inflated, since lookups start from the decor view and
    // required ids throw when they are missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateStoreSuccessActivity_ViewBinding(final CreateStoreSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'onViewClicked'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", Button.class);
    enterView = view;
    // Debouncing drops repeated fast taps, so a double tap cannot fire the home navigation twice.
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
    CreateStoreSuccessActivity target = this.target;
    // A null target marks bindings as already cleared, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.rv = null;
    target.btnEnter = null;

    // Clearing the listener releases the activity that the anonymous listener captured.
    enterView.setOnClickListener(null);
    enterView = null;
  }
}

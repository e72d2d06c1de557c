/*
 * Connects AlbumSelectVideoFragment to its inflated view. It assigns titleBar and puts a debounced
 * click listener on iv_image that calls onViewClicked. unbind undoes this exactly once, and a
 * second call throws IllegalStateException.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

public class AlbumSelectVideoFragment_ViewBinding implements Unbinder {
  private AlbumSelectVideoFragment target;

  /**
   * The clicked view is kept so unbind can detach its listener.
   */
  private View imageView;

  @UiThread
  public AlbumSelectVideoFragment_ViewBinding(final AlbumSelectVideoFragment target,
      View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", CommonTitleBar.class);
    // findRequiredView throws if iv_image is missing from the layout, and the error message names
    // the method it was needed for.
    view = Utils.findRequiredView(source, R.id.iv_image, "method 'onViewClicked'");
    imageView = view;
    // Debouncing drops taps that arrive before the previous tap has been handled, so a quick
    // double tap starts the chooser only once.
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
    AlbumSelectVideoFragment target = this.target;
    // Clearing target first is what lets a repeated unbind detect that the bindings are already
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;

    imageView.setOnClickListener(null);
    imageView = null;
  }
}

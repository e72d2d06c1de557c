/*
 * Connects ProductImgFragment's image field to its layout. The constructor finds iv_pic in the
 * given root view and assigns it, failing if it is missing or not an ImageView. unbind nulls both
 * the field and the stored target.
 */
package com.rennofen.mall.mrb.ui.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennofen.mall.mrb.R;

public class ProductImgFragment_ViewBinding implements Unbinder {
  private ProductImgFragment target;

  @UiThread
  public ProductImgFragment_ViewBinding(ProductImgFragment target, View source) {
    this.target = target;

    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductImgFragment target = this.target;
    // Nulling target below makes a second unbind throw instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPic = null;
  }
}

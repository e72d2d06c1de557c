/*
 * Thin static wrappers around ARouter that build a route from a path string and navigate. Optional
 * extras come from a Bundle, and the navigation can skip interceptors or deliver a result to an
 * Activity.
 */
package com.rennofen.mall.mrb.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

public class ARouterUtils {
  /**
   * The class holds only static helpers. A reflective construction attempt fails here.
   */
  private ARouterUtils() {
    throw new IllegalStateException("you can't instantiate me!");
  }

  /**
   * 使用path跳转
   */
  public static Object navigation(String path) {
    return ARouter.getInstance().build(path)
        .navigation();
  }

  public static void navigationForResult(Activity activity, String path, int requestCode) {
    // The started activity's result returns to activity.onActivityResult with this requestCode.
    ARouter.getInstance().build(path).navigation(activity, requestCode);
  }

  /**
   * 使用path跳转,走greenChannel
   */
  public static Object navigationGreenChannel(String path) {
    // greenChannel makes ARouter bypass its registered interceptors for this one navigation.
    return ARouter.getInstance().build(path)
        .greenChannel()
        .navigation();
  }

  /**
   * 使用path跳转
   */
  public static Object navigation(Context context, String path) {
    return ARouter.getInstance().build(path)
        .navigation(context);
  }

  public static void navigationForResult(Activity activity, String path, Bundle extras, int requestCode) {
    ARouter.getInstance()
        .build(path)
        .with(extras)
        .navigation(activity, requestCode);
  }

  /**
   * 使用path跳转,携带参数
   */
  public static Object navigation(Context context, String path, Bundle bundle) {
    // The bundle's entries become the target's extras, and context is the one used to start it.
    return ARouter.getInstance().build(path)
        .with(bundle)
        .navigation(context);
  }

}

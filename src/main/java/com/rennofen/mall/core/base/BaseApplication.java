/*
 * Application base that runs the default low-memory and trim-memory handling, then forwards each
 * callback, with its trim level, to ImageHelper.
 */
package com.rennofen.mall.core.base;

import android.app.Application;

import com.rennofen.mall.core.image.ImageHelper;

public class BaseApplication extends Application {

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        ImageHelper.onLowMemory(this);
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);

        ImageHelper.onTrimMemory(this, level);
    }
}

/*
 * Eagerly created singleton that looks up strings through a context set by init, which must run
 * before getString.
 */
package com.rennofen.mall.core.utils;

import android.content.Context;

public class ResourcesUtils {
    private Context context;
    private static ResourcesUtils instance = new ResourcesUtils();

    private ResourcesUtils() {

    }

    public static ResourcesUtils getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public String getString(int resourceId) {
        // Id 0 names no resource, so it maps to an empty string instead of a lookup.
        if (resourceId == 0) {
            return "";
        }
        return context.getResources().getString(resourceId);
    }
}

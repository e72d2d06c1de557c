/* Stand-in for utilcode's Utils (com.blankj.utilcode): keeps the Application that the other utils work with. */
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {

    private static Application sApp;

    private Utils() {
    }

    /**
     * Called once from Application.onCreate.
     */
    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApp() {
        return sApp;
    }
}

/*
 * Lazily created singleton whose only method returns a new HighLight guide for an activity, always
 * with the same configuration. The manager keeps no state besides its own instance, so each call
 * yields an independent guide.
 */
package com.rennofen.mall.mrb.utils;

import android.app.Activity;

import zhy.com.highlight.HighLight;

/**
 * 新手引导（高亮）管理：按统一的方式创建引导
 */
public class HighlightManager {

    /**
     * volatile makes the double-checked locking in getInstance() publish a fully constructed
     * object to other threads.
     */
    private static volatile HighlightManager instance;

    private HighlightManager() {
    }

    public static HighlightManager getInstance() {
        if (instance == null) {
            synchronized (HighlightManager.class) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two instances.
                if (instance == null) {
                    instance = new HighlightManager();
                }
            }
        }
        return instance;
    }

    /**
     * 创建覆盖页面内容的引导：遮罩拦截点击、点击不自动移除，由引导布局里的按钮调用 next() 逐步切换，
     * 最后一步之后 next() 会移除引导并回调 OnRemoveCallback。
     */
    public HighLight creat(Activity activity) {
        return new HighLight(activity)
                .intercept(true)
                .autoRemove(false)
                .enableNext();
    }
}

/*
 * Reacts to taps on push notifications. openActivity opens the home tab through ARouter when the
 * app has no activity on its stack, and otherwise keeps the SDK default. dealWithCustomAction
 * sends "go_custom" messages to handleGoCustomAction, which does nothing. openUrl and launchApp
 * log and then delegate to the SDK.
 */
package com.rennofen.mall.mrb.base.umeng;

import android.content.Context;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rennofen.mall.core.view.activity.ActivityStackManager;
import com.rennofen.mall.mrb.constants.RouterMap;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

public class MrbUmengNotificationClickHandler extends UmengNotificationClickHandler {
    private static final String TAG = MrbUmengNotificationClickHandler.class.getSimpleName();

    /**
     * 自定义行为的回调处理
     *
     * @param msg     消息
     */
    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        Log.d(TAG, "dealWithCustomAction, custom=" + msg.custom);
        // Any other after_open value is ignored here.
        switch (msg.after_open){
            case "go_custom":
                handleGoCustomAction(context, msg);
                break;
            default:
        }
    }


    /**
     * 打开url的回调方法
     */
    @Override
    public void openUrl(Context context, UMessage msg) {
        Log.d(TAG, "openUrl, UMessage=" + msg);
        super.openUrl(context, msg);
    }

    /**
     * 打开应用的回调方法
     */
    @Override
    public void launchApp(Context context, UMessage msg) {
        Log.d(TAG, "launchApp, UMessage=" + msg);
        super.launchApp(context, msg);
    }

    /**
     * 打开act的回调方法，应用内没有act时跳转首页
     */
    @Override
    public void openActivity(Context context, UMessage msg) {
        Log.d(TAG, "openActivity,custom=" + msg.custom + "after_open=" + msg.after_open);
        // A stack size of zero means no activity of the app is open. Starting the home tab
        // ("/home/main") first then gives the user a working screen instead of a lone target
        // activity.
        if (ActivityStackManager.getInstance().getStackSize() <= 0) {
            ARouter.getInstance().build(RouterMap.HOME_TAB).navigation();
        } else {
            super.openActivity(context, msg);
        }
    }

    /*
     * 自定义打开动作的处理，当前为空
     */
    private void handleGoCustomAction(Context context, UMessage msg) {
    }


}

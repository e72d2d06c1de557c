package com.rennofen.mall.core.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;

/**
 * 主要用于activity管理
 */

public class ActivityInterceptor {
    /**
     * Extra key under which the ActivityCarrier is put into the intent.
     */
    public static final String INVOKER = "INTERCEPTOR_INVOKER";

    /**
     * 跳转到某activity，如果当前管理集合中存在目标Activity，就将它上面的Activity关闭，
     * 如果它上面是另一个不同的Activity，就先将其关闭，再将其上面的关闭直到最上面是目标Activity为止
     * 如果不存在该Activity，就直接打开
     *
     * @param context  原类
     * @param actName  目标类
     * @param bundle   信息
     * @param clazz    类
     * @param isInvoke 是否调用
     */
    public static void interceptor(Context context, String actName, Bundle bundle, Class clazz, boolean isInvoke) {
        // Passes a null intent, so a new Intent for clazz is built when isInvoke is false.
        interceptor(context, actName, bundle, null, clazz, isInvoke);
    }

    /**
     * 跳转到某activity，如果当前管理集合中存在目标Activity，就将它上面的Activity关闭，
     * 如果它上面是另一个不同的Activity，就先将其关闭，再将其上面的关闭直到最上面是目标Activity为止
     * 如果不存在该Activity，就直接打开
     *
     * @param context  原类
     * @param actName  目标类
     * @param bundle   信息
     * @param intent   意图
     * @param clazz    类
     * @param isInvoke 是否调用
     */
    public static void interceptor(Context context, String actName, Bundle bundle, Intent intent, Class clazz, boolean isInvoke) {
        // A null or empty actName only logs an error. Nothing is started.
        if (actName != null && actName.length() > 0) {
            ActivityCarrier carrier = new ActivityCarrier(actName, bundle);
            // When invoking directly, both intent and clazz are ignored.
            if (isInvoke) {
                carrier.invoke(context);
            } else {
                // An intent from the caller is reused and changed in place, not copied.
                intent = (null == intent) ? new Intent(context, clazz) : intent;
                toInterceptorActivity(context, carrier, intent);
            }
        } else {
            LogUtils.e("没有activity可以跳转");
        }
    }

    /**
     * Adds the extra and flags to the given intent before starting it.
     */
    public static void toInterceptorActivity(Context context, ActivityCarrier carrier, Intent intent) {
        intent.putExtra(INVOKER, carrier);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);//如果一旦该栈中已经有这种Activity的实例，那么就把它显示到屏幕上，如果没有就直接启动该对应的Activiy
        // With SINGLE_TOP, an existing instance is brought forward and the activities above it are
        // closed. It gets the new intent instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

}

package com.rennofen.mall.mrb.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 电话工具类
 */
public class PhoneUtil {

    /**
     * 跳转到拨号界面，号码已填好，由用户确认拨出（ACTION_DIAL 不需要拨号权限）
     *
     * @param phoneNum 电话号码
     * @param context  上下文
     */
    public static void dialPhone(String phoneNum, Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        // Started from a non-activity context the dialer needs a new task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

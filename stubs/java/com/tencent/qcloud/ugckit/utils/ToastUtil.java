/* Stand-in for Tencent UGCKit (com.tencent.qcloud.ugckit.utils.ToastUtil): shows a toast (needs UGCKit.init). */
package com.tencent.qcloud.ugckit.utils;

import android.widget.Toast;

import com.tencent.qcloud.ugckit.UGCKit;

public class ToastUtil {
    public static void toastLongMessage(String message) {
        Toast.makeText(UGCKit.getAppContext(), message, Toast.LENGTH_LONG).show();
    }
}

/*
 * Holds the fixed link, title and description this app shares, and asks for external storage write
 * and read permission through RxPermissions. Both methods store the granted result in the static
 * isPermission field. shareUrl then hands the fixed texts to BaseShareUtil.shareUrl, but only when
 * the permissions are granted.
 */
package com.cydavo.umeng;

import android.Manifest;
import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

public final class ShareUtil {

    public static String Url = "http://download.example";
    public static String Title = "预约品质美容 就上悦享到家";
    public static String Desc = "涵盖美容、美体、美妆、科美等到店/到家服务，让你随时随地想美就美。";

    /**
     * Written only inside the permission callbacks, so it holds the last result received and
     * starts as false.
     */
    public static boolean isPermission;

    public static boolean registerPromission(Activity act) {
        RxPermissions rxPermissions = new RxPermissions(act);
        rxPermissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            isPermission = true;
                        } else {
                            // permission denied
                            isPermission = false;
                        }
                    }
                });
        // Returns the field as it stands when this line runs; the subscribe callback above writes
        // it whenever the request result arrives.
        return isPermission;
    }

    /**
     * Shares only once storage write and read permission is granted. No listener is passed, so
     * results go to the empty default listener.
     */
    public static void shareUrl(final Activity act) {
        // 注册权限
        new RxPermissions(act).request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        // RxPermissions emits true only when every listed permission is granted,
                        // so one denial leaves the flag false and skips the share.
                        isPermission = granted;
                        if (granted) {
                            BaseShareUtil.shareUrl(act, Url, Title, Desc, null);
                        }
                    }
                });
    }
}

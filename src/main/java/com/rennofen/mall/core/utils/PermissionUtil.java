/*
 * Wraps EasyPermissions so each feature asks for a fixed set of runtime permissions under its own
 * request code. requestPermissions is the shared path. If every permission is already granted, it
 * calls the listener right away; otherwise it starts the system request with a rationale and
 * leaves the outcome to EasyPermissions. Activities forward their results through
 * onRequestPermissionsResult. showAppSettingsDialog offers a jump to the app's system settings,
 * with confirm and cancel labels taken from resources.
 */
package com.rennofen.mall.core.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.rennofen.mall.core.R;
import com.rennofen.mall.core.view.activity.BaseActivity;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 权限申请 封装
 */
public class PermissionUtil {
    /**
     * Request codes let the activity's EasyPermissions callbacks tell which batch was granted or
     * denied.
     */
    public static final int REQUEST_CALL_PHONE_STATE_PERMISSION = 11;
    public static final int REQUEST_READ_PHONE_STATE_PERMISSION = 12;
    /**
     * 读写相机
     */
    public static final int REQUEST_CAMERA_WRITE_PERMISSIONS = 13;
    /**
     * 读写权限请求码
     */
    public static final int REQUEST_WRITE_READ_PERMISSIONS = 15;

    /**
     * 获取账户请求码
     */
    public static final int REQUEST_ACCOUNTS_PERMISSIONS = 16;

    /**
     * 定位权限
     */
    public static final int REQUEST_LOCATION_PERMISSIONS = 17;

    /**
     * 短信权限
     */
    public static final int REQUEST_SMS_PERMISSIONS = 18;

    /**
     * 申请权限结果回调
     */
    public interface ApplyPermissionListener {
        void success();
    }

    /**
     * 请求权限
     *
     * @param permissions
     */
    private static void requestPermissionsWithTip(Activity activity, String[] permissions, int requestCode, ApplyPermissionListener permissionListener) {
        // Uses the shared permission tip string as the rationale.
        requestPermissions(activity, activity.getString(R.string.get_permission_tip), permissions, requestCode, permissionListener);
    }

    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults, BaseActivity activity) {
        // EasyPermissions dispatches the outcome to the activity's permission callbacks; any
        // ApplyPermissionListener passed earlier is not involved.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, activity);
    }

    /**
     * 申请账户权限
     */
    public static void requestAccountsPermissions(Activity activity, ApplyPermissionListener applyPermissionListener) {
        String[] accountPermissions = {Manifest.permission.GET_ACCOUNTS};
        requestPermissions(activity, activity.getString(R.string.get_permission_tip), accountPermissions, REQUEST_ACCOUNTS_PERMISSIONS, applyPermissionListener);
    }

    /**
     * 拨打电话
     */
    public static void requestCallPhonePermissions(Activity activity, ApplyPermissionListener applyPermissionListener) {
        String[] callPhonePermissions = {Manifest.permission.CALL_PHONE};
        requestPermissions(activity, activity.getString(R.string.get_permission_tip), callPhonePermissions, REQUEST_CALL_PHONE_STATE_PERMISSION, applyPermissionListener);
    }

    /**
     * 读写相机权限
     */
    public static void requestCameraWritePermissions(Activity activity, ApplyPermissionListener applyPermissionListener) {
        // Delegates with the default camera request code 13.
        requestCameraWritePermissions(activity, REQUEST_CAMERA_WRITE_PERMISSIONS, applyPermissionListener);
    }

    /**
     * 申请首页所需权限
     */
    public static void requestHomePermissions(Activity activity, ApplyPermissionListener applyPermissionListener) {
        // Phone state and both storage permissions share code 12, so the result callback sees the
        // same code as a phone-state request.
        String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        requestPermissions(activity, activity.getString(R.string.get_permission_tip), permissions, REQUEST_READ_PHONE_STATE_PERMISSION, applyPermissionListener);
    }

    public static void requestLocationPermissions(Activity activity, ApplyPermissionListener applyPermissionListener) {
        String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Uses a fixed rationale text instead of the shared tip resource.
        requestPermissions(activity, "您未允许示例商城获取定位权限，您可在系统设置中开启", permissions, PermissionUtil.REQUEST_LOCATION_PERMISSIONS, applyPermissionListener);
    }

    /**
     * 请求权限
     *
     * @param activity
     * @param rationale     请求理由
     * @param permissions   权限数组
     * @param requestCode   请求码
     * @param requestResult 请求结果
     */
    public static void requestPermissions(Activity activity, String rationale, String[] permissions, int requestCode, ApplyPermissionListener requestResult) {
        // True only if every permission in the array is already granted; a single missing one
        // sends the whole array to the request.
        boolean hasPermissions = EasyPermissions.hasPermissions(activity, permissions);
        // On the other path the system request starts and the listener is not called, even if the
        // user then grants everything; success must be handled in the activity's callbacks.
        if (hasPermissions) {
            // 已经打开权限
            if (requestResult != null) {
                // Runs synchronously on the caller's thread before this method returns.
                requestResult.success();
            }
        } else {
            // 没有打开相关权限、申请权限
            EasyPermissions.requestPermissions(activity, rationale, requestCode, permissions);
        }
    }

    public static void requestSMSPermissions(Activity activity, ApplyPermissionListener applyPermissionListener) {
        // Phone state is requested together with reading and receiving SMS, all under code 18.
        String[] permissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS};
        requestPermissions(activity, activity.getString(R.string.get_permission_tip), permissions, REQUEST_SMS_PERMISSIONS, applyPermissionListener);
    }

    public static void requestWriteReadPermissions(Activity activity, ApplyPermissionListener applyPermissionListener) {
        String[] writeAndRead = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        requestPermissions(activity, activity.getString(R.string.get_permission_tip), writeAndRead, REQUEST_WRITE_READ_PERMISSIONS, applyPermissionListener);
    }

    /**
     * 权限弹窗设置
     *
     * @param activity
     * @param rationale 提示理由
     */
    public static void showAppSettingsDialog(Activity activity, String rationale) {
        // Builds the EasyPermissions settings dialog, whose positive button leads the user to the
        // app's system settings page.
        new AppSettingsDialog.Builder(activity)
                .setRationale(rationale)
                .setPositiveButton(activity.getString(R.string.confirm))
                .setNegativeButton(activity.getString(R.string.cancel))
                .build()
                .show();
    }

    /**
     * 查询未授权权限
     *
     * @param activity
     * @param deniedPermissions 所有未授权权限的集合
     * @param permission        某一项具体权限
     * @return 是否授权
     */
    private static boolean collectDeniedPermission(Activity activity, List<String> deniedPermissions, String permission) {
        // Appends only permissions not yet granted and reports false for them, so a caller can
        // loop over several permissions and collect those still denied.
        if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
            deniedPermissions.add(permission);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 读写相机权限
     *
     * @param activity
     * @param code
     */
    public static void requestCameraWritePermissions(Activity activity, int code, ApplyPermissionListener applyPermissionListener) {
        // Requests camera plus external storage write under a caller-chosen code, so several
        // camera entry points can tell their results apart.
        String[] cameraAndWrite = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        requestPermissionsWithTip(activity, cameraAndWrite, code, applyPermissionListener);
    }
}

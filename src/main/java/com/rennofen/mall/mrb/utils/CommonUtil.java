/*
 * Two static helpers: one asks PackageManager whether a given package is installed, the other puts
 * plain text on the system clipboard.
 */
package com.rennofen.mall.mrb.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 通用工具类
 */
public class CommonUtil {

    /**
     * 检查手机上是否安装了指定的应用
     *
     * @param context     上下文
     * @param packageName 应用包名
     * @return true 已安装
     */
    public static boolean checkAppInstalled(Context context, String packageName) {
        // getPackageInfo throws NameNotFoundException for an absent package, and that exception
        // becomes false. Flags 0 request no extra package details.
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 复制文本到剪贴板（提示由调用方显示）
     */
    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "text" is only the clip's label; the copied content is the text argument.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}

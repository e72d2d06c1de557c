/* Stand-in for XUpdate (com.xuexiang.xupdate.entity.UpdateError): an update error code with its Chinese text. */
package com.xuexiang.xupdate.entity;

public class UpdateError extends Exception {
    public static final int CHECK_NET_REQUEST = 2000;
    public static final int CHECK_NO_WIFI = 2002;
    public static final int CHECK_NO_NEW_VERSION = 2004;
    public static final int CHECK_PARSE = 2006;
    public static final int CHECK_IGNORED_VERSION = 2007;
    public static final int CHECK_APK_CACHE_DIR_EMPTY = 2008;
    public static final int DOWNLOAD_FAILED = 4000;

    private final int code;
    private final String detailMsg;

    public UpdateError(int code) {
        this(code, null);
    }

    public UpdateError(int code, String detailMsg) {
        super(textOf(code));
        this.code = code;
        this.detailMsg = detailMsg;
    }

    public int getCode() {
        return code;
    }

    private static String textOf(int code) {
        switch (code) {
            case CHECK_NET_REQUEST:
                return "查询更新失败";
            case CHECK_NO_WIFI:
                return "当前不是WiFi网络，不检查更新";
            case CHECK_NO_NEW_VERSION:
                return "已经是最新版本";
            case CHECK_PARSE:
                return "版本信息解析失败";
            case CHECK_IGNORED_VERSION:
                return "已忽略此版本";
            case CHECK_APK_CACHE_DIR_EMPTY:
                return "安装包缓存目录为空";
            case DOWNLOAD_FAILED:
                return "安装包下载失败";
            default:
                return "更新出错(" + code + ")";
        }
    }

    @Override
    public String toString() {
        return detailMsg == null || detailMsg.isEmpty() ? getMessage() : getMessage() + "：" + detailMsg;
    }
}

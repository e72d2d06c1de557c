package com.rennofen.mall.mrb.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * 调用第三方app导航
 */
public class MapUtil {
    public final static String PN_TENCENT_MAP = "com.tencent.map";
    public final static String PN_BAIDU_MAP = "com.baidu.BaiduMap";
    public final static String PN_GAODE_MAP = "com.autonavi.minimap";

    /**
     * 高德地图坐标转百度地图坐标
     */
    private static double[] gcj02ToBd09(double Lng, double Lat) {
        // Takes and returns longitude first: result[0] is the BD-09 longitude and result[1] the
        // latitude. Worked: (0, 0) gives z = 0 and theta = 0.000003, so the result is about
        // (0.0065, 0.006).
        double x = Lng, y = Lat;
        // 52.35987755982988 = PI * 3000 / 180
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * 52.35987755982988);
        double[] doubles = new double[2];
        doubles[0] = z * Math.cos(theta) + 0.0065;
        doubles[1] = z * Math.sin(theta) + 0.006;
        return doubles;
    }

    /**
     * 调起百度app 进行导航
     *
     * @param context 上下文
     * @param startLng 起点，0不填
     * @param startLat 起点，0不填
     * @param startAddress 起点,null不填
     * @param endLng 终点， 必须
     * @param endLat 终点， 必须
     * @param endAddress 终点， 必须
     */
    public static void openBaiDuNavi(Context context, double startLng, double startLat, String startAddress,
                                     double endLng, double endLat, String endAddress) {
        //国测局坐标≠百度地图坐标
        //高德输出--> 百度输入
        double[] endDoubles = gcj02ToBd09(endLng, endLat);
        // Only the end point is converted here. The start point is converted inside the branch
        // below, so both points reach Baidu in BD-09.
        double endLngBd = endDoubles[0];
        double endLatBd = endDoubles[1];

        StringBuilder builder = new StringBuilder();
        builder.append("baidumap://map/direction?mode=driving");
        // The start point is sent only when its longitude is non-zero, so a start at longitude
        // exactly 0 is dropped. startLat is never checked. A null startAddress is appended as the
        // text "null".
        if (startLng != 0) {
            double[] startDoubles = gcj02ToBd09(startLng, startLat);
            double startLngBd = startDoubles[0];
            double startLatBd = startDoubles[1];
            builder.append("&origin=").append("latlng:").append(startLngBd).append(",").append(startLatBd).append("|name:").append(startAddress);
        }
        builder.append("&destination=").append("latlng:").append(endLngBd).append(",").append(endLatBd).append("|name:").append(endAddress);
        // The caller's package name goes in src so Baidu can see which app opened it.
        builder.append("&src=").append(context.getPackageName());
        String url = builder.toString();
        //调起百度地图app
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Pins the intent to that one app. If the app is not installed, startActivity throws
        // ActivityNotFoundException instead of offering another handler.
        intent.setPackage(PN_BAIDU_MAP);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * 调起高德app 进行导航
     *
     * @param context 上下文
     * @param startLng 起点，0不填
     * @param startLat 起点，0不填
     * @param startName 起点，null不填
     * @param endLng 终点， 必须
     * @param endLat 终点， 必须
     * @param endName 终点名称，必须
     */
    public static void openGaoDeNavi(Context context, double startLng, double startLat, String startName,
                                     double endLng, double endLat, String endName) {
        StringBuilder builder = new StringBuilder();
        builder.append("amapuri://route/plan?sourceApplication=").append(context.getPackageName());
        // Same zero-longitude rule for the start point. Coordinates go out unconverted, unlike in
        // the Baidu call.
        if (startLng != 0) {
            builder.append("&sname=").append(startName).append("&slat=").append(startLng).append("&slon=").append(startLat);
        }
        builder.append("&dlat=").append(endLng).append("&dlon=").append(endLat).append("&dname=").append(endName).append("&dev=0").append("&t=0");
        String url = builder.toString();
        //调起高德地图app
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage(PN_GAODE_MAP);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * 调起腾讯app 进行导航
     *
     * @param context 上下文
     * @param startLng 起点，0不填
     * @param startLat 起点，0不填
     * @param startName 起点名称
     * @param endLng 终点， 必须
     * @param endLat 终点， 必须
     * @param endName 终点，必须
     */
    public static void openTencentMap(Context context, double startLng, double startLat, String startName,
                                      double endLng, double endLat, String endName) {
        StringBuilder builder = new StringBuilder();
        builder.append("qqmap://map/routeplan?type=drive");
        // Same zero-longitude rule for the start point. Coordinates are passed on unconverted.
        if (startLng != 0) {
            builder.append("&from=").append(startName).append("&fromcoord=").append(startLng).append(",").append(startLat);
        }
        builder.append("&to=").append(endName).append("&tocoord=").append(endLng).append(",").append(endLat);
        String url = builder.toString();
        //调起腾讯app
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // As with the other apps, a missing app makes startActivity throw
        // ActivityNotFoundException.
        intent.setPackage(PN_TENCENT_MAP);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }


}

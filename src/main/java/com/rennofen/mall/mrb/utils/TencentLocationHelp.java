/*
 * Keeps one process-wide location source on the Tencent location SDK, serving the last known place
 * and refreshing it on demand with single fixes. The constructor restores a saved location from
 * preferences and prepares a fixed fallback. Each successful fix updates the cached model in place
 * and saves it again. getLocation prefers the cached model and falls back to the default one,
 * which carries the default flag so callers can tell the two apart.
 */
package com.rennofen.mall.mrb.utils;

import android.os.Looper;

import com.rennofen.mall.mrb.app.MrbApplication;
import com.rennofen.mall.mrb.entity.LocationModel;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

/**
 * 腾讯地图
 * 定位服务单例
 */
public class TencentLocationHelp {

    private TencentLocationManager locationManager;
    private TencentLocationRequest locationRequest;
    /**
     * The fallback place is built once in the constructor and marked as default.
     */
    private LocationModel defaultLocation = null;


    /**
     * The holder class loads on the first call, so the instance and its SDK manager are created
     * lazily and only once.
     */
    public static TencentLocationHelp getInstance() {
        return SingletonHolder.mSingleton;
    }

    private static class SingletonHolder {
        private static final TencentLocationHelp mSingleton = new TencentLocationHelp();
    }

    /**
     * Filled from preferences at startup and then by each successful fix; it stays null until one
     * of these supplies a value.
     */
    private LocationModel cachedLocation = null;

    public LocationModel getLocation() {

        // The returned object is the live cache, so callers holding it see its fields change after
        // later fixes.
        if (cachedLocation != null)
            return cachedLocation;

        return defaultLocation;
    }

    private TencentLocationListener locationListener = new TencentLocationListener() {
        @Override
        public void onLocationChanged(TencentLocation model, int error, String reason) {

            // 定位成功
            LogUtils.e("**********TencentLocationHelp  onLocationChanged code=" + error);
            // An error code or a null result leaves the cache and the stored value untouched.
            if (error == TencentLocation.ERROR_OK && model != null) {

                // The first fix creates the model; later fixes overwrite its fields.
                if(cachedLocation == null)
                    cachedLocation = new LocationModel();

                LogUtils.e("model = " + model.toString());

                LogUtils.e("model = nation = " + model.getNation() + " ; province = " + model.getProvince() +" ; provider = " + model.getProvider() );

                cachedLocation.setCountry(model.getNation());
                cachedLocation.setProvince(model.getProvince());
                cachedLocation.setCity(model.getCity());
                cachedLocation.setDistrict(model.getDistrict());
                cachedLocation.setLatitude(model.getLatitude());
                cachedLocation.setLongitude(model.getLongitude());
                cachedLocation.setName(model.getName());
                cachedLocation.setAddr(model.getAddress());


                // Saves the whole model under the key the constructor reads on the next start.
                SPUtils.getInstance().put("SP_LOCATION", cachedLocation);

            }

        }

        @Override
        public void onStatusUpdate(String s, int error, String reason) {
            LogUtils.e("**********TencentLocationHelp  onStatusUpdate code=" + error);
        }
    };

    public void onDestroy() {
        // Afterwards the manager and listener are null, so requestLocation does nothing for the
        // rest of the process, because the singleton is never rebuilt.
        if (locationListener != null && locationManager != null) {
            locationManager.removeUpdates(locationListener);
            locationManager = null;
            locationRequest = null;
            locationListener = null;
        }
    }

    public void requestLocation() {
        if (locationManager != null) {
            // Asks for one fresh fix, delivered to the listener on the main thread; nothing
            // happens once onDestroy has run.
            locationManager.requestSingleFreshLocation(createLocationRequest(), locationListener, Looper.getMainLooper());
        }
    }

    private TencentLocationHelp() {
        // The fields are still null at this point, so each of these guards runs its body during
        // construction.
        if (locationManager == null) {
            locationManager = TencentLocationManager.getInstance(MrbApplication.getInstance());
        }

        if (defaultLocation == null) {
            defaultLocation = new LocationModel();
            defaultLocation.setDefault(true);
            defaultLocation.setCountry("中国");
            defaultLocation.setProvince("广东省");
            defaultLocation.setCity("深圳市");
            defaultLocation.setDistrict("罗湖区");
            defaultLocation.setLatitude(22.54043501535041);
            defaultLocation.setLongitude(114.10923622891438);
        }

        if(cachedLocation == null){

            // Restores the model saved under the same key that the listener writes.
            cachedLocation = (LocationModel) SPUtils.getInstance().get("SP_LOCATION");

        }
    }

    /**
     * 创建定位请求
     *
     * @return
     */
    private TencentLocationRequest createLocationRequest() {

        // The request is built on the first call and reused afterwards.
        if (locationRequest == null) {
            locationRequest = TencentLocationRequest.create();
            locationRequest.setInterval(60 * 1000);
            // Asks for administrative-area details such as province, city and district, which the
            // listener copies into the cache.
            locationRequest.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_ADMIN_AREA);
            locationRequest.setAllowGPS(true);
            locationRequest.setIndoorLocationMode(true);
        }
        return locationRequest;
    }


}

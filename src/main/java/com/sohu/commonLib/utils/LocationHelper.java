/*
 * Wraps a location client set up for a single high-accuracy fix that includes an address, and
 * keeps the last fix in a static GeoInfoBean. startLocation runs the client with the caller's
 * listener. updateGeoInfo copies a fix into the shared bean and saves it through SpUtil under TAG.
 * The longitude, latitude, city and adCode getters reload the saved copy while the bean is not
 * marked inited, while the other getters read memory only. Remote city and adcode values and an
 * in-memory cached address, city and time are kept alongside.
 */
package com.sohu.commonLib.utils;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.sohu.commonLib.bean.GeoInfoBean;
import com.sohu.commonLib.init.CommonLibrary;

public class LocationHelper {
    /**
     * Also used as the SpUtil key for the saved GeoInfoBean.
     */
    public static String TAG = "LocationUtil";
    /**
     * Shared by all instances; loadGeoInfo replaces it with the saved copy.
     */
    private static GeoInfoBean geoInfo = new GeoInfoBean();
    /**
     * Set only by setRemoteAdCode in this process, and not reloaded from SpUtil; getCityAdCode
     * falls back to it.
     */
    private static String remoteAdCode = "";
    private static String cachedAddress = "";
    private static String cachedCity = "";
    private static long cachedTime = 0L;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption clientOption = new AMapLocationClientOption();

    public LocationHelper() {
        initClient();
    }

    public static GeoInfoBean getGeoInfo() {
        return geoInfo;
    }

    // 初始化
    private void initClient() {
        locationClient = new AMapLocationClient(CommonLibrary.getInstance().getApplication());
        clientOption = buildOption();
        locationClient.setLocationOption(clientOption);
    }

    // 设置相关参数
    private AMapLocationClientOption buildOption() {
        AMapLocationClientOption clientOption = new AMapLocationClientOption();
        // Asks for a single fix with address data, a 30 s HTTP timeout, and sensor and cache use
        // turned off.
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        clientOption.setGpsFirst(false);
        clientOption.setHttpTimeOut(30000);
        clientOption.setInterval(2000);
        clientOption.setNeedAddress(true);
        clientOption.setOnceLocation(true);
        clientOption.setOnceLocationLatest(false);
        // setLocationProtocol is static, so the HTTP choice applies to the whole option class, not
        // only to this object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        clientOption.setSensorEnable(false);
        clientOption.setLocationCacheEnable(false);
        return clientOption;
    }

    // 将设置好的参数支持
    public void startLocation(AMapLocationListener listener) {
        if (listener != null) {
            // A null listener keeps whatever listener was set before.
            locationClient.setLocationListener(listener);
        }
        // locationClient is null after destroyClient, so this must not be called after destroying
        // the client.
        locationClient.setLocationOption(clientOption);

        locationClient.startLocation();
    }

    public void stopLocation() {
        if (locationClient != null) {
            // 停止定位
            locationClient.stopLocation();
        }
    }

    // 销毁
    public void destroyClient() {
        if (null != locationClient) {
            locationClient.onDestroy();
            // Nulling the client makes later stopLocation and destroyClient calls do nothing.
            locationClient = null;
            clientOption = null;
        }
    }

    public void updateGeoInfo(AMapLocation aMapLocation) {
        geoInfo.setTs(aMapLocation.getTime());
        geoInfo.setLongitude(String.valueOf(aMapLocation.getLongitude()));
        geoInfo.setLatitude(String.valueOf(aMapLocation.getLatitude()));
        geoInfo.setAccuracy(String.valueOf(aMapLocation.getAccuracy()));
        geoInfo.setCity(aMapLocation.getCity());
        geoInfo.setCityCode(aMapLocation.getCityCode());
        geoInfo.setAdCode(aMapLocation.getAdCode());
        // Marked inited so the getters stop reloading from SpUtil in this process.
        geoInfo.setHasInited(true);
        geoInfo.setAoiName(aMapLocation.getAoiName());

        // Saved so that a later process can restore the last fix through loadGeoInfo.
        SpUtil.getInstance().putObject(TAG, geoInfo);
    }

    public static String getLongitude() {
        if (!geoInfo.getHasInited()) {
            loadGeoInfo();
        }
        return geoInfo.getLongitude();
    }

    public static String getLatitude() {
        if (!geoInfo.getHasInited()) {
            loadGeoInfo();
        }
        return geoInfo.getLatitude();
    }

    private static void loadGeoInfo() {
        // Falls back to a new empty bean when nothing is saved; while the result is not marked
        // inited, every getter call loads again.
        geoInfo = SpUtil.getInstance().getObject(TAG, GeoInfoBean.class, new GeoInfoBean());
    }

    public static String getCity() {
        if (!geoInfo.getHasInited()) {
            loadGeoInfo();
        }
        return geoInfo.getCity();
    }

    public static String getAdCode() {
        if (!geoInfo.getHasInited()) {
            loadGeoInfo();
        }
        return geoInfo.getAdCode();
    }

    public static String getCityCode() {
        // No reload here, so this is empty until another getter loads the saved copy or
        // updateGeoInfo runs.
        return geoInfo.getCityCode();
    }

    public static String getAoiName() {
        return geoInfo.getAoiName();
    }

    public static String getAccuracy() {
        return geoInfo.getAccuracy();
    }

    public static void setRemoteCity(String city) {
        // Appending "" turns a null city into the text "null".
        SpUtil.getInstance().putString("remote_city", city + "");
    }

    public static String getRemoteCity() {
        return SpUtil.getInstance().getString("remote_city");
    }

    public static void setRemoteAdCode(String adCode) {
        remoteAdCode = adCode;
        SpUtil.getInstance().putString("remote_adcode", adCode + "");
    }

    public static String getRemoteAdCode() {
        return SpUtil.getInstance().getString("remote_adcode");
    }

    public static String getCityAdCode() {
        String adCode;
        // The located adCode wins; the remote one is used only when it is empty.
        if (!TextUtils.isEmpty(geoInfo.getAdCode())) {
            adCode = geoInfo.getAdCode();
        } else {
            adCode = remoteAdCode;
        }
        // Replaces the last two digits with "00", e.g. "110105" becomes "110100"; "110100" and
        // empty values are returned unchanged. For a one-character code, substring(0, -1) throws,
        // and the code is returned as it was.
        if (!TextUtils.isEmpty(adCode) && !adCode.endsWith("00")) {
            try {
                adCode = adCode.substring(0, adCode.length() - 2);
                adCode = adCode + "00";
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
        }
        return adCode;
    }

    /**
     * These values live only in memory and are lost when the process ends.
     */
    public static void setCachedLocation(String cachedAddress, String cachedCity, long cachedTime) {
        LocationHelper.cachedAddress = cachedAddress;
        LocationHelper.cachedCity = cachedCity;
        LocationHelper.cachedTime = cachedTime;
    }

    public static String getCachedAddress() {
        return cachedAddress;
    }

    public static String getCachedCity() {
        return cachedCity;
    }

    public static long getCachedTime() {
        return cachedTime;
    }

}

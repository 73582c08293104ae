/*
 * Obtains a single AMap location fix and keeps the result in one static GeoInfoBean shared by
 * every instance and every static getter. Constructing an instance builds a client with
 * high-accuracy, single-shot, cache-free options. startLocation attaches a listener and starts the
 * request, and the fix only reaches the getters once it is passed to saveGeoInfo, which fills the
 * shared bean and persists it through SPUtil. The longitude, latitude, city and ad-code getters
 * reload the persisted bean when the in-memory one is not marked initialised. The class also
 * stores a remotely supplied city and ad code and derives a city-level channel code from the ad
 * code.
 */
package com.sohu.commonLib.utils;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.sohu.commonLib.bean.GeoInfoBean;
import com.sohu.commonLib.init.CommonLibrary;

public class LocationUtil {

    /**
     * Key under which saveGeoInfo persists the bean and getLocalBean reads it back.
     */
    public static String LOC_KEY = "LocationUtil";

    /**
     * Shared by all instances, but getLocalBean replaces the whole object, so a reference obtained
     * earlier from getGeoInfo may stop seeing later updates.
     */
    private static GeoInfoBean mGeoInfoBean;

    static {
        mGeoInfoBean = new GeoInfoBean();
    }

    public static GeoInfoBean getGeoInfo(){
        return mGeoInfoBean;
    }
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = new AMapLocationClientOption();
    public LocationUtil(){
        initLocation();
    }
    private void initLocation() {
        // The client is bound to the application taken from CommonLibrary, so the library must be
        // initialised before an instance is created.
        locationClient = new AMapLocationClient(CommonLibrary.getInstance().getApplication());
        locationOption = getDefaultOption();
        locationClient.setLocationOption(locationOption);
    }

    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//设置定位模式为高精度
        mOption.setGpsFirst(false);//设置是否gps优先
        mOption.setHttpTimeOut(30000);//设置网络请求超时时间
        mOption.setInterval(2000);//设置定位间隔
        mOption.setNeedAddress(true);//设置是否返回逆地理地址信息
        mOption.setOnceLocation(true);//设置是否单次定位
        mOption.setOnceLocationLatest(false);//设置是否等待wifi刷新
        // This setter is static, so the protocol applies to every option object, not only this
        // one.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//设置网络请求的协议
        mOption.setSensorEnable(false);//设置是否使用传感器
        mOption.setLocationCacheEnable(false); //设置是否使用缓存定位
        return mOption;
    }

    /**
     * A null listener keeps whatever listener was set before, and the stored option is reapplied
     * on each start.
     */
    public void startLocation(AMapLocationListener listener){
        if (listener != null){
            locationClient.setLocationListener(listener);
        }
        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();
    }

    public void stopLocation(){
        if (locationClient != null){
            locationClient.stopLocation();
        }
    }

    /**
     * Clears the client and option, so startLocation must not be called on this instance
     * afterwards.
     */
    public void destroyLocation(){
        if (locationClient != null){
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }

    /**
     * Overwrites the shared bean field by field and stores numbers as strings, e.g. 116.397
     * becomes "116.397". It marks the bean initialised so the static getters stop reloading it,
     * then persists it.
     */
    public void saveGeoInfo(AMapLocation aMapLocation){
        mGeoInfoBean.setTs(aMapLocation.getTime());
        mGeoInfoBean.setLongitude(String.valueOf(aMapLocation.getLongitude()));
        mGeoInfoBean.setLatitude(String.valueOf(aMapLocation.getLatitude()));
        mGeoInfoBean.setAccuracy(String.valueOf(aMapLocation.getAccuracy()));
        mGeoInfoBean.setCity(aMapLocation.getCity());
        mGeoInfoBean.setCityCode(aMapLocation.getCityCode());
        mGeoInfoBean.setAdCode(aMapLocation.getAdCode());
        mGeoInfoBean.setHasInited(true);
        mGeoInfoBean.setAoiName(aMapLocation.getAoiName());
        SPUtil.INSTANCE.putParcelable(LOC_KEY,mGeoInfoBean);
    }


    public static String getLongitude(){
        // Lazy reload: while nothing initialised is in memory, each call re-reads the stored bean.
        if (!mGeoInfoBean.getHasInited()){
           getLocalBean();
        }
        return mGeoInfoBean.getLongitude();
    }

    public static String getLatitude(){
        if (!mGeoInfoBean.getHasInited()){
            getLocalBean();
        }
        return mGeoInfoBean.getLatitude();
    }

    private static void getLocalBean() {
        // Falls back to a fresh, uninitialised bean when nothing is stored, so getters return its
        // defaults and keep reloading on every call.
        mGeoInfoBean = SPUtil.INSTANCE.getParcelable(LOC_KEY, GeoInfoBean.class, new GeoInfoBean());
    }

    public static String getCity(){
        if (!mGeoInfoBean.getHasInited()){
            getLocalBean();
        }
        return mGeoInfoBean.getCity();
    }

    public static String getAdCode() {
        if (!mGeoInfoBean.getHasInited()){
            getLocalBean();
        }
        return mGeoInfoBean.getAdCode();
    }

    public static String getCityCode(){
        // Unlike the getters above, this does not reload, so it returns the in-memory value even
        // before anything is restored.
        return mGeoInfoBean.getCityCode();
    }


    public static String getAoiName(){
        return mGeoInfoBean.getAoiName();
    }


    public static String getAccuracy() {
        return mGeoInfoBean.getAccuracy();
    }

    /**
     * Only setRemoteAdCode writes this, and only in memory; getRemoteAdCode reads storage instead,
     * so after a restart this stays empty while the stored value remains.
     */
    private static String mRemoteAdCode = "";
    public static void setRemoteCity(String remoteCity) {
        // The string concatenation turns a null argument into the text "null".
        SPUtil.INSTANCE.putString("remote_city", "" + remoteCity);
    }

    public static String getRemoteCity() {
        return SPUtil.INSTANCE.getString("remote_city");
    }

    public static void setRemoteAdCode(String adCode) {
        mRemoteAdCode = adCode;
        SPUtil.INSTANCE.putString("remote_adcode", "" + adCode);
    }

    public static String getRemoteAdCode() {
        return SPUtil.INSTANCE.getString("remote_adcode");
    }

    /**
     * Uses the in-memory ad code without reloading, falling back to the remote one, then rounds it
     * to a city-level code. For example, "110105" becomes "110100", while "110100" and an empty
     * value are returned unchanged. A one-character code makes substring throw, and that code is
     * returned as is.
     */
    public static String getLocalChannelCode(){
        String adCode;
        if (!TextUtils.isEmpty(mGeoInfoBean.getAdCode())) {
            adCode = mGeoInfoBean.getAdCode();
        } else {
            adCode = mRemoteAdCode;
        }
        if (TextUtils.isEmpty(adCode) || adCode.endsWith("00")) {
            return adCode;
        } else {
            try {
                adCode = adCode.substring(0, adCode.length() - 2);
                return adCode + "00";
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                return adCode;
            }
        }
    }

    /**
     * These three fields are filled together by setParsedLocationCityInfo and are kept in memory
     * only.
     */
    private static String mParsedLocationAdcode = "";
    private static String mParseLocationCityName = "";
    private static long mLocationTimeStamp = 0;
    public static void setParsedLocationCityInfo(String code,String name,long time){
        mParsedLocationAdcode = code;
        mParseLocationCityName = name;
        mLocationTimeStamp = time;
    }

    public static String getParseLocationdAdcode(){
        return mParsedLocationAdcode;
    }

    public static  String getParsedLocationCityName(){
        return mParseLocationCityName;
    }

    public static long getParsedLocationCityTP(){
        return mLocationTimeStamp;
    }
}

/*
 * Requests a location fix from Android's LocationManager once the callback and context are present
 * and fine-location permission is held. It also keeps address and coordinate strings that have
 * fallbacks. requestLocation picks a provider and registers a MyLocationListener, which gives the
 * first non-null Location to the callback and then unregisters itself. Failures reach the callback
 * as messages instead of exceptions. getCoordinate and getAddress return the primary value when it
 * is non-empty and otherwise the fallback set through the setters.
 */
package com.sohu.shdataanalysis.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

public class LocationUtil {

    public static String primaryAddress = "";//定位到的地址
    public static String primaryCoordinate = "";//定位到的坐标

    private static String fallbackAddress = "";//备用地址
    private static String fallbackCoordinate = "";//备用坐标

    private static String TAG = "LocationUtil";


    /**
     * 执行定位之前的一系列权限检查，当有权限时执行定位操作，否则通过回调返回错误信息
     */
    public static void requestLocation(Context context, LocationCallBack locationCallBack) {
        // With no callback there is nowhere to report results, so the method returns without doing
        // anything.
        if(locationCallBack == null){
            return;
        }
        if(context == null){
            locationCallBack.onLocationError("请确保传入的参数context不为null");
            return;
        }
        // This branch is taken only on API 23 or later with permission granted; on older versions
        // the denied-permission error is reported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(context,Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            //permission granted
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // A null system service ends the call without invoking the callback.
            if(locationManager == null)return;

            LocationListener myListener = new MyLocationListener(locationManager, locationCallBack);
            Criteria criteria = new Criteria();
            criteria.setPowerRequirement(Criteria.POWER_LOW);
            // With enabledOnly true, this returns an enabled provider that matches the low-power
            // criteria, or null, which leads to the network-then-GPS fallback.
            String provider  = locationManager.getBestProvider(criteria, true);
            if (!TextUtils.isEmpty(provider)){
                // Updates come at most every 3000 ms or after 1 m of movement, but the listener
                // removes itself after the first non-null fix.
                locationManager.requestLocationUpdates(provider, 3000, 1, myListener);
            } else {
                //通过网络定位
                if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 3000, 1, myListener);
                } else if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    //GPS定位
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 1, myListener);

                } else {
                    locationCallBack.onLocationError("无可用的定位方式，请打开GPS");
                }
            }
        } else {
            //permission denied
            locationCallBack.onLocationError("请确保已经获取定位权限");
        }
    }



    private static class MyLocationListener implements LocationListener {

        private LocationManager locationManager;
        private LocationCallBack callback;
        public MyLocationListener(LocationManager locationManager, LocationCallBack callback){
            this.locationManager = locationManager;
            this.callback = callback;
        }

        @Override
        public void onLocationChanged(Location location) {
            Log.e(TAG, "onLocationChanged");
            if (location != null) {
                if(callback != null){
                    callback.onLocation(location);
                }
                if(locationManager != null){
                    locationManager.removeUpdates(this);
                }
            }else{
                // A null location reports an error but leaves updates registered, so a later fix
                // can still reach onLocation.
                if(callback != null){
                    callback.onLocationError("location == null");
                }
            }
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
            Log.e(TAG, "onStatusChanged");
        }

        @Override
        public void onProviderEnabled(String s) {
            Log.e(TAG, "onProviderEnabled");
        }

        @Override
        public void onProviderDisabled(String s) {
            Log.e(TAG, "onProviderDisabled");
        }
    }

    public interface LocationCallBack{
        void onLocation(Location location);
        void onLocationError(String errorMsg);
    }

    //获取坐标
    public static String getCoordinate() {
        // For example, with primaryCoordinate empty this returns whatever setFallbackCoordinate
        // stored; once primaryCoordinate is non-empty, it is returned instead.
        return TextUtils.isEmpty(primaryCoordinate)?fallbackCoordinate:primaryCoordinate;
    }
    //获取地址
    public static String getAddress() {
        return TextUtils.isEmpty(primaryAddress)?fallbackAddress:primaryAddress;
    }

    //设置坐标
    public static void setFallbackCoordinate(String fallbackCoordinate) {
        LocationUtil.fallbackCoordinate = fallbackCoordinate;
    }
    //设置地址
    public static void setFallbackAddress(String fallbackAddress) {
        LocationUtil.fallbackAddress = fallbackAddress;
    }
}

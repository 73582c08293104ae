/*
 * Takes a single location fix. startLocation creates a LocationUtil and starts it with the
 * listener. The first callback saves the fix if its error code is 0, then stops and destroys the
 * locator whether or not the fix succeeded.
 */
package com.sohu.quicknews.commonLib.service;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.sohu.commonLib.utils.LocationUtil;

/**
 * 客户端定位 （定位成功后保存坐标，然后停止定位）
 */
public class ReportLocationHelper {

    /**
     * Replaced on each startLocation call; the listener always acts on the latest instance.
     */
    private LocationUtil mLocationUtil;

    private AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            try {
                // Error code 0 marks a successful fix. Any other code is not saved, but location
                // still ends below.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    if (mLocationUtil != null) {
                        mLocationUtil.saveGeoInfo(aMapLocation);
                    }
                }
                if (mLocationUtil != null) {
                    mLocationUtil.stopLocation();
                    mLocationUtil.destroyLocation();
                }
            } catch (Exception e) {

            }
        }
    };

    public void startLocation(){
        mLocationUtil = new LocationUtil();
        mLocationUtil.startLocation(mAMapLocationListener);
    }

}

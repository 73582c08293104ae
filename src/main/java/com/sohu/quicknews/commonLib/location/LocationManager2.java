/*
 * Asks for a single location fix. On success it stores the geo info through LocationHelper;
 * whatever the result, it then triggers a one-time app-list report and stops and destroys the
 * location client.
 */
package com.sohu.quicknews.commonLib.location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.sohu.commonLib.utils.LocationHelper;
import com.sohu.quicknews.reportModel.factory.ReportUtil;

/**
 * 获取到地理位置，相关信息
 */
public class LocationManager2 {

    private LocationHelper locationHelper;

    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            try {
                // An AMap error code of 0 means the fix succeeded, so only a successful fix is
                // stored.
                if (null != loc && loc.getErrorCode() == 0) {
                    if (locationHelper != null) {
                        locationHelper.updateGeoInfo(loc);
                    }
                }
                // Runs even when loc is null or failed, so the report does not wait on a valid
                // fix.
                ReportUtil.getInstance().reportAppListOnce();
                if (locationHelper != null) {
                    locationHelper.stopLocation();
                    locationHelper.destroyClient();
                }
            } catch (Exception e) {

            }
        }
    };

    /**
     * Each call replaces the helper field, and the listener acts on whichever helper the field
     * holds when it fires.
     */
    public void startLocation() {
        locationHelper = new LocationHelper();
        locationHelper.startLocation(locationListener);
    }

}

package com.sohu.quicknews.commonLib;

import android.text.TextUtils;

import com.sohu.commonLib.utils.LocationHelper;

/**
 * Keys and location values that feed and ad requests attach. A channel with its region switch on
 * is keyed per city, so its key carries the city's ad code.
 */
public class ChannelKeyUtil {

    public static final int REGION_ON = 1;

    public static String getChannelKey(int channelId, int regionSwitch) {
        String region = getRegion();
        if (regionSwitch == REGION_ON && !TextUtils.isEmpty(region)) {
            return channelId + "_" + region;
        }
        return String.valueOf(channelId);
    }

    /**
     * The located city's ad code, or the one the server reported.
     */
    public static String getRegion() {
        return LocationHelper.getCityAdCode();
    }

    public static String getLatitude() {
        return LocationHelper.getLatitude();
    }

    public static String getLongitude() {
        return LocationHelper.getLongitude();
    }

    public static String getAoiName() {
        return LocationHelper.getAoiName();
    }
}

package com.sohu.scadsdk.general.tracking;

import android.content.Context;

import com.sohu.scadsdk.general.model.TrackingUrl;
import com.sohu.scadsdk.tracking.SDKTracking;
import com.sohu.scadsdk.tracking.TrackingCacheCallBack;
import com.sohu.scadsdk.tracking.TrackingManager;
import com.sohu.scadsdk.tracking.TrackingType;
import com.sohu.scadsdk.utils.EmptyUtils;
import com.sohu.scadsdk.utils.LogUtil;

import java.util.List;
import java.util.Map;

/**
 * Sends an ad's tracking urls by their type, and resends the cached failures.
 */
public class TrackingReporter {

    public static final int TYPE_EXPOSE = 1;
    public static final int TYPE_CLICK = 2;

    /**
     * Sets up the tracking sender that MTracking and the ads report through.
     */
    public static void init(Context context) {
        TrackingManager.init(context);
    }

    /**
     * Resends the reports that failed earlier, e.g. when the network comes back.
     */
    public static void report(Context context) {
        SDKTracking tracking = TrackingManager.getSDKTracking();
        if (tracking != null) {
            tracking.uploadCache((TrackingCacheCallBack) null);
        }
    }

    /**
     * Own ("sohu") urls are always sent, with the extras appended. Third-party urls are sent only
     * when isValid: AdMaster and Miaozhen through their SDKs, any other type as a plain request.
     *
     * @param type TYPE_EXPOSE or TYPE_CLICK
     */
    public static void report(List<TrackingUrl> trackings, Map<String, String> extras, boolean isValid, int type) {
        SDKTracking tracking = TrackingManager.getSDKTracking();
        if (tracking == null || EmptyUtils.isEmpty(trackings)) {
            return;
        }
        for (TrackingUrl trackingUrl : trackings) {
            if (trackingUrl == null || EmptyUtils.isEmpty(trackingUrl.getUrl())) {
                continue;
            }
            try {
                String url = trackingUrl.getUrl();
                if (TrackingUrl.TYPE_SOHU.equals(trackingUrl.getType())) {
                    tracking.tracking(url, extras, false, null);
                } else if (!isValid) {
                    continue;
                } else if (TrackingUrl.TYPE_ADMASTER_SDK.equals(trackingUrl.getType())) {
                    tracking.trackingAdMaster(url, type == TYPE_CLICK ? TrackingType.CLICK : TrackingType.EXPOSE);
                } else if (TrackingUrl.TYPE_MIAOZHEN_SDK.equals(trackingUrl.getType())) {
                    tracking.trackingMiaoZhen(url);
                } else {
                    tracking.tracking(url, null, true, null);
                }
            } catch (Exception e) {
                LogUtil.exception(e);
            }
        }
    }
}

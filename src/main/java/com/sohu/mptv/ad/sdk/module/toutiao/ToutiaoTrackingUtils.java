/*
 * Supplies Toutiao identifiers to the ThirdTrackingUtils base as a single shared instance: origin
 * "toutiao", union "tt" and a tracking name for each DspName.
 */
package com.sohu.mptv.ad.sdk.module.toutiao;

import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.utils.ThirdTrackingUtils;

public class ToutiaoTrackingUtils extends ThirdTrackingUtils {

    public static final String TAG = "ToutiaoTrackingUtils";

    public final static String AD_ORIGIN = "toutiao";
    public final static String UNION = "tt";


    @Override
    public String getAdOriginal() {
        return AD_ORIGIN;
    }

    @Override
    public String getUnion() {
        return UNION;
    }

    /**
     * The holder class is initialised on the first getInstance call, which creates INSTANCE once,
     * with thread safety from JVM class initialisation.
     */
    public static final class ToutiaoTrackingUtilsHolder {
        public final static ToutiaoTrackingUtils INSTANCE = new ToutiaoTrackingUtils();
    }


    public static ToutiaoTrackingUtils getInstance() {
        return ToutiaoTrackingUtilsHolder.INSTANCE;
    }

    private ToutiaoTrackingUtils() {
    }

    @Override
    public String getDspName(DspName dspName) {
        // Null, and every value other than TOUTIAO_FEED and TOUTIAO, maps to "TTBanner".
        if (dspName == null) {
            return "TTBanner";
        }
        String name;
        switch (dspName) {
            case TOUTIAO_FEED:
                name = "TTFeedAd";
                break;
            case TOUTIAO:
                name = "TTOpen";
                break;
            default:
                name = "TTBanner";
                break;
        }
        return name;
    }

}

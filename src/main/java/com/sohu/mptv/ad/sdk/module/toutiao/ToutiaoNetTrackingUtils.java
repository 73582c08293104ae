/*
 * Supplies the Toutiao-specific labels that the parent third-party tracking helper asks for: a
 * fixed origin, a union string and a name for each DSP. The one instance is created lazily through
 * a nested holder class, since the JVM initializes that class on first access from getInstance.
 */
package com.sohu.mptv.ad.sdk.module.toutiao;

import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.utils.ThirdNetTrackingUtils;

/**
 * 上报三方监测链接
 */
public class ToutiaoNetTrackingUtils extends ThirdNetTrackingUtils {

    public static final String TAG = "ToutiaoTrackingUtils";
    public static final String UNION = "tt";
    public static final String AD_ORIGIN = "toutiao";

    private ToutiaoNetTrackingUtils() {
    }

    public static ToutiaoNetTrackingUtils getInstance() {
        return ToutiaoNetTrackingUtilsHolder.INSTANCE;
    }

    @Override
    public String getAdOriginal() {
        return AD_ORIGIN;
    }

    @Override
    public String getUnion() {
        return UNION;
    }

    @Override
    public String getDspName(DspName dspName) {
        // TOUTIAO_FEED and TOUTIAO get their own names; every other value, null included, falls
        // through to the banner name.
        if (dspName == DspName.TOUTIAO_FEED) {
            return "TTFeedAd";
        } else if (dspName == DspName.TOUTIAO) {
            return "TTOpen";
        } else {
            // banner
            return "TTBanner";
        }
    }

    public static final class ToutiaoNetTrackingUtilsHolder {
        public static final ToutiaoNetTrackingUtils INSTANCE = new ToutiaoNetTrackingUtils();
    }
}

/*
 * Supplies the names that TrackingBase uses for this platform: a fixed platform name, a fixed
 * short name, and an ad name chosen from the DspName.
 */
package ads.toutiao;

import app.ad.player.tracker.TrackingBase;

import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;

public class ToutiaoTracking extends TrackingBase {
    public static final String TAG = "ToutiaoTrackingUtils";
    public static final String PLATFORM_NAME = "toutiao";
    public static final String SHORT_NAME = "tt";

    public static ToutiaoTracking getInstance() {
        return SingletonHolder.getInstance();
    }

    public ToutiaoTracking(){}

    /**
     * INSTANCE is built when SingletonHolder is first initialized, so getInstance always returns
     * that one object.
     */
    public static final class SingletonHolder {
        public static final ToutiaoTracking INSTANCE = new ToutiaoTracking();
        public static ToutiaoTracking getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public String getAdName(DspName dspName) {
        // Any DspName other than TOUTIAO_FEED or TOUTIAO, including null, yields "TTBanner".
        String adName = "TTBanner";
        if (dspName == DspName.TOUTIAO_FEED) {
            adName = "TTFeedAd";
        }
        else if(dspName == DspName.TOUTIAO) {
            adName = "TTOpen";
        }
        return adName;
    }

    @Override
    public String getPlatformName() {
        return PLATFORM_NAME;
    }

    @Override
    public String getShortName() {
        return SHORT_NAME;
    }
}

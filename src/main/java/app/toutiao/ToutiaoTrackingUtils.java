/*
 * Supplies the Toutiao names, "toutiao" and "tt", and per-DspName ad type labels to the shared
 * ReportUtils reporting base, through one lazily created shared instance.
 */
package app.toutiao;

import app.ad.sdk.core.ReportUtils;

import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;

public class ToutiaoTrackingUtils extends ReportUtils {
    public static final String LOG_TAG = "ToutiaoTrackingUtils";

    public static final String DSP_NAME = "toutiao";
    public static final String SHORT_NAME = "tt";

    /**
     * Holder 持有单例
     */
    public static final class SingletonHolder {
        /**
         * Created when SingletonHolder is first used, so the JVM's class initialisation makes the
         * lazy creation thread-safe.
         */
        public static final ToutiaoTrackingUtils INSTANCE = new ToutiaoTrackingUtils();

        public static ToutiaoTrackingUtils getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    public static ToutiaoTrackingUtils getInstance() {
        return SingletonHolder.getInstance();
    }

    public ToutiaoTrackingUtils() {
    }

    @Override
    public String getShortName() {
        return SHORT_NAME;
    }

    @Override
    public String getName() {
        return DSP_NAME;
    }


    @Override
    public String getAdTypeName(DspName dspName) {
        // TOUTIAO_FEED maps to "TTFeedAd" and TOUTIAO to "TTOpen"; any other value, null included,
        // gives "TTBanner".
        return dspName == DspName.TOUTIAO_FEED ? "TTFeedAd" : dspName == DspName.TOUTIAO ? "TTOpen" : "TTBanner";
    }
}

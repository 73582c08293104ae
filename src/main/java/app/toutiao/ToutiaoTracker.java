/*
 * Supplies the platform name, short code and ad type label that AdTracker needs for this network.
 * One shared instance comes from the nested Holder class.
 */
package app.toutiao;

import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;

import app.track.AdTracker;

public class ToutiaoTracker extends AdTracker {

    public static final String TAG = "ToutiaoTrackingUtils";

    public static final String AD_PLATFORM = "toutiao";
    public static final String SHORT_CODE = "tt";

    public ToutiaoTracker() {
    }

    public static final class Holder {
        /**
         * The JVM initialises Holder the first time it is used, so INSTANCE is created then, and
         * only once.
         */
        public static final ToutiaoTracker INSTANCE = new ToutiaoTracker();

        public static ToutiaoTracker getInstance(){
            return Holder.INSTANCE;
        }
    }

    public static ToutiaoTracker getInstance() {
        return Holder.getInstance();
    }

    @Override
    public String getAdPlatform() {
        return AD_PLATFORM;
    }

    @Override
    public String getShortCode() {
        return SHORT_CODE;
    }

    @Override
    public String getAdTypeName(DspName dspName){
        // Reference comparison of enum constants: TOUTIAO_FEED gives "TTFeedAd", TOUTIAO gives
        // "TTOpen", and any other value, null included, gives "TTBanner".
        if(DspName.TOUTIAO_FEED == dspName){
            return "TTFeedAd";
        }

        if(DspName.TOUTIAO == dspName){
            return "TTOpen";
        }

        return "TTBanner";
    }
}

/*
 * Supplies the Toutiao-specific names that AdTrackingBase tracking uses: a fixed platform name, a
 * fixed short name, and an ad-type name chosen from the DspName. One shared instance is created
 * lazily through a holder class.
 */
package ads.toutiao;

import app.ad.sdk.core.internal.dsp.player.tracker.base.common.AdTrackingBase;

import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;

public class ToutiaoTrackingUtils extends AdTrackingBase {
    public static final String TAG = "ToutiaoTrackingUtils";

    public static final String PLATFORM_NAME ="toutiao";
    public static final String SHORT_NAME ="tt";

    public static ToutiaoTrackingUtils getInstance() {
        return Holder.getInstance();
    }

    public static final class Holder {
        public static final ToutiaoTrackingUtils INSTANCE = new ToutiaoTrackingUtils();

        public static ToutiaoTrackingUtils getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public String getAdName(DspName dspName) {
        // TOUTIAO_FEED maps to TTFeedAd and TOUTIAO to TTOpen; any other value, including null,
        // falls through to TTBanner.
        if (dspName == DspName.TOUTIAO_FEED) {
            return "TTFeedAd";
        }
        else if (dspName == DspName.TOUTIAO) {
            return "TTOpen";
        }
        return "TTBanner";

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

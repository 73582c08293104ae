/*
 * Loading contract: loadAd takes a slot and reports back through AdLoadListener with either a
 * response or an error code and message.
 */
package app.ad.model;

import com.sohu.mptv.ad.sdk.module.api.slot.SohuAdSlot;

public interface AdLoader2 {
    void loadAd(SohuAdSlot slot, AdLoadListener adLoadListener);

    interface AdLoadListener {
        void onAdsLoaded(AdResponse adResponse);

        void onAdsFailure(int errorCode, String errorMsg);
    }
}

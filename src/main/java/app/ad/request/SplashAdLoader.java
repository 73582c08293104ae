package app.ad.request;

import android.content.Context;

import app.ad.model.AdLoader2;

import com.sohu.mptv.ad.sdk.module.api.slot.SohuSplashAdSlot;

/**
 * Entry of the splash request: SohuOpenRequest asks here, and the reply (or the error) comes back
 * on the listener from AdRequestHelper.
 */
public class SplashAdLoader {

    public static void loadAd(Context context, String reqId, SohuSplashAdSlot slot, AdLoader2.AdLoadListener listener) {
        AdRequestHelper.querySplashAds(context, reqId, slot, listener);
    }
}

/*
 * Contract for loading native ads described by a list of JSON slots, with results or a failure
 * delivered through INativeAdListener.
 */
package com.sohu.mptv.ad.sdk.module.api.loader;

import com.sohu.mptv.ad.sdk.module.api.exception.IllegalParamException;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeAd;
import com.sohu.mptv.ad.sdk.module.api.slot.SohuNativeAdJsonSlot;

import java.util.List;

public interface ISohuNativeAdLoader {
    String KEY_REQUEST_AD_PARAMS = "adparams";

    void loadNativeAd(List<SohuNativeAdJsonSlot> adJsonSlots, INativeAdListener listener) throws IllegalParamException;

    void destroy();

    interface INativeAdListener {

        /**
         * Receives all loaded ads as one list; onError carries no detail.
         */
        void onNativeAdLoad(List<ISohuNativeAd> sohuNativeAd);

        void onError();
    }
}

/*
 * No-op sender given out by disabled DspName constants: requestAd only logs and never calls the
 * CacheParams listener, and getRequestAdCount is always 0. One shared instance is kept in the
 * nested holder.
 */
package com.sohu.mptv.ad.sdk.module.control.dispatcher;

import app.ad.request.CacheParams;
import app.ad.util.Logger2;

import android.content.Context;

import java.util.Map;

public class NullDspBannerRequest implements IDspBannerRequest {
    public static final String TAG = "SOHUSDK:NullDspBannerRequest";

    public NullDspBannerRequest() {
    }

    public static NullDspBannerRequest getInstance() {
        return NullRequestHolder.getInstance2();
    }

    @Override
    public <T> void requestAd(Context parentContext, Map<String, String> params, CacheParams<T> cacheParams) {
        Logger2.info(TAG, "CURRENT DSP DISABLED");
    }

    @Override
    public int getRequestAdCount() {
        return 0;
    }

    /**
     * Class initialization creates INSTANCE on first access; the public constructor still allows
     * separate instances.
     */
    public static class NullRequestHolder {
        public static final NullDspBannerRequest INSTANCE = new NullDspBannerRequest();

        public static NullDspBannerRequest getInstance2() {
            return INSTANCE;
        }
    }
}

/*
 * Handles banner requests for a disabled DSP with one shared instance that only logs the request
 * and reports zero ads, so callers can use it wherever a real banner request object is expected.
 */
package com.sohu.app.ads.sdk.common.dispatcher;

import android.content.Context;

import com.sohu.newsscadsdk.utils.LogUtils;

import java.util.Map;

public class NullDspBannerRequest implements IDspBannerRequest {

    private static final String LOG_TAG = "SOHUSDK:NullDspBannerRequest";

    private NullDspBannerRequest() {
    }

    @Override
    public <T> void requestAd(Context context, Map<String, String> params, BannerRequestListener<T> requestListener) {
        // The listener is never called, so a caller waiting on it gets neither data nor an error
        // from this path.
        LogUtils.f(LOG_TAG, "CURRENT DSP DISABLED");
    }

    @Override
    public int getRequestAdCount() {
        return 0;
    }

    public static NullDspBannerRequest getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The holder idiom builds INSTANCE once, on the first getInstance call, under the JVM's
     * class-initialization locking.
     */
    private static class SingletonHolder {
        private static final NullDspBannerRequest INSTANCE = new NullDspBannerRequest();
    }
}

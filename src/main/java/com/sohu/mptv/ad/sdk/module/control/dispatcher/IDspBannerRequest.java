/*
 * Contract each DSP sender implements: requestAd starts a load described by a params map and
 * CacheParams, and getRequestAdCount reports the expected count.
 */
package com.sohu.mptv.ad.sdk.module.control.dispatcher;

import app.ad.request.CacheParams;

import android.content.Context;

import com.sohu.mptv.ad.sdk.module.util.UnConfusion;

import java.util.Map;

public interface IDspBannerRequest extends UnConfusion {
    //parentContext有可能为activity，也有可能为context
    <T> void requestAd(Context parentContext, Map<String, String> params, CacheParams<T> cacheParams);

    // the number of ads requested
    int getRequestAdCount();
}

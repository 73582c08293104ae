/*
 * Static entry points that turn third-party request results into analytics events and hand them to
 * the shared Analytics instance. Any failure while building or tracking is logged and never thrown
 * to the caller.
 */
package com.sohu.mptv.ad.sdk.module.tool.analytics.event.third;

import com.sohu.mptv.ad.sdk.module.tool.analytics.Analytics;
import com.sohu.mptv.ad.sdk.module.tool.analytics.AnalyticsUtil;

public class ThirdEvent {

    public static final String TAG = "SOHUSDK:ThirdEvent";

    /**
     * Builds a RequestParams that carries only mt, cacheName and the two counts, which are all the
     * fetch event reads.
     */
    public static void reportFetch(final String mt, final String cacheName,
                                   final int expectCount, final int receiveCount) {

        try {
            RequestParams requestParams = new RequestParams(mt, cacheName, expectCount);
            requestParams.setReceiveCount(receiveCount);
            Analytics.getInstance().track(new ThirdFetchEvent(requestParams));
        } catch (Throwable e) {
            AnalyticsUtil.loge(TAG, e);
        }

    }

    /**
     * The caller fills requestParams beforehand; every field the event uses is read when the event
     * is built.
     */
    public static void reportRequest(RequestParams requestParams) {

        try {
            Analytics.getInstance().track(new ThirdRequestEvent(requestParams));
        } catch (Throwable e) {
            AnalyticsUtil.loge(TAG, e);
        }

    }

}

/*
 * Static entry points for union rewarded video tracking: each method builds one event from this
 * package and passes it to the shared Analytics instance's track method. Any Throwable thrown
 * while building or tracking is caught and logged under TAG, so tracking errors stay out of the
 * caller's flow.
 */
package com.sohu.mptv.ad.sdk.module.event.unionrewards;

import com.sohu.mptv.ad.sdk.module.tool.analytics.Analytics;
import com.sohu.mptv.ad.sdk.module.tool.analytics.AnalyticsUtil;

/**
 * @describe 联盟激励视频上报事件
 */
public class UnionRewardEvent {

    public static final String TAG = UnionRewardEvent.class.getSimpleName();

    /**
     * 联盟激励视频 请求
     *
     * @param cookieId
     * @param unionId
     * @param unionSource
     */
    public static void request(String cookieId, String unionId, String unionSource) {
        try {
            Analytics.getInstance().track(new UnionRewardRequestEvent(cookieId, unionId, unionSource));
        } catch (Throwable throwable) {
            AnalyticsUtil.loge(TAG, throwable);
        }
    }

    /**
     * 联盟激励视频 返回结果
     *
     * @param cookieId
     * @param result
     */
    public static void requestResult(String cookieId, boolean result) {
        try {
            // result is sent as "true" or "false" under "result", and cookieId is sent under
            // "uuid".
            Analytics.getInstance().track(new UnionRewardReqResultEvent(cookieId, result));
        } catch (Throwable throwable) {
            AnalyticsUtil.loge(TAG, throwable);
        }
    }
}

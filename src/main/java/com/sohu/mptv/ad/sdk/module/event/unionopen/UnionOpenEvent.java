/*
 * Static entry points for union splash ad tracking: each method builds one event object from this
 * package and passes it to the shared Analytics instance's track method. Any Throwable thrown
 * while building or tracking the event is caught and logged under TAG, so a tracking failure does
 * not reach the caller's ad flow. The methods add no call order of their own; callers choose when
 * each stage is reported.
 */
package com.sohu.mptv.ad.sdk.module.event.unionopen;

import com.sohu.mptv.ad.sdk.module.tool.analytics.Analytics;
import com.sohu.mptv.ad.sdk.module.tool.analytics.AnalyticsUtil;

/**
 * @describe 联盟开屏相关的埋点
 */
public class UnionOpenEvent {

    public static final String TAG = UnionOpenEvent.class.getSimpleName();

    /**
     * 请求某个联盟广告
     *
     * @param cookieId
     * @param unionId
     * @param unionSource
     */
    public static void request(String cookieId, String unionId, String unionSource) {
        try {
            // cookieId is sent as the event's "uuid", and unionId and unionSource as "union_id"
            // and "union_source", as UnionOpenRequestEvent builds them.
            Analytics.getInstance().track(new UnionOpenRequestEvent(cookieId, unionId, unionSource));

        } catch (Throwable t) {
            AnalyticsUtil.loge(TAG, t);
        }
    }


    /**
     * 接下某个联盟广告
     *
     * @param cookieId
     * @param result
     */
    public static void requestResult(String cookieId, boolean result) {
        try {
            // cookieId fills the event's first constructor parameter, which
            // UnionOpenReqResultEvent stores as "uuid"; result is sent as "true" or "false".
            Analytics.getInstance().track(new UnionOpenReqResultEvent(cookieId, result));
        } catch (Throwable t) {
            AnalyticsUtil.loge(TAG, t);
        }
    }


    /**
     * 联盟广告素材加载成功
     *
     * @param unionId
     */
    public static void load(String unionId) {
        try {
            // load, show, skip, timeover and click each pass only unionId, and their event stores
            // it under "uuid".
            Analytics.getInstance().track(new UnionOpenLoadEvent(unionId));

        } catch (Throwable t) {
            AnalyticsUtil.loge(TAG, t);
        }
    }


    /**
     * 联盟广告展示
     *
     * @param unionId
     */
    public static void show(String unionId) {
        try {
            Analytics.getInstance().track(new UnionOpenShowEvent(unionId));

        } catch (Throwable t) {
            AnalyticsUtil.loge(TAG, t);
        }
    }

    /**
     * 联盟广告跳过
     *
     * @param unionId
     */
    public static void skip(String unionId) {
        try {
            Analytics.getInstance().track(new UnionOpenSkipEvent(unionId));

        } catch (Throwable t) {
            AnalyticsUtil.loge(TAG, t);
        }
    }

    /**
     * 联盟广告展示完毕
     *
     * @param unionId
     */
    public static void timeover(String unionId) {
        try {
            Analytics.getInstance().track(new UnionOpenTimeOverEvent(unionId));

        } catch (Throwable t) {
            AnalyticsUtil.loge(TAG, t);
        }
    }

    /**
     * 联盟广告点击
     *
     * @param unionId
     */
    public static void click(String unionId) {
        try {
            Analytics.getInstance().track(new UnionOpenClickEvent(unionId));

        } catch (Throwable t) {
            AnalyticsUtil.loge(TAG, t);
        }
    }
}

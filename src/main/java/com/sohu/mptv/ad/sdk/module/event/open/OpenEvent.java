/*
 * Static helpers that report each stage of a splash-ad request to Analytics. request() creates a
 * random rid for the caller's requestId and caches the pair. Every other method looks up that rid
 * by requestId and tracks a matching event built from it and its own argument. So request() must
 * run first for a given id, or the later events carry a null rid. Each method catches any
 * Throwable and only logs it, so reporting never throws to the caller.
 */
package com.sohu.mptv.ad.sdk.module.event.open;

import android.text.TextUtils;
import android.util.LruCache;

import com.sohu.mptv.ad.sdk.module.tool.analytics.Analytics;
import com.sohu.mptv.ad.sdk.module.tool.analytics.AnalyticsUtil;

import java.util.UUID;

/**
 * 开屏上报统计接口
 */
public class OpenEvent {

    public static final String TAG = "OpenEvent";

    /**
     * Maps each caller requestId to its generated rid. The capacity is five. Putting a sixth id
     * evicts the least recently used one, so events for that older id then look up null and record
     * "null".
     */
    public static volatile LruCache<String, String> sRidMap = new LruCache<>(5);

    /**
     * 分发下载事件
     *
     * @param type
     * @param requestId
     */
    public static void download(String type, String requestId) {
        try {
            // Here and in the lookups below, a null requestId makes LruCache.get throw. The catch
            // only logs that, so no event is tracked.
            String rid = sRidMap.get(requestId);
            Analytics.getInstance().track(new OpenDownloadEvent(rid, type));
        } catch (Throwable e) {
            AnalyticsUtil.loge(TAG, e);
        }
    }

    /**
     * 分发下载结果事件
     *
     * @param result
     * @param requestId
     */
    public static void downloadResult(boolean result, String requestId) {
        try {
            String rid = sRidMap.get(requestId);
            Analytics.getInstance().track(new OpenDownloadResultEvent(rid, result));
        } catch (Throwable e) {
            AnalyticsUtil.loge(TAG, e);
        }
    }

    /**
     * 分发vast事件
     *
     * @param type
     * @param requestId
     */
    public static void onVast(String type, String requestId) {
        try {
            String rid = sRidMap.get(requestId);
            Analytics.getInstance().track(new OpenVastEvent(rid, type));
        } catch (Throwable e) {
            AnalyticsUtil.loge(TAG, e);
        }
    }

    /**
     * 分发请求事件
     *
     */
    public static void request(String requestId) {
        try {
            // A new rid is made on every call, even for a repeated requestId. In that case put
            // replaces the older mapping, and later events carry the newest rid.
            String rid = UUID.randomUUID().toString();
            // Null or empty ids are not cached, because LruCache rejects null keys. The request
            // event is still tracked with its fresh rid, but later calls for that id find none.
            if (!TextUtils.isEmpty(requestId)) {
                sRidMap.put(requestId, rid);
            }
            Analytics.getInstance().track(new OpenRequestEvent(rid, requestId));
        } catch (Throwable e) {
            AnalyticsUtil.loge(TAG, e);
        }
    }

    /**
     * 分发请求结束事件
     *
     * @param isNull
     * @param requestId
     */
    public static void requestEnd(boolean isNull, String requestId) {
        try {
            String rid = sRidMap.get(requestId);
            Analytics.getInstance().track(new OpenRequestEndEvent(rid, isNull));
        } catch (Throwable e) {
            AnalyticsUtil.loge(TAG, e);
        }
    }

    /**
     * 分发请求异常事件
     *
     * @param ex
     * @param requestId
     */
    public static void requestException(Exception ex, String requestId) {
        try {
            // The event stores the exception through its toString, so only its class name and
            // message are reported, not its stack trace.
            String rid = sRidMap.get(requestId);
            Analytics.getInstance().track(new OpenRequestExceptionEvent(rid, ex));
        } catch (Throwable e) {
            AnalyticsUtil.loge(TAG, e);
        }
    }

    /**
     * 分发请求响应事件
     *
     * @param requestId
     */
    public static void requestResponse(String requestId) {
        try {
            String rid = sRidMap.get(requestId);
            Analytics.getInstance().track(new OpenRequestResponseEvent(rid));
        } catch (Throwable e) {
            AnalyticsUtil.loge(TAG, e);
        }
    }

    /**
     * 分发请求开始事件
     *
     * @param requestId
     */
    public static void requestStart(String requestId) {
        try {
            String rid = sRidMap.get(requestId);
            Analytics.getInstance().track(new OpenRequestStartEvent(rid));
        } catch (Throwable e) {
            AnalyticsUtil.loge(TAG, e);
        }
    }

    /**
     * 分发显示事件
     *
     * @param type
     * @param requestId
     */
    public static void show(String type, String requestId) {
        try {
            String rid = sRidMap.get(requestId);
            Analytics.getInstance().track(new OpenShowEvent(rid, type));
        } catch (Throwable e) {
            AnalyticsUtil.loge(TAG, e);
        }
    }

    /**
     * 分发仅仅调用显示事件
     *
     * @param timeOut
     * @param requestId
     */
    public static void callShow(long timeOut, String requestId) {
        try {
            String rid = sRidMap.get(requestId);
            Analytics.getInstance().track(new OpenCallShowEvent(rid, timeOut));
        } catch (Throwable e) {
            AnalyticsUtil.loge(TAG, e);
        }
    }

    /**
     * 分发仅仅调用回调事件
     *
     * @param type
     * @param requestId
     */
    public static void callback(String type, String requestId) {
        try {
            String rid = sRidMap.get(requestId);
            Analytics.getInstance().track(new OpenCallbackEvent(rid, type));
        } catch (Throwable e) {
            AnalyticsUtil.loge(TAG, e);
        }
    }

}

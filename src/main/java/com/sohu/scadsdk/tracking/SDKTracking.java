/*
 * Sends tracking URLs over HTTP and keeps failed ones for later retry. The tracking entry points
 * fill the URL's macros, wrap it in a TrackingData and pass it to send on a ThreadManager worker.
 * send uses TrackingRequest when the network is up. Success deletes the cached row, while failure
 * or no network lets the caller's callback rewrite URL parameters and then stores the record
 * through SCDBHelper. uploadCache reads stored records back, lets a callback refresh parameters
 * (and headers, in one variant) and sends each again without a callback. Two methods hand URLs to
 * third-party SDKs by reflection and fall back to the normal path if that call throws.
 */
package com.sohu.scadsdk.tracking;

import android.content.Context;

import com.sohu.scadsdk.utils.EmptyUtils;
import com.sohu.scadsdk.utils.LogUtil;
import com.sohu.scadsdk.utils.NetworkUtils;
import com.sohu.scadsdk.utils.ReflectUtils;
import com.sohu.scadsdk.utils.UrlUtils;

import java.util.List;
import java.util.Map;

public class SDKTracking {
    /**
     * Application context, used for the network check and the database helper.
     */
    Context mContext;

    SDKTracking(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * 上报入口
     *
     * @param tagUrl   上报链接
     * @param params   参数，key：宏，value：参数值
     * @param callBack 回调
     */
    public void tracking(final String tagUrl, final Map<String, String> params,
                         final boolean isThird, final TrackingCallBack callBack) {
        tracking(tagUrl, params, null, isThird, callBack);

    }

    /**
     * Returns at once; building the URL and sending run on a ThreadManager worker, and the
     * callback, if any, is invoked from that thread.
     */
    public void tracking(final String tagUrl, final Map<String, String> params, final Map<String, String> headers
            , final boolean isThird, final TrackingCallBack callBack) {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                call(tagUrl, params, headers, isThird, callBack);
            }
        });
    }


    private void call(final String tagUrl, final Map<String, String> params,
                      final Map<String, String> headers, final boolean isThird
            , final TrackingCallBack callBack) {
        try {
            // Any exception from building the URL or from send is only logged here, and the
            // callback is not told about it.
            String url = UrlUtils.makeUrlString(tagUrl, params);
            TrackingData data = new TrackingData(url);
            data.isThird = isThird;
            data.headers = headers;
            send(data, callBack);
        } catch (Exception e) {
            LogUtil.exception(e);
        }

    }

    /**
     * 延时上报入口
     *
     * @param callBack
     */
    public void uploadCache(final TrackingCacheCallBack callBack) {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (SDKTracking.class) {
                    try {
                        LogUtil.d("延时上报开始...");
                        // query has already deleted records that failed more than five times.
                        List<TrackingData> impressList = SCDBHelper.getInstance(mContext).query();
                        LogUtil.d("缓存数据大小：" + (impressList == null ? 0 : impressList.size()));

                        if (impressList != null && !impressList.isEmpty()) {
                            for (TrackingData impression : impressList) {
                                if (callBack != null) {
                                    // The callback returns parameter replacements for the stored
                                    // URL; updateParams applies them, and a null or empty map
                                    // leaves the URL unchanged.
                                    Map<String, String> updateParams = callBack.onPrepareCache(impression.url, impression.isThird);
                                    impression.url = updateParams(impression.url, updateParams);
                                }
                                // Sent without a callback, so a repeated failure only raises the
                                // stored count. The record keeps its row id, so its row is updated
                                // or deleted rather than duplicated.
                                send(impression, null);
                            }
                        }
                        LogUtil.d("延时上报结束...");
                    } catch (Exception e) {
                        LogUtil.exception(e);
                    }
                }
            }
        });
    }

    /**
     * Works like the other overload, but the callback also supplies headers, which matters because
     * headers are never written to the cache.
     */
    public void uploadCache(final TrackingCacheReplace callBack) {
        ThreadManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (SDKTracking.class) {
                    try {
                        LogUtil.d("延时上报开始...");
                        List<TrackingData> impressList = SCDBHelper.getInstance(mContext).query();
                        LogUtil.d("缓存数据大小：" + (impressList == null ? 0 : impressList.size()));

                        if (impressList != null && !impressList.isEmpty()) {
                            for (TrackingData impression : impressList) {
                                if (callBack != null) {
                                    Map<String, String> updateParams = callBack.onPrepareCache(impression.url, impression.isThird);
                                    impression.url = updateParams(impression.url, updateParams);
                                    // Headers are asked for with the already rewritten URL.
                                    impression.headers = callBack.getHeaders(impression.url, impression.isThird);
                                }
                                send(impression, null);
                            }
                        }
                        LogUtil.d("延时上报结束...");
                    } catch (Exception e) {
                        LogUtil.exception(e);
                    }
                }
            }
        });
    }

    void send(TrackingData data, TrackingCallBack callBack) {
        // Null records and empty URLs are dropped without calling the callback.
        if (data == null || EmptyUtils.isEmpty(data.url)) {
            return;
        }

        if (NetworkUtils.isConnected(mContext)) {
            TrackingRequest request = new TrackingRequest(data);
            LogUtil.d("上报请求 Url：" + data.url);
            boolean isSuccess = request.send();

            // Trace: a new record that fails here is inserted with times 1. Each failed cache
            // retry raises that count, and once it reaches 6 the next query deletes the row.
            if (!isSuccess) {
                if (callBack != null) {
                    Map<String, String> updateParams = callBack.onFailed(data.url, data.isThird, TrackingError.ERROR_UNKNOW);
                    // The rewritten URL is what gets cached, so the retry uses the callback's
                    // values.
                    data.url = updateParams(data.url, updateParams);
                }
                data.updateTimes += 1;
                LogUtil.d("上报失败，缓存数据：" + data.toString());
                SCDBHelper.getInstance(mContext).update(data);
            } else {
                // For a fresh record the id is -1 and nothing is removed; for a record loaded from
                // the cache this clears its row.
                SCDBHelper.getInstance(mContext).delete(data);
                LogUtil.d("上报成功，删除缓存：" + data.toString());
            }

        } else {
            // Offline, the record is cached without raising its count, so having no network never
            // uses up retries.
            if (callBack != null) {
                Map<String, String> updateParams = callBack.onFailed(data.url, data.isThird, TrackingError.ERROR_NETWORK);
                data.url = updateParams(data.url, updateParams);
            }
            SCDBHelper.getInstance(mContext).update(data);
            LogUtil.d("无网络，缓存数据：" + data.toString());
        }
    }

    /**
     * Applies the replacements in the map's iteration order, each one working on the URL the
     * previous produced. An empty URL or map returns the input unchanged.
     */
    private String updateParams(String url, Map<String, String> params) {
        if (EmptyUtils.isEmpty(url) || EmptyUtils.isEmpty(params)) {
            return url;
        }

        String newUrl = url;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            newUrl = UrlUtils.replaceUrlParams(newUrl, entry.getKey(), entry.getValue());
        }
        return newUrl;
    }

    /**
     * 秒针上报
     *
     * @param tagUrl
     */
    public void trackingMiaoZhen(final String tagUrl) {
        // Runs on the calling thread and passes the application context and URL. If the reflective
        // call throws, the URL goes through the normal path as a third-party report with no
        // callback.
        try {
            if (EmptyUtils.isEmpty(tagUrl)) {
                return;
            }
            ReflectUtils.invokeStaticMethod("com.miaozhen.mzmonitor.MZMonitor", "adTrack", new Class[]{Context.class, String.class}, new Object[]{mContext, tagUrl});
        } catch (Exception e) {
            e.printStackTrace();
            tracking(tagUrl, null, true, null);

        }

    }


    /**
     * AdMaster上报
     *
     * @param tagUrl
     */
    public void trackingAdMaster(final String tagUrl, TrackingType trackingType) {
        try {
            if (EmptyUtils.isEmpty(tagUrl)) {
                return;
            }
            // Only EXPOSE and CLICK are forwarded; any other type, including null, does nothing
            // and has no fallback.
            if (trackingType == TrackingType.EXPOSE) {
                ReflectUtils.invokeStaticMethod("com.admaster.sdk.api.AdmasterSdk", "onExpose", new Class[]{String.class}, new Object[]{tagUrl});
            } else if (trackingType == TrackingType.CLICK) {
                ReflectUtils.invokeStaticMethod("com.admaster.sdk.api.AdmasterSdk", "onClick", new Class[]{String.class}, new Object[]{tagUrl});
            }
        } catch (Exception e) {
            e.printStackTrace();
            tracking(tagUrl, null, true, null);

        }
    }
}

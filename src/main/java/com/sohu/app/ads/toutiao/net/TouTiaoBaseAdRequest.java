/*
 * Shared base for the ByteDance banner and feed requests: holds per-request state and sends
 * request, error and load reports through ToutiaoReporter. Subclasses fill requestParams, codeId,
 * expectedCount and the requesting flag in requestAd before calling the report methods, because
 * every report method does nothing while requestParams is still null. Each report starts from
 * ToutiaoReporter.createParams for the subclass's DspName and the stored requestParams, then adds
 * err, codeid and mtNum.
 */
package com.sohu.app.ads.toutiao.net;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.app.ads.sdk.common.dispatcher.DspProvider;
import com.sohu.app.ads.sdk.common.dispatcher.IDspBannerRequest;
import ad.utils.CollectionUtils;
import com.sohu.app.ads.sdk.common.utils.JsonUtils;
import com.sohu.app.ads.sdk.common.utils.ThirdAdReportEntity;
import com.sohu.app.ads.sdk.common.utils.UrlEncoder;
import com.sohu.app.ads.toutiao.utils.ToutiaoLog;
import com.sohu.app.ads.toutiao.utils.ToutiaoReporter;
import com.sohu.newsscadsdk.utils.TaskExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class TouTiaoBaseAdRequest implements IDspBannerRequest {
    private static final String TAG = "TouTiaoBaseAdRequest";
    /**
     * Number of ads asked from the SDK per load, independent of expectedCount; a cache asking for
     * 5 still gets a slot for 2.
     */
    public static final int MAX_RECEIVE_COUNT = 2;

    protected volatile int expectedCount;
    protected volatile Map<String, String> requestParams;
    protected volatile String codeId;
    /**
     * Set by a subclass when a load starts and cleared in its SDK callbacks; while it is true, new
     * requestAd calls on the same instance return early.
     */
    protected volatile boolean requesting = false;

    private Map<String, String> createReportParams(Context context) {
        return ToutiaoReporter.getInstance().createParams(getDspName(), requestParams);
    }

    /**
     * mtNum carries the number of ads asked for, and err is left blank because no outcome exists
     * yet.
     */
    protected void reportRequest(final Context context, final String codeId, int requestCount) {
        if (requestParams != null) {
            Map<String, String> params = createReportParams(context);
            params.put("err", "");
            params.put("codeid", codeId);
            params.put("mtNum", String.valueOf(requestCount));
            ToutiaoReporter.getInstance().reportRequest(params);
        }
    }

    /**
     * mtNum is fixed at 0 because a failed load returns no ads; err carries the SDK's error code.
     */
    protected void reportError(Context context, String codeId, int errCode){
        if(requestParams != null){
            Map<String, String> params = createReportParams(context);
            params.put("err", String.valueOf(errCode));
            params.put("codeid", codeId);
            params.put("mtNum", String.valueOf(0));
            ToutiaoReporter.getInstance().reportError(params);
        }
    }

    protected void reportLoaded(final Context context, final String codeId, final List<? extends TTNativeAd> ads) {
        if (requestParams != null) {
            // Building the report, including the optional JSON of the ads, is handed to
            // TaskExecutor instead of being done inline in the SDK callback.
            TaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    Map<String, String> params = createReportParams(context);
                    params.put("err", "20000");
                    params.put("codeid", codeId);
                    params.put("mtNum", String.valueOf(ads.size()));
                    if (DspProvider.isIdeaUrlReportEnabled(context)) {
                        params.put("idea_url", UrlEncoder.encode(serializeAds(ads)));
                    }
                    ToutiaoReporter.getInstance().reportLoaded(params);
                }
            });
        }
    }

    /**
     * Turns each ad into a ThirdAdReportEntity of its title and image URLs, then into JSON. An ad
     * without images gets an empty URL list, and an empty list gives "[]".
     */
    private String serializeAds(List<? extends TTNativeAd> ads) {
        if (CollectionUtils.isEmpty(ads)) {
            return "[]";
        }
        List<ThirdAdReportEntity> adReportEntities = new ArrayList<>();
        for (TTNativeAd tTNativeAd : ads) {
            String title = tTNativeAd.getTitle();
            ToutiaoLog.debug(TAG, "title = " + title);
            List<String> urls = new ArrayList<>();
            List<TTImage> imageList = tTNativeAd.getImageList();
            if (!CollectionUtils.isEmpty(imageList)) {
                for (TTImage tTImage : imageList) {
                    String imageUrl = tTImage.getImageUrl();
                    urls.add(imageUrl);
                }
            }
            ToutiaoLog.debug(TAG, "urls = " + urls);
            adReportEntities.add(new ThirdAdReportEntity(title, urls));
        }
        ToutiaoLog.debug(TAG, "adReportEntities = " + adReportEntities);
        return JsonUtils.toJson(adReportEntities);
    }


    @Override
    public int getRequestAdCount() {
        return expectedCount;
    }

    protected abstract DspName getDspName();
}

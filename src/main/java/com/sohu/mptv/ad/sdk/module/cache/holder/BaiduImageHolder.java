/*
 * Keeps a pool of Baidu feed native ads for one named slot and refills it through Baidu banner
 * requests, storing only ads that pass BaiduAdFilter's big/multi-picture check and have NORMAL
 * material type. fillCache and warmUp both split a wanted count into requests of
 * SPTools.getBaiduAdCountPerRequest() ads each, and their success callbacks feed
 * onHandleAdsLoaded, which wraps ads in CacheEntity with CacheMetaData and hands them to cache.
 * fillCache records in-flight requests in the shared requestList so overlapping fills can see
 * them; warmUp does not. A RequestParams object per fill gathers receive and valid counts, and
 * notifyCountDown runs on each success or error.
 */
package com.sohu.mptv.ad.sdk.module.cache.holder;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobad.feeds.NativeResponse;
import com.sohu.mptv.ad.sdk.module.cache.CacheConfig;
import com.sohu.mptv.ad.sdk.module.cache.CacheEntity;
import com.sohu.mptv.ad.sdk.module.cache.LogUtils;
import com.sohu.mptv.ad.sdk.module.cache.filter.BaiduAdFilter;
import com.sohu.mptv.ad.sdk.module.control.adswitch.SPTools;
import com.sohu.mptv.ad.sdk.module.control.cache.CacheMetaData;
import com.sohu.mptv.ad.sdk.module.control.cache.CacheUtils;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.CacheParams;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspProvider;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.IDspBannerRequest;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.NullDspBannerRequest;
import com.sohu.mptv.ad.sdk.module.control.res.CategoryCode;
import com.sohu.mptv.ad.sdk.module.tool.analytics.AnalyticsUtil;
import com.sohu.mptv.ad.sdk.module.tool.analytics.event.third.FillTime;
import com.sohu.mptv.ad.sdk.module.tool.analytics.event.third.FillType;
import com.sohu.mptv.ad.sdk.module.tool.analytics.event.third.RequestParams;
import ad.utils.CollectionUtils;
import com.sohu.mptv.ad.sdk.module.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * @Title: 百度缓存广告容器
 */
public class BaiduImageHolder extends CacheHolder<NativeResponse> {
    public static final String TAG = "SOHUSDK:CACHE:BaiduImageHolder ";
    public String name;
    /**
     * Returned by getTag and stored in each entry's CacheMetaData, e.g. name "feed" gives
     * "baidufeed"; differs from the base-class tag passed in the constructor, which is TAG + name.
     */
    public final String cacheName;     // "baidu" + name

    public BaiduImageHolder(int maxCount, String name) {
        super(TAG + name, maxCount);
        this.name = name;
        this.cacheName = "baidu" + name;
    }

    /**
     * Counts usable ads by draining the whole queue and re-caching only entries that are neither
     * expired nor marked unavailable, so calling it also discards stale entries. It is
     * synchronized on this, as onHandleAdsLoaded is, so the drain and refill cannot interleave
     * with a load.
     */
    public synchronized int getAvailableCount() {
        List<CacheEntity<NativeResponse>> validAdList = new ArrayList<>();
        List<CacheEntity<NativeResponse>> ads = new ArrayList<>();
        while (!cache.isEmpty()) {
            CacheEntity<NativeResponse> adResponse = cache.poll();
            // 未过期的广告
            if (adResponse != null && !adResponse.isExpired() && !adResponse.isNotAvailable()) {
                validAdList.add(adResponse);
                ads.add(adResponse);
            }
        }
        if (LogUtils.DEBUG) LogUtil.i(TAG, getTag() + " cache valid ads count = " + validAdList.size());

        // Without re-inserting the survivors the drain above would leave the pool empty.
        cache(ads);

        return validAdList.size();
    }

    @Override
    public DspName getDspName() {
        return DspName.BAIDU;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public String getTag() {
        return this.cacheName;
    }

    /**
     * 处理返回的广告并加入缓存
     *
     * @param list 返回的广告数据
     */
    private synchronized void onHandleAdsLoaded(List<NativeResponse> list, String codeId, RequestParams requestParams) {
        // An empty response leaves requestParams untouched, so it adds nothing to the receive or
        // valid counts.
        if (CollectionUtils.isEmpty(list)) {
            if (LogUtils.DEBUG) LogUtil.i(TAG, "fill list is null");
            return;
        }

        List<CacheEntity<NativeResponse>> validAdList = new ArrayList<>();
        if (LogUtils.DEBUG) LogUtil.i(TAG, "fill list size = " + list.size());

        int filledCount = 0;
        // One batch id is shared by every entry cached from this response.
        String batchId = UUID.randomUUID() + "";
        for (int i = 0, size = list.size(); i < size; i++) {
            NativeResponse adResponse = list.get(i);

            // 过滤大图和组图
            if (!BaiduAdFilter.isValidBigOrMixPic(adResponse)) {
                continue;
            }
            // 只接受NORMAL类型的广告
            if (adResponse.getMaterialType() == NativeResponse.MaterialType.NORMAL) {
                long fillTime = System.currentTimeMillis();
                // i is the position in the original response, not in validAdList, so filtered ads
                // leave gaps: if item 0 fails the filter, the first cached entry carries index 1.
                CacheMetaData metaData = new CacheMetaData(fillTime, codeId, i, getTag(), batchId);

                // cache ad
                CacheEntity<NativeResponse> cacheEntity = new CacheEntity<>(adResponse, metaData);
                // filledCount always ends equal to validAdList.size().
                filledCount++;

                if (LogUtils.DEBUG) LogUtil.i(TAG, "fill download ad image");
                validAdList.add(cacheEntity);
            }
        }

        if (LogUtils.DEBUG) LogUtil.i(TAG, "fill cache size = " + validAdList.size());
        cache(validAdList);

        // The same requestParams is shared by all requests of one fill, so counts accumulate, e.g.
        // two responses of 3 ads with 2 kept each give receive 6 and valid 4; the blacklist count
        // is increased by 0.
        if (requestParams != null) {
            // 收获的广告总数
            requestParams.setReceiveCount(requestParams.getReceiveCount() + list.size());
            // 收获的有效广告
            requestParams.setValidCount(requestParams.getValidCount() + filledCount);
            // 黑名单命中
            requestParams.setBlackListHit(requestParams.getBlackListHit() + 0);
        }
    }

    /**
     * @Title: 填充缓存
     */
    @Override
    public void fillCache(boolean isDelayFill) {
        // Refilling needs the SDK context and only runs in the main process; otherwise nothing is
        // requested.
        if (CacheUtils.getContext() == null) {
            if (LogUtils.DEBUG) LogUtils.d(TAG, "fillCache() context is NULL!!");
            return;
        }

        if (!AnalyticsUtil.isMainProcess(CacheUtils.getContext())) {
            if (LogUtils.DEBUG) LogUtils.d(TAG, "fillCache() NOT in main process!!");
            return;
        }

        if (LogUtils.DEBUG) LogUtil.i(TAG, "holderTag = " + getTag() + " fillCache()");

        // 缓存池中的广告数
        int cacheSize = cache.size();
        if (LogUtils.DEBUG) LogUtil.i(TAG, "cacheSize = " + cacheSize + ", maxCount = " + maxCount);

        // 已经够了
        if (cacheSize >= maxCount) {
            if (LogUtils.DEBUG) LogUtil.i(TAG, "cache ad is Enough, DO NOTHING");
            return;
        }

        // 需要的数量 = 预备池大小 - 缓存池中的广告数
        int needCount = maxCount - cacheSize;
        if (LogUtils.DEBUG) LogUtil.i(TAG, "fill size = " + needCount);

        // 3、如果存在正在请求的广告，计算请求中的广告数
        synchronized (requestList) {
            int runningCount = 0;
            if (LogUtils.DEBUG) LogUtil.i(TAG, "running requestList = " + requestList);
            for (IDspBannerRequest request : requestList) {
                if (request == null) {
                    continue;
                }
                runningCount += request.getRequestAdCount();
            }
            if (LogUtils.DEBUG) LogUtil.i(TAG, "running request ad count = " + runningCount);
            // 如果已经请求的广告数大于maxCount，不再请求
            if (runningCount > needCount) {
                if (LogUtils.DEBUG) LogUtil.i(TAG, "request running ad count is larger than maxCount, DO NOTHING");
                return;
            }

            // 2、并发获取添加所有的request
            int requestCount = getRequestCount(needCount, SPTools.getBaiduAdCountPerRequest());
            String fillTime = (isDelayFill ? FillTime.delayFill : FillTime.Insufficient).name();
            final RequestParams requestParams = new RequestParams(getDspName().name(), getTag(), needCount);
            requestParams.setRequestCount(requestCount);
            requestParams.setFillTime(fillTime);
            requestParams.setFillType(FillType.fillCache.name());

            // cacheConfig and codeId are looked up by the slot name; if either is missing the loop
            // still counts needCount down but sends no request.
            final CacheConfig cacheConfig = AdCacheHolder.getInstance().getCacheConfig(name);
            final String codeId = CategoryCode.ADS_BAIDU_FEED_MAP.get(name);
            if (LogUtils.DEBUG) LogUtil.i(TAG, "cacheConfig = " + cacheConfig);
            if (LogUtils.DEBUG) LogUtil.i(TAG, "codeId = " + codeId);
            if (LogUtils.DEBUG) LogUtil.i(TAG, "cacheFillLimitTime = " + cacheFillLimitTime);

            // 计算填充广告次数
            while (needCount > 0) {
                final IDspBannerRequest dspBannerRequest = DspProvider.Dsp.BaiDuFeed.newBannerRequest();
                needCount -= SPTools.getBaiduAdCountPerRequest();
                final int expectedCount = SPTools.getBaiduAdCountPerRequest();
                if (cacheConfig != null && !TextUtils.isEmpty(codeId) && dspBannerRequest != null && dspBannerRequest != NullDspBannerRequest.getInstance()) {
                    // 填充时间限制
                    if (!shouldRequestAd(isDelayFill)) {
                        break;
                    }

                    CacheParams params = new CacheParams.Builder<NativeResponse>()
                            .cacheName(name)
                            .codeId(codeId)
                            .expectedCount(expectedCount)
                            .listener(new CacheParams.OnDataChangedListener<NativeResponse>() {
                                @Override
                                public void onStart(IDspBannerRequest dspBannerRequest) {
                                    if (LogUtils.DEBUG) LogUtil.i(TAG, "fill onStart() dspBannerRequest = " + dspBannerRequest);
                                    // 加入请求队列
                                    synchronized (requestList) {
                                        requestList.add(dspBannerRequest);
                                    }
                                }

                                @Override
                                public void onSuccess(IDspBannerRequest dspBannerRequest, List<NativeResponse> list) {
                                    if (LogUtils.DEBUG) LogUtil.i(TAG, "fill onSuccess() dspBannerRequest = " + dspBannerRequest);
                                    if (LogUtils.DEBUG) LogUtil.i(TAG, "fill onSuccess() list = " + list);
                                    // Ads are cached before the request leaves requestList, so a
                                    // fill arriving in between sees them either as running or as
                                    // cached.
                                    onHandleAdsLoaded(list, codeId, requestParams);
                                    if (LogUtils.DEBUG) LogUtil.i(TAG, "fill onSuccess() filled list = " + list);
                                    // 从队列中移除
                                    synchronized (requestList) {
                                        requestList.remove(dspBannerRequest);
                                    }
                                    notifyCountDown(requestParams);
                                }

                                @Override
                                public void onError(IDspBannerRequest dspBannerRequest) {
                                    if (LogUtils.DEBUG) LogUtil.i(TAG, "fill onError() dspBannerRequest = " + dspBannerRequest);
                                    // 从队列中移除
                                    synchronized (requestList) {
                                        requestList.remove(dspBannerRequest);
                                    }
                                    notifyCountDown(requestParams);
                                }
                            })
                            .build();
                    dspBannerRequest.requestAd(CacheUtils.getContext(), new HashMap<>(), params);
                }
            }
        }

    }

    /**
     * @Title: 预热
     */
    @Override
    public void warmUp(Context context, FillTime fillTime) {
        // Unlike fillCache there is no null-context check; the given context is used for the
        // process check and the requests.
        if (!AnalyticsUtil.isMainProcess(context)) {
            if (LogUtils.DEBUG) LogUtils.d(TAG, "warmUp() NOT in main process!!");
            return;
        }

        if (LogUtils.DEBUG) LogUtil.i(TAG, "holderTag = " + getTag() + " warmUp()");

        final CacheConfig cacheConfig = AdCacheHolder.getInstance().getCacheConfig(name);
        if (LogUtils.DEBUG) LogUtil.i(TAG, "cacheConfig = " + cacheConfig);
        if (LogUtils.DEBUG) LogUtil.d(TAG, "name = " + name + " warmUp");
        final String codeId = CategoryCode.ADS_BAIDU_FEED_MAP.get(name);
        if (LogUtils.DEBUG) LogUtil.d(TAG, "codeId = " + codeId + " warmUp");
        // 获取预热广告数
        int warmUpCount = SPTools.getWarmUpImageAdCount();
        // 获取当前有效广告数
        int validCount = getValidCount();
        if (LogUtils.DEBUG) LogUtil.i(TAG, "holderTag = " + getTag() + " validCount = " + validCount + ", maxCount = " + maxCount);
        // Only a count strictly above maxCount skips the warm-up; a pool holding exactly maxCount
        // valid ads is still warmed.
        if (validCount > maxCount) { // 如果预热池已经有大于maxCount个缓存广告，不需要预热
            if (LogUtils.DEBUG) LogUtil.i(TAG, "holderTag = " + getTag() + " is full, DO NOTHING");
            return;
        }
        // The warm-up asks for the configured count regardless of how many ads are already valid,
        // e.g. warm-up count 4 with 3 cached still requests 4.
        int needCount = warmUpCount;
        int requestCount = getRequestCount(needCount, SPTools.getBaiduAdCountPerRequest());
        final RequestParams requestParams = new RequestParams(getDspName().name(), getTag(), needCount);
        requestParams.setRequestCount(requestCount);
        requestParams.setFillTime(fillTime.name());
        requestParams.setFillType(FillType.warmUp.name());    // 预热

        if (LogUtils.DEBUG) LogUtil.i(TAG, "holderTag = " + getTag() + " is NOT full, warm up count = " + warmUpCount);
        if (LogUtils.DEBUG) LogUtil.i(TAG, "codeId = " + codeId + ", expectCount = " + warmUpCount);
        // 计算填充广告次数
        while (warmUpCount > 0) {
            final IDspBannerRequest dspBannerRequest = DspProvider.Dsp.BaiDuFeed.newBannerRequest();
            warmUpCount -= SPTools.getBaiduAdCountPerRequest();
            final int expectedCount = SPTools.getBaiduAdCountPerRequest();
            if (cacheConfig != null && !TextUtils.isEmpty(codeId) && dspBannerRequest != null && dspBannerRequest != NullDspBannerRequest.getInstance()) {
                CacheParams params = new CacheParams.Builder<NativeResponse>()
                        .cacheName(name)
                        .codeId(codeId)
                        .expectedCount(expectedCount)
                        .listener(new CacheParams.OnDataChangedListener<NativeResponse>() {
                            @Override
                            public void onStart(IDspBannerRequest dspBannerRequest) {
                                if (LogUtils.DEBUG) LogUtil.i(TAG, "warmUp start");
                            }

                            @Override
                            public void onSuccess(IDspBannerRequest dspBannerRequest, List<NativeResponse> list) {
                                if (LogUtils.DEBUG) LogUtil.i(TAG, "warmUp SUCCESS list = " + list);
                                onHandleAdsLoaded(list, codeId, requestParams);
                                if (LogUtils.DEBUG) LogUtil.i(TAG, "warmUp filled list = " + list);
                                notifyCountDown(requestParams);
                            }

                            @Override
                            public void onError(IDspBannerRequest dspBannerRequest) {
                                if (LogUtils.DEBUG) LogUtil.i(TAG, "warmUp error");
                                notifyCountDown(requestParams);
                            }
                        })
                        .build();
                dspBannerRequest.requestAd(context, new HashMap<>(), params);
            }

            if (LogUtils.DEBUG) LogUtil.i(TAG, "warmUp dspBannerRequest = " + dspBannerRequest);
            // Logs the remaining warm-up count after this pass's subtraction.
            if (LogUtils.DEBUG) LogUtil.i(TAG, "warmUp expectedCount = " + warmUpCount);
        }
    }

    /**
     * 判断资源是否全部缓存成功
     * 大图广告或组图广告
     * 图片
     */
    public static boolean isResourceReady(NativeResponse adResponse) {
        // A null response is never ready.
        if (adResponse == null) {
            return false;
        }
        try {
            String url = "";
            List<String> urlList = adResponse.getMultiPicUrls();

            // With three or more multi-picture URLs the first one decides readiness, otherwise the
            // main image URL does; e.g. two multi-picture URLs fall back to getImageUrl.
            if (!CollectionUtils.isEmpty(urlList) && urlList.size() >= 3) {
                url = urlList.get(0);
            } else {
                url = adResponse.getImageUrl();
            }
            File imageDir = CacheUtils.getBaiduCacheDirectory();
            // The image counts as cached when a file named by the MD5 of its URL exists in the
            // Baidu cache directory.
            File imageFile = new File(imageDir, CacheUtils.MD5(url));

            if (LogUtils.DEBUG) LogUtil.i(TAG, "url = " + url);
            if (LogUtils.DEBUG) LogUtil.i(TAG, "path = " + imageFile.getAbsolutePath());

            return imageFile.exists();
        } catch (Exception e) {
            // Any exception while resolving the URL or path is logged and the ad is reported as
            // not ready.
            LogUtils.printException(TAG, e);
        }
        return false;
    }
}

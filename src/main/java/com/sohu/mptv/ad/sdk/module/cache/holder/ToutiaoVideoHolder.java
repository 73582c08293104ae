/*
 * Keeps a bounded cache of video feed ads from the Toutiao feed source for one slot name, and
 * fills it in batches of two ads per request. fillCache tops the cache up to maxCount, counting
 * ads already being fetched through the shared requestList. warmUp preloads a configured number of
 * ads without that tracking. Both pass each returned batch to onHandleAdsLoaded, which filters the
 * ads, wraps them with metadata, caches them and adds to the shared RequestParams counters.
 * Requests are made only in the main process and only when a slot config, a code id and a real
 * request object all exist.
 */
package com.sohu.mptv.ad.sdk.module.cache.holder;

import static com.sohu.mptv.ad.sdk.module.cache.LogUtils.DEBUG;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.sohu.mptv.ad.sdk.module.cache.CacheConfig;
import com.sohu.mptv.ad.sdk.module.cache.CacheEntity;
import com.sohu.mptv.ad.sdk.module.cache.LogUtils;
import com.sohu.mptv.ad.sdk.module.cache.filter.ToutiaoAdFilter;
import com.sohu.mptv.ad.sdk.module.control.adswitch.SPTools;
import com.sohu.mptv.ad.sdk.module.control.cache.CacheMetaData;
import com.sohu.mptv.ad.sdk.module.control.cache.CacheUtils;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.CacheParams;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspProvider;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.IDspBannerRequest;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.NullDspBannerRequest;
import com.sohu.mptv.ad.sdk.module.control.res.CategoryCode;
import com.sohu.mptv.ad.sdk.module.tool.analytics.Analytics;
import com.sohu.mptv.ad.sdk.module.tool.analytics.AnalyticsUtil;
import com.sohu.mptv.ad.sdk.module.tool.analytics.event.third.FillTime;
import com.sohu.mptv.ad.sdk.module.tool.analytics.event.third.FillType;
import com.sohu.mptv.ad.sdk.module.tool.analytics.event.third.RequestParams;
import com.sohu.mptv.ad.sdk.module.tool.analytics.event.third.UnionReturnEvent;
import ad.utils.CollectionUtils;
import com.sohu.mptv.ad.sdk.module.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ToutiaoVideoHolder extends CacheHolder<TTFeedAd> {

    /**
     * Raw slot name without prefix, used as the key for the cache config lookup and for the code
     * id map.
     */
    public String name;
    /**
     * The slot name with a "toutiao" prefix, returned by getTag and stamped on each cached ad's
     * metadata; for slot "x" it is "toutiaox".
     */
    public final String cacheName;

    public static final String TAG = "SOHUSDK:CACHE:ToutiaoVideoHolder ";

    public ToutiaoVideoHolder(int maxCount, String cacheName) {
        // The parent receives TAG plus the unprefixed name, so its tag differs from the one getTag
        // returns.
        super(TAG + cacheName, maxCount);
        this.name = cacheName;
        this.cacheName = "toutiao" + name;
    }

    @Override
    public void fillCache(boolean delayFill) {

        if (CacheUtils.getContext() == null) {
            if (DEBUG) {
                LogUtils.d(TAG, "fillCache() context is NULL!!");
            }
            return;
        }

        if (!AnalyticsUtil.isMainProcess(CacheUtils.getContext())) {
            if (DEBUG) {
                LogUtils.d(TAG, "fillCache() NOT in main process!!");
            }
            return;
        }

        if (DEBUG) LogUtil.i(TAG, "holderTag = " + getTag() + " fillCache()");

        // Only ads already cached count here; warm-up requests still in flight are not in
        // requestList, so they are not counted below either.
        int cacheSize = cache.size();

        if (DEBUG) LogUtil.i(TAG, "cacheSize = " + cacheSize + ", maxCount = " + maxCount);

        if (cacheSize >= maxCount) {
            if (DEBUG) LogUtil.i(TAG, "cache ad is Enough, DO NOTHING");
        } else {
            // 填充的广告量
            final int fillSize = maxCount - cacheSize;

            if (DEBUG) LogUtil.i(TAG, "fill size = " + fillSize);

            // The lock is held for the whole count and request loop, so two fills cannot both see
            // the same in-flight total and over-request. Java monitors are reentrant, so an
            // onStart callback on this thread can still take the lock.
            synchronized (requestList) {

                // 计算正在请求的广告数目
                int requestingAdCount = 0;

                if (DEBUG) LogUtil.i(TAG, "running requestList = " + requestList);

                // Only requests whose onStart has run are in the list, and each reports how many
                // ads it asked for.
                for (IDspBannerRequest dspBannerRequest : requestList) {
                    requestingAdCount += dspBannerRequest.getRequestAdCount();
                }

                if (DEBUG) LogUtil.i(TAG, "running request ad count = " + requestingAdCount);

                // 当前请求的广告数加上缓存的广告的数目大于预期最大数（maxCount），则不再请求
                if (requestingAdCount >= fillSize) {
                    if (DEBUG)
                        LogUtil.i(TAG, "request running ad count is larger than maxCount, DO NOTHING");
                    return;
                }

                // One RequestParams object is shared by every request of this call, so the receive
                // and valid counts from all callbacks add up in it.
                final RequestParams requestParams =
                        new RequestParams(
                                getDspName().name(),
                                getTag(),
                                fillSize);

                final int callCount = getRequestCount(fillSize, 2);

                // 计数
                requestParams.setFillTime(delayFill ? FillTime.delayFill.name() : FillTime.Insufficient.name());
                requestParams.setFillType(FillType.fillCache.name());
                requestParams.setRequestCount(callCount);

                // 获取广告位配置
                final CacheConfig cacheConfig = AdCacheHolder.getInstance().getCacheConfig(name);

                // 获取 adUnitId
                final String codeId = CategoryCode.ADS_TOUTIAO_FEEDAD_MAP.get(name);

                if (DEBUG) {
                    LogUtil.i(TAG, "cacheConfig = " + cacheConfig);
                    LogUtil.i(TAG, "codeId = " + codeId);
                }

                // 请求广告，返回的数据在 OnDataChangedListener 中处理
                int fillCount = fillSize;
                // Each pass asks for two ads, so an odd gap is rounded up. Example: fillSize 3
                // runs the loop at 3 and 1, sending two requests for up to 4 ads. The counter goes
                // down even when the checks below skip the request.
                while (fillCount > 0) {

                    final IDspBannerRequest dspBannerRequest = DspProvider.Dsp.TouTiaoFeed.newBannerRequest();
                    fillCount -= 2;
                    if (cacheConfig != null
                            && !TextUtils.isEmpty(codeId)
                            && dspBannerRequest != null
                            && dspBannerRequest != NullDspBannerRequest.getInstance()) {

                        // 判断是否满足请求广告条件
                        if (!shouldRequestAd(delayFill)) {
                            // A failed check stops all remaining requests of this fill, not just
                            // the current one.
                            break;
                        }

                        final Map<String, Object> extra = new HashMap<>();
                        final CacheParams<TTFeedAd> dspBannerRequestParams =
                                new CacheParams.Builder<TTFeedAd>()
                                        .cacheName(name)
                                        .codeId(codeId)
                                        .expectedCount(2)
                                        .listener(new CacheParams.OnDataChangedListener<TTFeedAd>() {
                                            @Override
                                            public void onStart(IDspBannerRequest request) {
                                                if (DEBUG)
                                                    LogUtil.i(TAG, "onStart() dspBannerRequest = " + request);
                                                synchronized (requestList) {
                                                    // Registering here is what makes this request's ad
                                                    // count visible to later fillCache calls.
                                                    requestList.add(request);
                                                }
                                            }

                                            @Override
                                            public void onSuccess(IDspBannerRequest request, List<TTFeedAd> list) {
                                                if (DEBUG)
                                                    LogUtil.i(TAG, "onSuccess() dspBannerRequest = " + request);
                                                // Ads are cached before the request leaves
                                                // requestList, so a fill started in between still
                                                // counts them as in flight and does not request them
                                                // again.
                                                onHandleAdsLoaded(list, codeId, requestParams);
                                                synchronized (requestList) {
                                                    requestList.remove(request);
                                                }
                                                // Called on error as well as on success, so each
                                                // request sent reports exactly once.
                                                notifyCountDown(requestParams);
                                            }

                                            @Override
                                            public void onError(IDspBannerRequest request) {
                                                if (DEBUG)
                                                    LogUtil.i(TAG, "onError() dspBannerRequest = " + request);
                                                synchronized (requestList) {
                                                    requestList.remove(request);
                                                }
                                                notifyCountDown(requestParams);
                                            }
                                        })
                                        .build();
                        dspBannerRequest.requestAd(CacheUtils.getContext(), extra, dspBannerRequestParams);
                    }
                }
            }
        }
    }

    /**
     * An empty or null list only logs, and the counters in requestParams stay as they were.
     */
    private void onHandleAdsLoaded(final List<TTFeedAd> list, String groupId, final RequestParams requestParams) {
        if (!CollectionUtils.isEmpty(list)) {

            final List<CacheEntity<TTFeedAd>> adList = new ArrayList<>();

            if (DEBUG) LogUtil.i(TAG, "fill list size = " + list.size());

            // A single id is shared by every ad in this batch, so ads fetched together can be
            // grouped later.
            String uuid = UUID.randomUUID() + "";

            int receiveCount = list.size();
            int validCount = 0;
            int blackListHitCount = 0;

            // 遍历当前请求到的广告
            for (int i = 0; i < receiveCount; i++) {

                final TTFeedAd feedAd = list.get(i);

                // Rejected ads are skipped but still count toward receiveCount, so receive minus
                // valid gives the number filtered out.
                if (!ToutiaoAdFilter.isValidVideo(feedAd)) {
                    continue;
                }

                // The index is the ad's position in the returned list, not in adList. Example: if
                // the middle of three ads is rejected, the kept ads get 0 and 2.
                CacheMetaData metaData = new CacheMetaData(System.currentTimeMillis(), groupId, i, getTag(), uuid);
                CacheEntity<TTFeedAd> entity = new CacheEntity<>(feedAd, metaData);

                // A return event is tracked for each ad that passes the filter, before the ad is
                // added to the cache.
                Analytics.getInstance().track(new UnionReturnEvent(entity.getUuid(), entity.getTitle(), entity.getImageUrl(),
                        entity.getAdv(), entity.getCreativeId(), entity.getRequestId(), entity.getCode(), entity.getSource()));

                validCount++;

                adList.add(entity);
            }

            if (DEBUG) LogUtil.i(TAG, "fill cache size = " + adList.size());

            // 请求到的广告加入缓存列表
            cache(adList);

            if (requestParams != null) {
                // Values are added rather than set, because several callbacks of one fill or
                // warm-up share this object.
                requestParams.setReceiveCount(requestParams.getReceiveCount() + receiveCount);
                requestParams.setValidCount(requestParams.getValidCount() + validCount);
                requestParams.setBlackListHit(requestParams.getBlackListHit() + blackListHitCount);
            }

        } else {
            if (DEBUG) LogUtil.i(TAG, "fill list is null");
        }
    }

    @Override
    public DspName getDspName() {
        return DspName.TOUTIAO_FEED;
    }

    @Override
    public String getTag() {
        return cacheName;
    }

    @Override
    public void warmUp(Context context, FillTime fillTime) {
        if (!AnalyticsUtil.isMainProcess(context)) {
            if (DEBUG) {
                LogUtils.d(TAG, "warmUp() NOT in main process!!");
            }
            return;
        }
        if (DEBUG) LogUtil.i(TAG, "holderTag = " + getTag() + " warmUp");

        final CacheConfig cacheConfig = AdCacheHolder.getInstance().getCacheConfig(name);

        if (DEBUG) LogUtil.i(TAG, "cacheConfig = " + cacheConfig);

        final String codeId = CategoryCode.ADS_TOUTIAO_FEEDAD_MAP.get(name);

        // The warm-up size comes from stored settings, not from the gap to maxCount, so it can go
        // past the cache limit.
        final int expectCount = SPTools.getWarmUpVideoAdCount();

        int validCount = getValidCount();

        if (DEBUG)
            LogUtil.i(TAG, "holderTag = " + getTag() + " validCount = " + validCount + ", maxCount = " + maxCount);

        // The test is strictly greater, so a cache holding exactly maxCount valid ads is still
        // warmed. Example: maxCount 4 and validCount 4 still send requests.
        if (validCount > maxCount) {
            if (DEBUG) {
                LogUtil.i(TAG, "holderTag = " + getTag() + " is full, DO NOTHING");
            }
        } else {

            if (DEBUG)
                LogUtil.i(TAG, "codeId = " + codeId + ", expectCount = " + expectCount);

            final RequestParams requestParams = new RequestParams(
                    getDspName().name(),
                    getTag(),
                    expectCount);

            final int callCount = getRequestCount(expectCount, 2);

            // 计数
            requestParams.setFillTime(fillTime.name());
            requestParams.setFillType(FillType.warmUp.name());
            requestParams.setRequestCount(callCount);

            // A count of zero or less skips the loop, and no request is sent.
            int requestWarmUpCount = expectCount;

            // 请求广告，返回的数据在 OnDataChangedListener 中处理
            CacheParams<TTFeedAd> dspBannerRequestParams;
            // Same rounding as fillCache: expectCount 5 sends three requests of two ads each.
            while (requestWarmUpCount > 0) {
                IDspBannerRequest dspBannerRequest = DspProvider.Dsp.TouTiaoFeed.newBannerRequest();
                requestWarmUpCount -= 2;
                if (cacheConfig != null
                        && !TextUtils.isEmpty(codeId)
                        && dspBannerRequest != null
                        && dspBannerRequest != NullDspBannerRequest.getInstance()) {
                    dspBannerRequestParams = new CacheParams.Builder<TTFeedAd>()
                            .cacheName(name)
                            .codeId(codeId)
                            .expectedCount(2)
                            .listener(new CacheParams.OnDataChangedListener<TTFeedAd> () {

                                @Override
                                public void onStart(IDspBannerRequest request) {

                                }

                                @Override
                                public void onSuccess(IDspBannerRequest request, List<TTFeedAd> list) {
                                    onHandleAdsLoaded(list, codeId, requestParams);
                                    notifyCountDown(requestParams);
                                }

                                @Override
                                public void onError(IDspBannerRequest request) {
                                    if (DEBUG) LogUtil.i(TAG, "warm up error");
                                    // Errors still count down, so whatever waits on requestParams
                                    // gets one report for each request.
                                    notifyCountDown(requestParams);
                                }
                            })
                            .build();

                    dspBannerRequest.requestAd(context, new HashMap<String, Object>(), dspBannerRequestParams);
                }
                if (DEBUG) LogUtil.i(TAG, "warmUp dspBannerRequest = " + dspBannerRequest);
                // Logs the count left after the decrement, which is negative after an odd count.
                if (DEBUG) LogUtil.i(TAG, "warmUp expectedCount = " + requestWarmUpCount);
            }
        }
    }

    /**
     * Returns true for any ad, including null, without looking at it.
     */
    public static boolean isResourceReady(TTFeedAd feedAd) {
        return true;
    }
}

/*
 * Keeps a per-slot cache of TTFeedAd objects topped up by sending ad requests of two ads each
 * through the banner request dispatcher. warmUp3 and fillCache3 both look up the slot's cache
 * config and code id, split the wanted amount into requests of two, and give each request a
 * callback. Those callbacks run cacheAds, which filters results into cache entries for addToCache,
 * and then report the shared ThirdCacheInfo. Both entry points stop when not in the main process.
 * Only fillCache3 records in-flight requests in runningRequests, under that list's lock, so its
 * size check counts pending ads as well as cached ones.
 */
package ad.cache;

import ad.analytics.tool.TooKit;
import analytics.event.third.ThirdCacheInfo;
import app.cache.CacheConfig;
import app.cache.CacheEntity;
import app.cache.CacheLog;
import ad.filter.ToutiaoAdFilter;
import ad.config.base.AdSettings;
import ad.config.info.AdCacheInfo;
import ad.config.info.CacheEnvironment;
import ad.config.request.AdRequest;
import ad.utils.CollectionUtils;
import ad.utils.SdkLog;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspProvider;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.IDspBannerRequest;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.NullDspBannerRequest;
import com.sohu.mptv.ad.sdk.module.control.res.CategoryCode;
import com.sohu.mptv.ad.sdk.module.tool.analytics.event.third.FillTime;
import com.sohu.mptv.ad.sdk.module.tool.analytics.event.third.FillType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * One holder per slot id: maxCount caps how many entries fillCache3 tries to keep, and the slot id
 * selects both the cache config and the code id used in every request.
 */
public class ToutiaoFeedHolder extends CacheHolder<TTFeedAd> {
    public static final String TAG = "ADSDK:CACHE:ToutiaoVideoHolder ";

    public String slotId;
    public final String holderTag;

    /**
     * The superclass gets TAG plus the slot id as its tag, and holderTag is also built from the
     * slot id, so holders for different slots log and report under different tags.
     */
    public ToutiaoFeedHolder(int maxCount, String slotId) {
        super(TAG + slotId, maxCount);
        this.slotId = slotId;
        this.holderTag = "toutiao" + slotId;
    }

    @Override
    public String getHolderTag() {
        return holderTag;
    }

    @Override
    public DspName getDspName() {
        return DspName.TOUTIAO_FEED;
    }

    /**
     * Warm-up fill asks for AdSettings' batch size no matter how many ads are cached, unless
     * countValid() exceeds maxCount. Requests carry two ads each, so a batch size of 3 runs the
     * loop twice (3, then 1, then -1) and asks for 4 ads; a size of 0 or less sends none. All
     * callbacks share one info object, so its counts build up over the whole warm-up and each
     * response reports the running total.
     */
    @Override
    public void warmUp3(final Context context, final FillTime time) {
        if (!TooKit.isMainProcess(context)) {
            if (CacheLog.enabled) {
                CacheLog.logDebug(TAG, "warmUp() NOT in main process!!");
            }
            return;
        }

        if (CacheLog.enabled) {
            SdkLog.logInfo(TAG, "holderTag = " + getHolderTag() + " warmUp");
        }
        CacheConfig cacheConfig = AdCacheHolder.getInstance().getConfig(slotId);
        if (CacheLog.enabled) {
            SdkLog.logInfo(TAG, "cacheConfig = " + cacheConfig);
        }

        // This can be null when the slot has no mapping; the loop still runs but sends nothing,
        // because the guard inside it needs a non-empty code id and a config.
        final String codeId = CategoryCode.ADS_TOUTIAO_FEEDAD_MAP.get(slotId);

        final int batchSize = AdSettings.getBatchSize();
        int validCount = countValid();
        if (CacheLog.enabled) {
            SdkLog.logInfo(TAG, "holderTag = " + getHolderTag() + " validCount = " + validCount
                    + ", maxCount = " + maxCount);
        }
        if (validCount > maxCount) {
            if (CacheLog.enabled) {
                SdkLog.logInfo(TAG, "holderTag = " + getHolderTag()
                        + " is full, DO NOTHING");
            }
            return;
        }

        if (CacheLog.enabled) {
            SdkLog.logInfo(TAG, "codeId = " + codeId + ", expectCount = " + batchSize);
        }
        final ThirdCacheInfo info = new ThirdCacheInfo(getDspName().name(), getHolderTag(), batchSize);

        int fetchCount = calcFetchCount(batchSize, 2);
        info.setFillTime(time.name());
        info.setFillType(FillType.warmUp.name());
        info.setFetchCount(fetchCount);
        int expectedCount = batchSize;
        // A new request object is taken on each pass even when the guard below rejects it, and the
        // pass still uses up two of expectedCount.
        while (expectedCount > 0) {
            IDspBannerRequest dspBannerRequest = DspProvider.Dsp.TouTiaoFeed.newBannerRequest();
            expectedCount = expectedCount - 2;
            if (cacheConfig != null && !TextUtils.isEmpty(codeId) && dspBannerRequest != null
                    && dspBannerRequest != NullDspBannerRequest.getInstance()) {
                AdRequest adRequest = new AdRequest.Builder()
                        .setSlotId(slotId)
                        .setCodeId(codeId)
                        .setCount(2)
                        .setCallback(new AdRequest.RequestCallback<TTFeedAd>() {
                            @Override
                            public void onStart(IDspBannerRequest dspBannerRequest) {
                                // 不用加入正在加载的请求中
                            }

                            @Override
                            public void onSuccess(IDspBannerRequest dspBannerRequest, List<TTFeedAd> result) {
                                // Warm-up results go through the same filter and cache path as
                                // fillCache3.
                                cacheAds(result, codeId, info);
                                reportCacheInfo(info);
                            }

                            @Override
                            public void onError(IDspBannerRequest dspBannerRequest) {
                                if (CacheLog.enabled) {
                                    SdkLog.logInfo(TAG, "warm up error");
                                }
                                reportCacheInfo(info);
                            }
                        }).build();
                dspBannerRequest.requestAd(context, new HashMap<String, String>(), adRequest);
            }

            if (CacheLog.enabled) {
                SdkLog.logInfo(TAG, "warmUp dspBannerRequest = " + dspBannerRequest);
                SdkLog.logInfo(TAG, "warmUp expectedCount = " + expectedCount);
            }
        }
    }

    /**
     * Top-up fill asks only for the gap between maxCount and the current cache size. For example,
     * maxCount 10 with 6 cached gives expectedCount 4. If running requests already ask for 4 or
     * more ads it returns; otherwise it requests the full 4 as two requests, without subtracting
     * the running count. fromRetryPolicy only changes the reported fill time and what canFill
     * receives.
     */
    @Override
    public void fillCache3(final boolean fromRetryPolicy) {
        // Requests below use the context held by CacheEnvironment, not a passed-in one, so a
        // missing context ends the fill here.
        if (CacheEnvironment.getContext() == null) {
            if (CacheLog.enabled) {
                CacheLog.logDebug(TAG, "fillCache() context is NULL!!");
            }
            return;
        }
        if (!TooKit.isMainProcess(CacheEnvironment.getContext())) {
            if (CacheLog.enabled) {
                CacheLog.logDebug(TAG, "fillCache() NOT in main process!!");
            }
            return;
        }

        if (CacheLog.enabled) {
            SdkLog.logInfo(TAG, "holderTag = " + getHolderTag() + " fillCache()");
        }
        int cacheSize = cacheList.size();
        if (CacheLog.enabled) {
            SdkLog.logInfo(TAG, "cacheSize = " + cacheSize + ", maxCount = "
                    + maxCount);
        }
        if (cacheSize >= maxCount) {
            if (CacheLog.enabled) {
                SdkLog.logInfo(TAG, "cache ad is Enough, DO NOTHING");
            }
            return;
        }

        // 缓存广告未满时去请求广告
        final int expectedCount = maxCount - cacheSize;
        if (CacheLog.enabled) {
            SdkLog.logInfo(TAG, "fill size = " + expectedCount);
        }
        // Planning and dispatch both run under the runningRequests lock, the same lock the
        // callbacks take to add and remove entries, so callbacks on other threads wait until this
        // loop finishes.
        synchronized (runningRequests) {
            int runningSize = 0;
            if (CacheLog.enabled) {
                SdkLog.logInfo(TAG, "running requestList = " + runningRequests);
            }
            for (IDspBannerRequest request : runningRequests) {
                runningSize += request.getRequestAdCount();
            }
            if (CacheLog.enabled) {
                SdkLog.logInfo(TAG, "running request ad count = " + runningSize);
            }
            if (runningSize >= expectedCount) {
                if (CacheLog.enabled) {
                    SdkLog.logInfo(TAG, "request running ad count is larger than maxCount, DO NOTHING");
                }
                return;
            }

            final ThirdCacheInfo info = new ThirdCacheInfo(getDspName().name(), getHolderTag(), expectedCount);
            int fetchCount = calcFetchCount(expectedCount, 2);
            info.setFillTime((fromRetryPolicy ? FillTime.delayFill : FillTime.Insufficient).name());
            info.setFillType(FillType.fillCache.name());
            info.setFetchCount(fetchCount);
            int count = expectedCount;

            CacheConfig cacheConfig = AdCacheHolder.getInstance().getConfig(slotId);
            // 获取对应cacheConfig的codeId
            final String codeId = CategoryCode.ADS_TOUTIAO_FEEDAD_MAP.get(slotId);
            if (CacheLog.enabled) {
                SdkLog.logInfo(TAG, "cacheConfig = " + cacheConfig);
                SdkLog.logInfo(TAG, "codeId = " + codeId);
            }
            while (count > 0) {
                IDspBannerRequest dspBannerRequest = DspProvider.Dsp.TouTiaoFeed.newBannerRequest();
                count = count - 2;
                if (cacheConfig != null && !TextUtils.isEmpty(codeId) && dspBannerRequest != null
                        && dspBannerRequest != NullDspBannerRequest.getInstance()) {
                    // canFill is checked for each request; when it returns false the method
                    // returns at once, so requests sent in earlier passes stand and the remaining
                    // ones are skipped.
                    if (!canFill(fromRetryPolicy)) {
                        return;
                    }
                    AdRequest adRequest = new AdRequest.Builder()
                            .setSlotId(slotId)
                            .setCodeId(codeId)
                            .setCount(2)
                            .setCallback(new AdRequest.RequestCallback<TTFeedAd>() {
                                @Override
                                public void onStart(IDspBannerRequest dspBannerRequest) {
                                    if (CacheLog.enabled) {
                                        SdkLog.logInfo(TAG, "onStart() dspBannerRequest = " + dspBannerRequest);
                                    }
                                    // Because the request is added in onStart and not before
                                    // requestAd, it counts as running only once the dispatcher
                                    // starts it.
                                    synchronized (runningRequests) {
                                        runningRequests.add(dspBannerRequest);
                                    }
                                }

                                @Override
                                public void onSuccess(IDspBannerRequest dspBannerRequest,
                                                      List<TTFeedAd> result) {
                                    if (CacheLog.enabled) {
                                        SdkLog.logInfo(TAG, "onSuccess() dspBannerRequest = " + dspBannerRequest);
                                    }
                                    cacheAds(result, codeId, info);
                                    // Both success and error remove the request, so later calls do
                                    // not count finished requests in runningSize.
                                    synchronized (runningRequests) {
                                        runningRequests.remove(dspBannerRequest);
                                    }
                                    reportCacheInfo(info);
                                }

                                @Override
                                public void onError(IDspBannerRequest dspBannerRequest) {
                                    if (CacheLog.enabled) {
                                        SdkLog.logInfo(TAG, "onError() dspBannerRequest = " + dspBannerRequest);
                                    }
                                    synchronized (runningRequests) {
                                        runningRequests.remove(dspBannerRequest);
                                    }
                                    reportCacheInfo(info);
                                }
                            }).build();
                    dspBannerRequest.requestAd(CacheEnvironment.getContext(), new HashMap<String, String>(), adRequest);
                }
            }
        }
    }

    // 所有头条广告均视为有效
    public static boolean isValidAd(TTFeedAd ad) {
        return true;
    }

    /**
     * Turns one response into cache entries. Each ad that passes isValidVideoAd gets an
     * AdCacheInfo with the current time, the code id, its index in the response list and one
     * request id shared by the whole response. The index counts rejected ads too, so with three
     * results where the middle one fails, the entries carry indexes 0 and 2. The receive count
     * grows by every result, the valid count only by accepted ones, and the black-list count stays
     * as it is.
     */
    private void cacheAds(List<TTFeedAd> resultList, String codeId, ThirdCacheInfo info) {
        if (!CollectionUtils.isEmpty(resultList)) {
            List<CacheEntity<TTFeedAd>> fillList = new ArrayList<>();
            if (CacheLog.enabled) {
                SdkLog.logInfo(TAG, "fill list size = " + resultList.size());
            }
            int validAdCount = 0;

            String requestId = UUID.randomUUID() + "";
            int resultSize = resultList.size();
            for (int index = 0; index < resultSize; index++) {
                TTFeedAd ad = resultList.get(index);
                if (ToutiaoAdFilter.isValidVideoAd(ad)) {
                    AdCacheInfo adCacheInfo = new AdCacheInfo(System.currentTimeMillis(), codeId,
                            index, getHolderTag(), requestId);
                    CacheEntity<TTFeedAd> cacheEntity = new CacheEntity<>(ad, adCacheInfo);
                    validAdCount++;
                    fillList.add(cacheEntity);
                }
            }
            if (CacheLog.enabled) {
                SdkLog.logInfo(TAG, "fill cache size = " + fillList.size());
            }
            // addToCache is called even when every ad was rejected, in which case it gets an empty
            // list.
            addToCache(fillList);
            if (info != null) {
                info.setReceiveCount(info.getReceiveCount() + resultList.size());
                info.setValidCount(info.getValidCount() + validAdCount);
                info.setBlackListHits(info.getBlackListHits() + 0);
            }
        } else {
            // When CollectionUtils reports the list empty, nothing is cached and info keeps its
            // counts.
            if (CacheLog.enabled) {
                SdkLog.logInfo(TAG, "fill list is null");
            }
        }
    }
}

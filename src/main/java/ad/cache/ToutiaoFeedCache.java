/*
 * Keeps a capped queue of preloaded Toutiao feed ads for one named slot, fetching them two at a
 * time and storing only those that pass the image-ad filter. warmUp and fillCache both look up the
 * slot's code id and cache config, then send requests whose callbacks hand results to
 * handleLoaded. handleLoaded wraps accepted ads in CacheEntity objects and appends them to the
 * inherited cacheQueue. One ThirdCacheInfo per round is shared by all its requests, gathering
 * counts and reported from every callback. fillCache tracks in-flight requests in requestList to
 * limit over-requesting; warm-up requests are not tracked there.
 */
package ad.cache;

import ad.config.cache.AdCacheInfo;
import ad.config.cache.CacheEnvironment;
import ad.config.model.AdConfig;
import ad.config.request.AdRequest;
import ad.filter.ToutiaoAdFilter;
import ad.utils.SdkLog;
import ad.utils.CollectionUtils;
import analytics.AnalyticsUtils;
import analytics.event.third.ThirdCacheInfo;
import app.cache.CacheConfig;
import app.cache.CacheEntity;
import app.cache.CacheLog;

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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * 今日头条大图广告位缓存管理
 *
 */
public class ToutiaoFeedCache extends CacheHolder<TTFeedAd> {
    /**
     * The prefix is joined with the slot name to form the tag passed to the superclass
     * constructor, so each slot's holder is identified separately.
     */
    public static final String TAG = "SOHUSDK:CACHE:ToutiaoImageHolder ";
    /**
     * The slot name is the key for both the cache config lookup and the code id lookup, and is set
     * on every request built here.
     */
    public String name;
    /**
     * Written into each AdCacheInfo and ThirdCacheInfo, so cached entries and fill reports can be
     * traced to this slot's holder.
     */
    public final String holderTag;

    /**
     * maxCount is the size fillCache tops the queue up to, and the limit warmUp compares the valid
     * count against.
     */
    public ToutiaoFeedCache(int maxCount, String name) {
        super(TAG + name, maxCount);
        this.name=name;
        holderTag = "toutiao" + name;
    }

    public String getSlotName() {
        return name;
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
     * 遍历所有广告，统计有效广告的个数
     */
    public synchronized int countValidAds() {
        // Drains the whole queue and re-adds only entries that are neither expired nor invalid, so
        // besides counting, this call permanently drops stale entries. It shares the holder's lock
        // with cacheLoadedAds, so appending a batch cannot interleave with the drain. Example: a
        // queue of 4 with one expired entry returns 3 and leaves 3 queued.
        int count = 0;
        List<CacheEntity<TTFeedAd>> listValid = new ArrayList<>();
        List<CacheEntity<TTFeedAd>> temp = new ArrayList<>();
        while (!cacheQueue.isEmpty()) {
            CacheEntity<TTFeedAd> ttFeedAdCacheEntity = cacheQueue.poll();
            if (ttFeedAdCacheEntity != null && !ttFeedAdCacheEntity.isExpired() && !ttFeedAdCacheEntity.isInvalid()) {
                listValid.add(ttFeedAdCacheEntity);
                temp.add(ttFeedAdCacheEntity);
            }
        }
        count = listValid.size();
        if (CacheLog.enabled) {
            SdkLog.logInfo(TAG, getHolderTag() + " cache valid ads count = " + count);
        }
        // Survivors go back in the order they were polled.
        addAll(temp);
        return count;
    }

    /**
     * 判断当前FeedAd的大图是否被缓存了
     *
     * @return 是否被缓存
     */
    public static boolean isImageCached(TTFeedAd ttFeedAd) {
        //单图大图
        try {
            // An ad without images has no large image to look for, so it counts as not cached.
            if (CollectionUtils.isEmpty(ttFeedAd.getImageList())) {
                if (CacheLog.enabled) {
                    CacheLog.logInfo(TAG, "ttFeedAd is not large image");
                }
                return false;
            }
            // Only the first image is checked. The expected file sits in CacheEnvironment's cache
            // directory under the name derived from the URL, and whether that file exists is the
            // whole test.
            String imageUrl = ttFeedAd.getImageList().get(0).getImageUrl();
            File cacheFolder = CacheEnvironment.getCacheDir();
            File file = new File(cacheFolder, CacheEnvironment.getCacheFileName(imageUrl));
            if (CacheLog.enabled) {
                SdkLog.logInfo(TAG, "url = " + imageUrl);
                SdkLog.logInfo(TAG, "path = " + file.getAbsolutePath());
            }
            return file.exists();
        } catch (Exception e) {
            // Any exception, including the NullPointerException from a null ad, is logged, and the
            // method falls back to reporting not cached.
            CacheLog.logException(TAG, e);
        }
        return false;
    }

    @Override
    public void warmUp(Context context, FillTime fillTime) {
        // Warm-up is limited to the main process; other processes return before any config lookup
        // or request.
        if (!AnalyticsUtils.isMainProcess(context)) {
            if (CacheLog.enabled) {
                CacheLog.logDebug(TAG, "warmUp() NOT in main process!!");
            }
            return;
        }

        if (CacheLog.enabled) {
            SdkLog.logInfo(TAG, "holderTag = " + getHolderTag() + " warmUp");
        }
        CacheConfig cacheConfig = AdCacheHolder.getInstance().getConfig(name);
        if (CacheLog.enabled) {
            SdkLog.logInfo(TAG, "cacheConfig = " + cacheConfig);
        }
        if (CacheLog.enabled) {
            SdkLog.logDebug(TAG, "name = " + name + " warmUp");
        }
        // A slot name missing from the map yields a null code id, which later blocks every send
        // while the loop still runs to the end.
        final String codeId = CategoryCode.ADS_TOUTIAO_FEEDAD_MAP.get(name);

        if (CacheLog.enabled) {
            SdkLog.logDebug(TAG, "codeId = " + codeId + " warmUp");
        }
        // expectedCount is this warm-up's target number of ads, counted down below in steps of
        // two.
        int expectedCount = AdConfig.getWarmUpCount();

        int validAds = getValidCount();
        if (CacheLog.enabled) {
            SdkLog.logInfo(TAG, "holderTag = " + getHolderTag() + " validCount = " + validAds + ", maxCount = " + maxCount);
        }
        // Only a valid count strictly above maxCount skips the warm-up; a holder with exactly
        // maxCount valid ads still fetches more.
        if (validAds > maxCount) {
            //维护有效广告在maxCount以内
            if (CacheLog.enabled) {
                SdkLog.logInfo(TAG, "holderTag = " + getHolderTag() + " is full, DO NOTHING");
            }
            return;
        }
        if (CacheLog.enabled) {
            SdkLog.logInfo(TAG, "codeId = " + codeId + ", expectCount = " + expectedCount);
        }
        // Every callback of this warm-up round captures this one info object, so its receive and
        // valid counts add up over all requests and each reportFill sees the running totals.
        final ThirdCacheInfo cacheInfo = new ThirdCacheInfo(getDspName().name(), getHolderTag(), expectedCount);
        int fetchCount = calcFetchCount(expectedCount, 2);
        cacheInfo.setFillTime(fillTime.name());
        cacheInfo.setFillType(FillType.warmUp.name());
        cacheInfo.setFetchCount(fetchCount);
        // Each pass asks for two ads and subtracts two, so an odd target rounds up: expectedCount
        // 5 runs at 5, 3 and 1, giving three requests for six ads.
        while (expectedCount > 0) {
            // A new request object is created on every pass, even when the checks below then skip
            // sending it.
            IDspBannerRequest dspBannerRequest = DspProvider.Dsp.TouTiaoFeed.newBannerRequest();
            expectedCount -= 2;
            // All four checks must pass before a request is sent. With no config, no code id, or
            // the null-object request, the pass is skipped quietly, but the counter has already
            // dropped, so the loop still ends.
            if (cacheConfig != null && !TextUtils.isEmpty(codeId) && dspBannerRequest != null
                    && dspBannerRequest != NullDspBannerRequest.getInstance()) {
                dspBannerRequest.requestAd(context, new HashMap<>(), new AdRequest.Builder<TTFeedAd>()
                        .setSlotName(name)
                        .setCodeId(codeId)
                        .setAdCount(2)
                        .setCallback(new AdRequest.RequestCallback<TTFeedAd>() {
                            @Override
                            public void onStart(IDspBannerRequest bannerRequest) {
                                if (CacheLog.enabled) {
                                    SdkLog.logInfo(TAG, "warm up onStart");
                                }
                            }

                            @Override
                            public void onSuccess(IDspBannerRequest bannerRequest, List<TTFeedAd> list) {
                                if (CacheLog.enabled) {
                                    SdkLog.logInfo(TAG, "warmUp onSuccess onHandleAdsLoaded");
                                }
                                // Results go through the static helper bound to this holder, which
                                // filters them and appends them under the holder's lock.
                                handleLoaded(ToutiaoFeedCache.this, list, codeId, cacheInfo);
                                reportFill(cacheInfo);
                            }

                            @Override
                            public void onError(IDspBannerRequest bannerRequest) {
                                if (CacheLog.enabled) {
                                    SdkLog.logInfo(TAG, "warm up error");
                                }
                                //失败上报
                                reportFill(cacheInfo);
                            }
                        }).build());
            }
            if (CacheLog.enabled) {
                SdkLog.logInfo(TAG, "warmUp dspBannerRequest = " + dspBannerRequest);
                SdkLog.logInfo(TAG, "warmUp expectedCount = " + expectedCount);
            }
        }
    }

    @Override
    public void fillCache(boolean delay) {
        // The shared context is needed both for the process check and for sending requests;
        // without it nothing is filled.
        Context context = CacheEnvironment.getContext();
        if (context == null) {
            if (CacheLog.enabled) {
                CacheLog.logDebug(TAG, "fillCache() context is NULL!!");
            }
            return;
        }
        if (!AnalyticsUtils.isMainProcess(CacheEnvironment.getContext())) {
            if (CacheLog.enabled) {
                CacheLog.logDebug(TAG, "fillCache() NOT in main process!!");
            }
            return;
        }

        if (CacheLog.enabled) {
            SdkLog.logInfo(TAG, "holderTag = " + getHolderTag() + " fillCache()");
        }
        //获取当前缓存池中广告大小
        int cacheSize = cacheQueue.size();
        if (CacheLog.enabled) {
            SdkLog.logInfo(TAG, "cacheSize = " + cacheSize + ", maxCount = " + maxCount);
        }

        if (cacheSize >= maxCount) {// 如果缓存池已满,则不作任何操作
            if (CacheLog.enabled) {
                SdkLog.logInfo(TAG, "cache ad is Enough, DO NOTHING");
            }
            return;
        }
        //补充大小
        int fillSize = maxCount - cacheSize;
        if (CacheLog.enabled) {
            SdkLog.logInfo(TAG, "fill size = " + fillSize);
        }
        // The lock on requestList is held while in-flight requests are summed and new ones are
        // sent. The callbacks take the same lock to register and unregister themselves.
        synchronized (requestList) {
            int runningRequestAdCount = 0;
            if (CacheLog.enabled) {
                SdkLog.logInfo(TAG, "running requestList = " + requestList);
            }
            for (IDspBannerRequest request : requestList) {
                if (request != null) {
                    runningRequestAdCount += request.getRequestAdCount();
                }
            }
            //获取正在请求的数据是否已经达到最大值
            if (CacheLog.enabled) {
                SdkLog.logInfo(TAG, "running request ad count = " + runningRequestAdCount);
            }
            // In-flight ads only decide whether to go on. With fillSize 4, running requests
            // totalling 4 or more stop here, while 2 in flight still lets the full 4 be requested
            // below.
            if (runningRequestAdCount >= fillSize) {
                //正在请求的广告个数已达到补充大小,不做操作
                if (CacheLog.enabled) {
                    SdkLog.logInfo(TAG, "request running ad count is larger than maxCount, DO NOTHING");
                }
                return;
            }
            final ThirdCacheInfo cacheInfo = new ThirdCacheInfo(getDspName().name(), getHolderTag(), fillSize);
            int fetchCount = calcFetchCount(fillSize, 2);
            // The caller's delay flag picks the fill time, marking either a delayed fill or one
            // triggered by insufficient stock.
            cacheInfo.setFillTime(delay ? FillTime.delayFill.name() : FillTime.Insufficient.name());
            cacheInfo.setFillType(FillType.fillCache.name());
            cacheInfo.setFetchCount(fetchCount);


            CacheConfig cacheConfig = AdCacheHolder.getInstance().getConfig(name);
            final String codeId = CategoryCode.ADS_TOUTIAO_FEEDAD_MAP.get(name);
            if (CacheLog.enabled) {
                SdkLog.logInfo(TAG, "cacheConfig = " + cacheConfig);
                SdkLog.logInfo(TAG, "codeId = " + codeId);
            }

            // This is the same two-at-a-time countdown as warmUp: fillSize 3 sends requests at 3
            // and 1, for four ads in total.
            while (fillSize > 0) {
                IDspBannerRequest dspBannerRequest = DspProvider.Dsp.TouTiaoFeed.newBannerRequest();
                fillSize -= 2;
                if (cacheConfig != null && !TextUtils.isEmpty(codeId) && dspBannerRequest != null
                        && dspBannerRequest != NullDspBannerRequest.getInstance()) {
                    // canFill is checked before each send. A false result abandons the rest of
                    // this round, while requests already sent carry on.
                    if (!canFill(delay)) {
                        return;
                    }
                    dspBannerRequest.requestAd(CacheEnvironment.getContext(), new HashMap<>(), new AdRequest.Builder<TTFeedAd>()
                            .setSlotName(name)
                            .setCodeId(codeId)
                            .setAdCount(2)
                            .setCallback(new AdRequest.RequestCallback<TTFeedAd>() {
                                @Override
                                public void onStart(IDspBannerRequest bannerRequest) {
                                    if (CacheLog.enabled) {
                                        SdkLog.logInfo(TAG, "fillCache onStart() dspBannerRequest = " + bannerRequest);
                                    }
                                    synchronized (requestList) {
                                        // Because it registers in onStart, a request counts toward
                                        // the in-flight total only once it has started. It is
                                        // removed again on success or error.
                                        requestList.add(bannerRequest);
                                    }
                                }

                                @Override
                                public void onSuccess(IDspBannerRequest bannerRequest, List<TTFeedAd> list) {
                                    if (CacheLog.enabled) {
                                        SdkLog.logInfo(TAG, "onSuccess() dspBannerRequest = " + bannerRequest);
                                    }
                                    if (CacheLog.enabled) {
                                        SdkLog.logInfo(TAG, "fillCache onSuccess onHandleAdsLoaded");
                                    }
                                    // Entries are appended first; only then is the request
                                    // unregistered and the round reported.
                                    handleLoaded(ToutiaoFeedCache.this, list, codeId, cacheInfo);
                                    synchronized (requestList) {
                                        requestList.remove(bannerRequest);
                                    }
                                    reportFill(cacheInfo);
                                }

                                @Override
                                public void onError(IDspBannerRequest bannerRequest) {
                                    if (CacheLog.enabled) {
                                        SdkLog.logInfo(TAG, "fillCache onError() dspBannerRequest = " + bannerRequest);
                                    }
                                    synchronized (requestList) {
                                        requestList.remove(bannerRequest);
                                    }
                                    reportFill(cacheInfo);
                                }
                            }).build());
                }
            }
        }
    }

    /**
     * Each ad that passes ToutiaoAdFilter.isValidImageAd for this slot becomes one CacheEntity.
     * All entities from one delivered list share a random batch id and are appended together in a
     * single addAll.
     */
    private synchronized void cacheLoadedAds(List<TTFeedAd> list, String codeId, ThirdCacheInfo thirdCacheInfo) {
        if (!CollectionUtils.isEmpty(list)) {
            List<CacheEntity<TTFeedAd>> fillList = new ArrayList<>();
            if (CacheLog.enabled) {
                SdkLog.logInfo(TAG, "fill list size = " + list.size());
            }
            // One id per delivered list lets the entries of a batch be grouped later.
            String batchId = "" + UUID.randomUUID();
            int validCount = 0;
            for (int index = 0, size = list.size(); index < size; index++) {
                TTFeedAd ttFeedAd = list.get(index);
                if (ToutiaoAdFilter.isValidImageAd(ttFeedAd, name)) {
                    // index is the ad's position in the delivered list, not among accepted ads: if
                    // the first of two ads is rejected, the kept one records index 1.
                    AdCacheInfo adCacheInfo = new AdCacheInfo(System.currentTimeMillis(), codeId, index, getHolderTag(), batchId);
                    CacheEntity<TTFeedAd> cacheEntity = new CacheEntity<>(ttFeedAd, adCacheInfo);
                    validCount++;
                    if (CacheLog.enabled) {
                        SdkLog.logInfo(TAG, "fill download ad image  name: " + name);
                    }
                    fillList.add(cacheEntity);
                }
            }
            if (CacheLog.enabled) {
                SdkLog.logInfo(TAG, "fill cache size = " + fillList.size());
            }
            addAll(fillList);

            // receiveCount grows by every delivered ad and validCount only by accepted ones. For
            // example, 2 delivered with 1 rejected adds 2 and 1.
            if (thirdCacheInfo != null) {
                thirdCacheInfo.setReceiveCount(thirdCacheInfo.getReceiveCount() + list.size());
                thirdCacheInfo.setValidCount(thirdCacheInfo.getValidCount() + validCount);
                thirdCacheInfo.setBlackListHits(thirdCacheInfo.
                        getBlackListHits() + 0);
            }
        } else {
            // An empty delivery leaves both the queue and the round's counts unchanged; the
            // calling callback still reports.
            if (CacheLog.enabled) {
                SdkLog.logInfo(TAG, "fill list is null");
            }
        }
    }

    /**
     * Static entry point used by the request callbacks; it forwards to the given holder's
     * synchronized cacheLoadedAds.
     */
    public static void handleLoaded(ToutiaoFeedCache ToutiaoFeedCache, List<TTFeedAd> list, String codeId, ThirdCacheInfo thirdCacheInfo) {
        ToutiaoFeedCache.cacheLoadedAds(list, codeId, thirdCacheInfo);
    }
}

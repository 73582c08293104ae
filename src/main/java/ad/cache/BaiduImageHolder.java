/*
 * Keeps a per-slot cache of NativeResponse feed ads, filled either by warmUp at a given fill time
 * or by fillCache when the queue drops below maxCount. Both paths split the wanted number of ads
 * into batches of AdConfig.getBatchSize() and issue one BaiDuFeed banner request per batch. Each
 * successful response list goes through cacheAds, which keeps only ads that pass the filter and
 * stores them in the priority queue inherited from CacheHolder. One ThirdCacheInfo record, shared
 * by all batches of a call, collects receive, valid and fetch counts. Only fillCache tracks
 * in-flight requests in runningRequests and is throttled by shouldRequestAd.
 */
package ad.cache;

import adsdk.core.internal.impl.base.module.ad.cache.AdCacheInfo;
import adsdk.core.internal.impl.base.module.ad.cache.CacheEnvironment;
import adsdk.core.internal.impl.base.module.ad.config.AdConfig;
import adsdk.core.internal.impl.base.module.ad.request.AdRequest;
import analytics.AnalyticsUtils;
import analytics.event.third.ThirdCacheInfo;
import app.cache.CacheConfig;
import app.cache.CacheEntity;
import app.cache.CacheLog;
import ad.filter.BaiduAdFilter;
import ad.utils.SdkLog;
import ad.utils.CollectionUtils;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobad.feeds.NativeResponse;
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
 * Each instance serves a single slot, given at construction together with maxCount, the number of
 * ads fillCache tries to keep queued.
 */
public class BaiduImageHolder extends CacheHolder<NativeResponse> {
    public static final String TAG = "ADSDK:CACHE:BaiduImageHolder ";
    /**
     * Key written into every AdCacheInfo and ThirdCacheInfo this holder creates, built as "baidu"
     * followed by slotId, so slot "12" gives "baidu12".
     */
    public final String holderTag;
    public String slotId;

    public BaiduImageHolder(int maxCount, String slotId) {
        // The base-class tag used for logging is TAG plus slotId, which is separate from
        // holderTag.
        super(TAG + slotId, maxCount);
        this.slotId = slotId;
        StringBuilder sb = new StringBuilder();
        sb.append("baidu");
        sb.append(slotId);
        this.holderTag = sb.toString();
    }

    /**
     * Turns one successful response list into cache entries. An ad is kept only if
     * BaiduAdFilter.isBigOrThreePicValid accepts it and its B() is MaterialType.NORMAL. Each kept
     * ad gets an AdCacheInfo stamped with the current time, the request codeId, its index in the
     * list, the holder tag and a UUID. The method is synchronized on the holder, so callbacks from
     * several batches add their entries one call at a time.
     */
    private synchronized void cacheAds(List<NativeResponse> list, String codeId, ThirdCacheInfo thirdCacheInfo) {
        CacheEntity<NativeResponse> entity;
        if (!CollectionUtils.isEmpty(list)) {
            List<CacheEntity<NativeResponse>> imageEntities = new ArrayList<>();
            if (CacheLog.enabled) {
                SdkLog.logInfo(TAG, "fill list size = " + list.size());
            }
            // Generated once per call, so all entries from the same response share this id and
            // differ only by their index.
            String randomUUID = UUID.randomUUID().toString();
            int size = list.size();
            int validAdsCount = 0;
            for (int i = 0; i < size; i++) {
                NativeResponse ad = list.get(i);
                if (BaiduAdFilter.isBigOrThreePicValid(ad) && ad.B() == NativeResponse.MaterialType.NORMAL) {
                    AdCacheInfo cacheInfo = new AdCacheInfo(System.currentTimeMillis(), codeId, i, getHolderTag(), randomUUID);
                    entity = new CacheEntity<>(ad, cacheInfo);
                    validAdsCount++;
                    if (CacheLog.enabled) {
                        SdkLog.logInfo(TAG, "fill download ad image");
                    }
                    imageEntities.add(entity);
                }
            }
            if (CacheLog.enabled) {
                SdkLog.logInfo(TAG, "fill cache size = " + imageEntities.size());
            }
            // addEntities checks expiry and validity again, so an entry counted as valid here can
            // still be left out of the queue.
            addEntities(imageEntities);
            if (thirdCacheInfo != null) {
                // Counts accumulate across every batch of the same warmUp or fillCache call,
                // because all their callbacks share this ThirdCacheInfo. For example, two
                // responses of 3 ads, with 2 and 1 kept, give a receive count of 6 and a valid
                // count of 3.
                thirdCacheInfo.setReceiveCount(thirdCacheInfo.getReceiveCount() + list.size());
                thirdCacheInfo.setValidCount(thirdCacheInfo.getValidCount() + validAdsCount);
                thirdCacheInfo.setBlackListHits(thirdCacheInfo.getBlackListHits() + 0);
            }
        } else if (CacheLog.enabled) {
            SdkLog.logInfo(TAG, "fill list is null");
        }
    }

    public String getSlotId() {
        return slotId;
    }

    @Override
    public String getHolderTag() {
        return holderTag;
    }

    @Override
    public DspName getDspName() {
        return DspName.BAIDU;
    }

    /**
     * Drains the queue, drops null, expired or invalid entries and puts the rest back, so it
     * prunes the cache as well as counting it. validEntities and queueEntities hold the same
     * entries, and the size of the first is returned.
     */
    public synchronized int countValidBaiduAds() {
        List<CacheEntity<NativeResponse>> validEntities;
        List<CacheEntity<NativeResponse>> queueEntities;
        validEntities = new ArrayList<>();
        queueEntities = new ArrayList<>();
        while (!cacheQueue.isEmpty()) {
            CacheEntity<NativeResponse> entity = cacheQueue.poll();
            if (entity != null && !entity.isExpired() && !entity.isInvalid()) {
                validEntities.add(entity);
                queueEntities.add(entity);
            }
        }
        if (CacheLog.enabled) {
            SdkLog.logInfo(TAG, getHolderTag() + " cache valid ads count = " + validEntities.size());
        }
        addEntities(queueEntities);
        return validEntities.size();
    }

    /**
     * Checks whether an image for this response already has a file in CacheEnvironment's cache
     * directory. With three or more entries in x(), the first one is used as the URL; otherwise
     * k() is used, so a list of two URLs falls back to k(). Any exception is logged and reported
     * as not cached.
     */
    public static boolean isImageCached(NativeResponse response) {
        if (response == null) {
            return false;
        }
        try {
            List<String> durls = response.x();
            String imageUrl = (CollectionUtils.isEmpty(durls) || durls.size() < 3) ? response.k() : durls.get(0);
            File tmp = new File(CacheEnvironment.getCacheDir(), CacheEnvironment.getCacheFileName(imageUrl));
            if (CacheLog.enabled) {
                SdkLog.logInfo(TAG, "url = " + imageUrl);
                SdkLog.logInfo(TAG, "path = " + tmp.getAbsolutePath());
            }
            if (tmp.exists()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            CacheLog.logException(TAG, e);
            return false;
        }
    }

    @Override
    public void warmUp(Context context, FillTime fillTime) {
        // Warm-up runs only in the main process; other processes return without sending requests.
        if (!AnalyticsUtils.isMainProcess(context)) {
            if (CacheLog.enabled) {
                CacheLog.logDebug(TAG, "warmUp() NOT in main process!!");
            }
            return;
        }
        if (CacheLog.enabled) {
            SdkLog.logInfo(TAG, "holderTag = " + getHolderTag() + " warmUp()");
        }
        CacheConfig cacheConfig = AdCacheHolder.getInstance().getConfig(slotId);
        if (CacheLog.enabled) {
            SdkLog.logInfo(TAG, "cacheConfig = " + cacheConfig);
        }
        if (CacheLog.enabled) {
            StringBuilder sb = new StringBuilder();
            sb.append("name = ");
            sb.append(slotId);
            sb.append(" warmUp");
            SdkLog.logDebug(TAG, sb.toString());
        }
        // If the map has no entry for this slot, the loop below still counts down its batches but
        // sends no request.
        final String codeId = CategoryCode.ADS_BAIDU_FEED_MAP.get(slotId);
        if (CacheLog.enabled) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("codeId = ");
            sb2.append(codeId);
            sb2.append(" warmUp");
            SdkLog.logDebug(TAG, sb2.toString());
        }
        int expectedCount = AdConfig.getWarmUpCount();
        // This calls the base countValidAds, which also drops expired and invalid entries before
        // counting.
        int currentValidCount = countValidAds();
        if (CacheLog.enabled) {
            SdkLog.logInfo(TAG, "holderTag = " + getHolderTag() + " validCount = " + currentValidCount + ", maxCount = " + maxCount);
        }
        // Returns early only when the valid count is above maxCount. Otherwise the amount
        // requested is AdConfig.getWarmUpCount(), however many ads are already cached.
        if (currentValidCount > maxCount) {
            if (CacheLog.enabled) {
                SdkLog.logInfo(TAG, "holderTag = " + getHolderTag() + " is full, DO NOTHING");
            }
            return;
        }
        // Number of batches: a warm-up count of 5 with a batch size of 2 gives 3 requests. This is
        // recorded as the fetch count, which rollbackFetchCount lowers by one for each answered
        // request.
        int fetchSize = ceilDivide(expectedCount, AdConfig.getBatchSize());
        final ThirdCacheInfo thirdCacheInfo = new ThirdCacheInfo(getDspName().name(), getHolderTag(), expectedCount);
        thirdCacheInfo.setFetchCount(fetchSize);
        thirdCacheInfo.setFillTime(fillTime.name());
        thirdCacheInfo.setFillType(FillType.warmUp.name());
        if (CacheLog.enabled) {
            SdkLog.logInfo(TAG, "holderTag = " + getHolderTag() + " is NOT full, warm up count = " + expectedCount);
            SdkLog.logInfo(TAG, "codeId = " + codeId + ", expectCount = " + expectedCount);
        }
        // expectedCount is reduced by a full batch before the request is checked. A batch skipped
        // for a missing config, codeId or request therefore still uses up its share.
        while (expectedCount > 0) {
            IDspBannerRequest dspBannerRequest = DspProvider.Dsp.BaiDuFeed.newBannerRequest();
            expectedCount -= AdConfig.getBatchSize();
            // A request is sent only when a config exists for the slot, codeId is non-empty, and
            // the provider returned a request other than null or the NullDspBannerRequest
            // instance.
            if (!(cacheConfig == null || TextUtils.isEmpty(codeId) || dspBannerRequest == null || dspBannerRequest == NullDspBannerRequest.getInstance())) {
                AdRequest.Builder<NativeResponse> build = new AdRequest.Builder<NativeResponse>().slotId(slotId).codeId(codeId).count(AdConfig.getBatchSize()).callback(new AdRequest.RequestCallback<NativeResponse>() {
                    @Override
                    public void onStart(IDspBannerRequest request) {
                        if (CacheLog.enabled) {
                            SdkLog.logInfo(BaiduImageHolder.TAG, "warmUp start");
                        }
                    }

                    @Override
                    public void onSuccess(IDspBannerRequest dspBannerRequest, List<NativeResponse> list) {
                        if (CacheLog.enabled) {
                            SdkLog.logInfo(BaiduImageHolder.TAG, "warmUp SUCCESS list = " + list);
                        }
                        // Warm-up requests are never added to runningRequests, so fillCache does
                        // not count them as in flight.
                        BaiduImageHolder.this.cacheAds(list, codeId, thirdCacheInfo);
                        if (CacheLog.enabled) {
                            SdkLog.logInfo(BaiduImageHolder.TAG, "warmUp filled list = " + list);
                        }
                        // Success and error both lower the shared fetch count by one for this
                        // answered batch.
                        BaiduImageHolder.this.rollbackFetchCount(thirdCacheInfo);
                    }

                    @Override
                    public void onError(IDspBannerRequest request) {
                        if (CacheLog.enabled) {
                            SdkLog.logInfo(BaiduImageHolder.TAG, "warmUp error");
                        }
                        BaiduImageHolder.this.rollbackFetchCount(thirdCacheInfo);
                    }
                });
                HashMap hashMap = new HashMap();
                dspBannerRequest.requestAd(context, hashMap, build.build());
            }
            if (CacheLog.enabled) {
                StringBuilder sb3 = new StringBuilder();
                sb3.append("warmUp dspBannerRequest = ");
                sb3.append(dspBannerRequest);
                SdkLog.logInfo(TAG, sb3.toString());
            }
            if (CacheLog.enabled) {
                SdkLog.logInfo(TAG, "warmUp expectedCount = " + expectedCount);
            }
        }
    }

    @Override
    public void fillCache(final boolean isOften) {
        // Like warmUp, fillCache needs an available context and the main process, and silently
        // returns otherwise.
        if (CacheEnvironment.getContext() == null) {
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
        // Uses the raw queue size, which can include expired entries not yet pruned, unlike
        // warmUp's use of countValidAds.
        int cacheSize = cacheQueue.size();
        if (CacheLog.enabled) {
            SdkLog.logInfo(TAG, "cacheSize = " + cacheSize + ", maxCount = " + maxCount);
        }
        if (cacheSize >= maxCount) {
            if (CacheLog.enabled) {
                SdkLog.logInfo(TAG, "cache ad is Enough, DO NOTHING");
            }
            return;
        }
        // Example: maxCount 10 with 4 entries queued gives 6 ads wanted. With a batch size of 3,
        // that is 2 requests and a fetch count of 2.
        int expectedCount = maxCount - cacheSize;
        if (CacheLog.enabled) {
            SdkLog.logInfo(TAG, "fill size = " + expectedCount);
        }
        // The in-flight check, the ThirdCacheInfo setup and every batch send happen while holding
        // runningRequests. The callbacks take the same lock to add and remove requests, so the sum
        // below sees a consistent list.
        synchronized (runningRequests) {
            int runningAdCount = 0;
            if (CacheLog.enabled) {
                SdkLog.logInfo(TAG, "running requestList = " + runningRequests);
            }
            for (IDspBannerRequest request : runningRequests) {
                if (request != null) {
                    runningAdCount += request.getRequestAdCount();
                }
            }
            if (CacheLog.enabled) {
                SdkLog.logInfo(TAG, "running request ad count = " + runningAdCount);
            }
            // Ads still pending from earlier fills are compared with the shortfall, and nothing is
            // requested only when more are pending than missing. For example, 6 missing with two
            // running requests of 3 each gives 6, which is not greater, so 6 more are requested.
            if (runningAdCount > expectedCount) {
                if (CacheLog.enabled) {
                    SdkLog.logInfo(TAG, "request running ad count is larger than maxCount, DO NOTHING");
                }
                return;
            }
            final ThirdCacheInfo thirdCacheInfo = new ThirdCacheInfo(getDspName().name(), getHolderTag(), expectedCount);
            thirdCacheInfo.setFetchCount(ceilDivide(expectedCount, AdConfig.getBatchSize()));
            // A true isOften, as passed by the delayed refill that shouldRequestAd schedules, is
            // recorded as delayFill; otherwise the fill time is Insufficient.
            thirdCacheInfo.setFillTime((isOften ? FillTime.delayFill : FillTime.Insufficient).name());
            thirdCacheInfo.setFillType(FillType.fillCache.name());
            CacheConfig cacheConfig = AdCacheHolder.getInstance().getConfig(slotId);
            final String codeId = CategoryCode.ADS_BAIDU_FEED_MAP.get(slotId);
            if (CacheLog.enabled) {
                SdkLog.logInfo(TAG, "cacheConfig = " + cacheConfig);
                SdkLog.logInfo(TAG, "codeId = " + codeId);
                SdkLog.logInfo(TAG, "cacheFillLimitTime = " + fillLimitTime);
            }
            while (expectedCount > 0) {
                IDspBannerRequest dspBannerRequest = DspProvider.Dsp.BaiDuFeed.newBannerRequest();
                expectedCount -= AdConfig.getBatchSize();
                if (!(cacheConfig == null || TextUtils.isEmpty(codeId) || dspBannerRequest == null || dspBannerRequest == NullDspBannerRequest.getInstance())) {
                    // Each sent batch counts against the fill limit. When shouldRequestAd refuses,
                    // the whole method returns, so the remaining batches of this round are
                    // dropped, not just skipped.
                    if (!shouldRequestAd(isOften)) {
                        return;
                    }
                    AdRequest.Builder<NativeResponse> build = new AdRequest.Builder<NativeResponse>().slotId(slotId).codeId(codeId).count(AdConfig.getBatchSize()).callback(new AdRequest.RequestCallback<NativeResponse>() {
                        @Override
                        public void onStart(IDspBannerRequest request) {
                            if (CacheLog.enabled) {
                                SdkLog.logInfo(BaiduImageHolder.TAG, "fill onStart() dspBannerRequest = " + request);
                            }
                            // A request enters runningRequests only once it has started, and
                            // leaves on success or error; this is the set the in-flight sum above
                            // counts.
                            synchronized (runningRequests) {
                                runningRequests.add(request);
                            }
                        }

                        @Override
                        public void onSuccess(IDspBannerRequest dspBannerRequest, List<NativeResponse> list) {
                            if (CacheLog.enabled) {
                                SdkLog.logInfo(BaiduImageHolder.TAG, "fill onSuccess() dspBannerRequest = " + dspBannerRequest);
                                SdkLog.logInfo(BaiduImageHolder.TAG, "fill onSuccess() list = " + list);
                            }
                            // The ads are cached before the request is removed from
                            // runningRequests, so the request is still counted as in flight while
                            // its ads are being added.
                            BaiduImageHolder.this.cacheAds(list, codeId, thirdCacheInfo);
                            if (CacheLog.enabled) {
                                SdkLog.logInfo(BaiduImageHolder.TAG, "fill onSuccess() filled list = " + list);
                            }
                            synchronized (runningRequests) {
                                runningRequests.remove(dspBannerRequest);
                            }
                            BaiduImageHolder.this.rollbackFetchCount(thirdCacheInfo);
                        }

                        @Override
                        public void onError(IDspBannerRequest dspBannerRequest) {
                            if (CacheLog.enabled) {
                                SdkLog.logInfo(BaiduImageHolder.TAG, "fill onError() dspBannerRequest = " + dspBannerRequest);
                            }
                            synchronized (runningRequests) {
                                runningRequests.remove(dspBannerRequest);
                            }
                            BaiduImageHolder.this.rollbackFetchCount(thirdCacheInfo);
                        }
                    });
                    HashMap hashMap = new HashMap();
                    dspBannerRequest.requestAd(CacheEnvironment.getContext(), hashMap, build.build());
                }
            }
        }
    }
}

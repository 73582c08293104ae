/*
 * Keeps a bounded cache of Toutiao feed ads for one named slot, by fetching them in requests of
 * two ads each and adding the filtered results to the inherited cacheQueue. Two entry points issue
 * fetches: warmUp2 requests a count taken from SwitchPreferences, while fillCache2 requests enough
 * ads to reach maxCount. Both look up the slot's CacheConfig and code id by name and skip issuing
 * a request when either is missing. Successful callbacks pass their ads to onHandleAdsLoaded,
 * which wraps the ads that pass the filter as CacheEntity objects. All requests of one fetch share
 * a single ThirdEventInfo, so its receive and valid counts add up across callbacks.
 */
package ad.cache.holder;

import ad.cache.CacheConfig;
import ad.cache.CacheEntity;
import ad.cache.CacheLogger;
import ad.cache.filter.ToutiaoAdFilter;
import ad.cache2.CacheMetaData;
import ad.cache2.CacheUtils;
import app.ad.config.SwitchPreferences;
import app.ad.request.CacheParams;
import ad.utils.CollectionUtils;
import app.ad.util.Logger2;
import app.analytics.event.third.AdClickEvent;
import app.analytics.event.third.ThirdEventInfo;
import analytics.tracker.AnalyticsTracker;
import analytics.tracker.AnalyticsUtils;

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
 * The generic type is TTFeedAd, so every queued entity wraps one Toutiao feed ad.
 */
public class ToutiaoImageHolder extends CacheHolder<TTFeedAd> {
    public static final String TAG = "SOHUSDK:CACHE:ToutiaoImageHolder ";
    /**
     * Used as the key for the CacheConfig lookup, the code id lookup, the filter and CacheParams;
     * reassigning it later does not update holderTag.
     */
    public String name;
    /**
     * Fixed at construction as "toutiao" plus name, for example "toutiaofeed" for the name "feed".
     */
    public final String holderTag;

    public ToutiaoImageHolder(int maxCount, String name) {
        // The superclass tag joins TAG with name, so log output from the base class names the
        // slot.
        super(TAG + name, maxCount);
        this.name = name;
        this.holderTag = "toutiao" + name;
    }

    @Override
    public DspName getDspName() {
        return DspName.TOUTIAO_FEED;
    }

    @Override
    public String getHolderTag() {
        return holderTag;
    }

    /**
     * Drains cacheQueue fully, drops null, expired and unavailable entries, and puts the rest back
     * through addAds, so the queue is also pruned as a side effect. It is synchronized on the
     * holder, as onHandleAdsLoaded is, so those two never interleave their queue changes.
     */
    public synchronized int countValidAds() {
        List<CacheEntity<TTFeedAd>> validList = new ArrayList<>();
        List<CacheEntity<TTFeedAd>> ts = new ArrayList<>();
        // Polling until empty takes out every entry present, so none is counted twice and none is
        // skipped.
        while (!cacheQueue.isEmpty()) {
            CacheEntity<TTFeedAd> ttFeedAdCacheEntity = cacheQueue.poll();
            if (ttFeedAdCacheEntity != null && !ttFeedAdCacheEntity.isExpired() && !ttFeedAdCacheEntity.isUnavailable()) {
                validList.add(ttFeedAdCacheEntity);
                ts.add(ttFeedAdCacheEntity);
            }
        }
        if (CacheLogger.enabled) {
            Logger2.debug(TAG, getHolderTag() + " cache valid ads count = " + validList.size());
        }
        // Without this the surviving ads would be lost, since polling removed them.
        addAds(ts);
        return validList.size();
    }

    public String getName() {
        return name;
    }

    @Override
    public void warmUp2(final Context context, final FillTime fillTime) {
        // Outside the main process the method returns before any logging of config or any request.
        if (!AnalyticsUtils.isMainProcess(context)) {
            if (CacheLogger.enabled) {
                CacheLogger.warn(TAG, "warmUp() NOT in main process!!");
            }
            return;
        }
        if (CacheLogger.enabled) {
            Logger2.debug(TAG, "holderTag = " + getHolderTag() + " warmUp");
        }

        final CacheConfig cacheConfig = AdCacheHolder.getInstance().getConfig(name);
        if (CacheLogger.enabled) {
            Logger2.debug(TAG,  "cacheConfig = " + cacheConfig);
        }
        if (CacheLogger.enabled) {
            Logger2.info(TAG, "name = " + name + " warmUp");
        }
        final String codeId = CategoryCode.ADS_TOUTIAO_FEEDAD_MAP.get(name);
        if (CacheLogger.enabled) {
            Logger2.info(TAG, "codeId = " + codeId + " warmUp");
        }
        // This preference count, not the free space in the cache, decides how many ads the warm-up
        // asks for.
        int expectedCount = SwitchPreferences.getWarmUpImageAdCount();
        int validCount = pollValidAds();
        if (CacheLogger.enabled) {
            Logger2.debug(TAG, "holderTag = " + getHolderTag() + " validCount = " + validCount + ", maxCount = " + maxCount);
        }
        // Only a count strictly above maxCount stops the warm-up; a count equal to maxCount still
        // fetches.
        if (validCount > maxCount) {
            if (CacheLogger.enabled) {
                Logger2.debug(TAG, "holderTag = " + getHolderTag() + " is full, DO NOTHING");
            }
            return;
        }
        if (CacheLogger.enabled) {
            Logger2.debug(TAG, "codeId = " + codeId + ", expectCount = " + expectedCount);
        }

        // One event object is shared by every request this warm-up issues, so each callback adds
        // to the same totals.
        final ThirdEventInfo eventInfo = new ThirdEventInfo(getDspName().name(), getHolderTag(), expectedCount);

        // Stored as the fetch count of the event; the loop below issues one request for every two
        // expected ads, rounded up.
        int fetchCount = ceilDivide(expectedCount, 2);

        eventInfo.setFillTime(fillTime.name());
        eventInfo.setFillType(FillType.warmUp.name());
        eventInfo.setFetchCount(fetchCount);

        // each request asks for two ads
        while (expectedCount > 0) {
            final IDspBannerRequest dspBannerRequest = DspProvider.Dsp.TouTiaoFeed.newBannerRequest();
            // With an expected count of 5, the loop runs at 5, 3 and 1 and stops at -1, giving
            // three requests of two ads.
            expectedCount -= 2;
            // When the config or code id is missing, or the provider hands back the null-object
            // request, the loop still counts down but sends nothing.
            if (cacheConfig != null && !TextUtils.isEmpty(codeId) && dspBannerRequest != null && dspBannerRequest != NullDspBannerRequest.getInstance()) {
                // Warm-up requests are not added to requestList, so fillCache2 does not count them
                // as in flight.
                dspBannerRequest.requestAd(context, new HashMap<String, String>(), new CacheParams.Builder<TTFeedAd>().setCacheName(name).setCodeId(codeId).setExpectedCount(2).setListener(new CacheParams.BannerListener<TTFeedAd>() {
                    @Override
                    public void onFailed(IDspBannerRequest dspBannerRequest) {
                        if (CacheLogger.enabled) {
                            Logger2.debug(TAG, "warm up onStart");
                        }
                    }

                    @Override
                    public void onSuccess(IDspBannerRequest dspBannerRequest, List<TTFeedAd> ads) {
                        if (CacheLogger.enabled) {
                            Logger2.debug(TAG, "warmUp onSuccess onHandleAdsLoaded");
                        }
                        // Ads are stored before onAdProcessed runs, so the event holds this
                        // batch's counts when it is processed.
                        onHandleAdsLoaded(ads, codeId, eventInfo);
                        onAdProcessed(eventInfo);
                    }

                    @Override
                    public void onTimeout(IDspBannerRequest dspBannerRequest) {
                        if (CacheLogger.enabled) {
                            Logger2.debug(TAG, "warm up error");
                        }
                        // A timeout reports the event with no ads added to it.
                        onAdProcessed(eventInfo);
                    }
                })
                        .build());

            }
            if (CacheLogger.enabled) {
                Logger2.debug(TAG, "warmUp dspBannerRequest = " + dspBannerRequest);
                Logger2.debug(TAG, "warmUp expectedCount = " + expectedCount);
            }

        }
    }

    @Override
    public void fillCache2(boolean useDelay) {
        // Both checks use the shared context from CacheUtils, because this method takes no Context
        // argument.
        if (CacheUtils.getContext() == null) {
            if (CacheLogger.enabled) {
                CacheLogger.warn(TAG, "fillCache() context is NULL!!");
            }
            return;
        }
        if (!AnalyticsUtils.isMainProcess(CacheUtils.getContext())) {
            if (CacheLogger.enabled) {
                CacheLogger.warn(TAG, "fillCache() NOT in main process!!");
            }
            return;
        }
        if (CacheLogger.enabled) {
            Logger2.debug(TAG, "holderTag = " + getHolderTag() + " fillCache()");
        }
        int cacheSize = cacheQueue.size();
        if (CacheLogger.enabled) {
            Logger2.debug(TAG, "cacheSize = " + cacheSize + ", maxCount = " + maxCount);
        }
        // A full queue ends the fill before requestList is locked.
        if (cacheSize >= maxCount) {
            if (CacheLogger.enabled) {
                Logger2.debug(TAG, "cache ad is Enough, DO NOTHING");
            }
            return;
        }
        // For example, maxCount 6 and cacheSize 1 give a fillSize of 5.
        int fillSize = maxCount - cacheSize;
        if (CacheLogger.enabled) {
            Logger2.debug(TAG, "fill size = " + fillSize);
        }

        // The lock is held from counting in-flight ads through issuing new requests, so two
        // concurrent fills see a consistent count. The callbacks take the same lock to remove
        // requests.
        synchronized (requestList) {
            int alreadyExpectCount = 0;
            if (CacheLogger.enabled) {
                Logger2.debug(TAG, "running requestList = " + requestList);
            }
            // Sums the ads already being fetched; null entries are skipped so they do not break
            // the sum.
            for (IDspBannerRequest dspBannerRequest : requestList) {
                if (dspBannerRequest == null) {
                    continue;
                }
                alreadyExpectCount += dspBannerRequest.getRequestAdCount();
            }
            if (CacheLogger.enabled) {
                Logger2.debug(TAG, "running request ad count = " + alreadyExpectCount);
            }

            // With fillSize 5, in-flight requests for 4 ads do not stop the fill, but 6 would.
            // When the fill goes ahead it asks for the whole fillSize, not the gap left after
            // in-flight ads.
            if (alreadyExpectCount >= fillSize) {
                if (CacheLogger.enabled) {
                    Logger2.debug(TAG, "request running ad count is larger than maxCount, DO NOTHING");
                }
                return;
            }

            final ThirdEventInfo eventInfo = new ThirdEventInfo(getDspName().name(), getHolderTag(), fillSize);

            int fetchCount = ceilDivide(fillSize, 2);

            // useDelay only chooses the fill time label here and is also passed to
            // shouldRequestAd.
            eventInfo.setFillTime((useDelay ? FillTime.delayFill : FillTime.Insufficient).name());
            eventInfo.setFillType(FillType.fillCache.name());
            eventInfo.setFetchCount(fetchCount);


            final CacheConfig cacheConfig = AdCacheHolder.getInstance().getConfig(name);
            final String codeId = CategoryCode.ADS_TOUTIAO_FEEDAD_MAP.get(name);
            if (CacheLogger.enabled) {
                Logger2.debug(TAG, "cacheConfig = " + cacheConfig);
                Logger2.debug(TAG, "codeId = " + codeId);
            }
            while (fillSize > 0) {
                final IDspBannerRequest dspBannerRequest = DspProvider.Dsp.TouTiaoFeed.newBannerRequest();
                // A fillSize of 5 gives three requests at 5, 3 and 1, each asking for two ads.
                fillSize -= 2;
                if (cacheConfig != null && !TextUtils.isEmpty(codeId) && dspBannerRequest != null && dspBannerRequest != NullDspBannerRequest.getInstance()) {
                    // A false result ends the whole fill while the lock is held; requests already
                    // added stay in requestList until their callbacks remove them.
                    if (!shouldRequestAd(useDelay)) {
                        return;
                    }
                    // Counted as in flight until one of its callbacks removes it.
                    requestList.add(dspBannerRequest);
                    dspBannerRequest.requestAd(CacheUtils.getContext(), new HashMap<String, String>(), new CacheParams.Builder<TTFeedAd>().setCacheName(name).setCodeId(codeId).setExpectedCount(2).setListener(new CacheParams.BannerListener<TTFeedAd>() {
                        @Override
                        public void onFailed(IDspBannerRequest dspBannerRequest) {
                            if (CacheLogger.enabled) {
                                Logger2.debug(TAG, "fillCache onStart() dspBannerRequest = " + dspBannerRequest);
                            }
                            // Each callback takes the same lock as the counting loop, so a removal
                            // never happens while a fill is summing the list.
                            synchronized (requestList) {
                                requestList.remove(dspBannerRequest);
                            }
                        }

                        @Override
                        public void onSuccess(IDspBannerRequest dspBannerRequest, List<TTFeedAd> ads) {
                            if (CacheLogger.enabled) {
                                Logger2.debug(TAG, "onSuccess() dspBannerRequest = " + dspBannerRequest);
                            }
                            if (CacheLogger.enabled) {
                                Logger2.debug(TAG, "fillCache onSuccess onHandleAdsLoaded");
                            }
                            // Ads are stored before the request leaves requestList, so a fill that
                            // starts in between counts them as in flight rather than missing them.
                            onHandleAdsLoaded(ads, codeId, eventInfo);
                            synchronized (requestList) {
                                requestList.remove(dspBannerRequest);
                            }
                            onAdProcessed(eventInfo);
                        }

                        @Override
                        public void onTimeout(IDspBannerRequest dspBannerRequest) {
                            if (CacheLogger.enabled) {
                                Logger2.debug(TAG, "fillCache onError() dspBannerRequest = " + dspBannerRequest);
                            }
                            synchronized (requestList) {
                                requestList.remove(dspBannerRequest);
                            }
                            onAdProcessed(eventInfo);
                        }
                    })
                            .build());

                }

            }
        }

    }

    /**
     * Returns true only when a file named by the md5 hex of the first image URL exists in the
     * Toutiao cache directory. A null ad, an empty image list or any exception all lead to false.
     */
    public static boolean isImageCached(TTFeedAd ttFeedAd) {
        try {
            if (CollectionUtils.isEmpty(ttFeedAd.getImageList())) {
                if (CacheLogger.enabled) {
                    CacheLogger.debug(TAG, "ttFeedAd is not large image");
                }
                return false;
            }
            // Only the first image is checked; any further images in the list are ignored.
            String url = ttFeedAd.getImageList().get(0).getImageUrl();
            File cacheDirectory = CacheUtils.getToutiaoCacheDirectory();
            File cache = new File(cacheDirectory, CacheUtils.md5Hex(url));
            if (CacheLogger.enabled) {
                Logger2.debug(TAG, "url = " + url);
                Logger2.debug(TAG, "path = " + cache.getAbsolutePath());
            }
            return cache.exists();
        } catch (Exception e) {
            CacheLogger.exception(TAG, e);
        }
        return false;
    }

    /**
     * 处理加载到的广告的汇总方法
     *
     * @param list        广告列表
     * @param curCodeId   广告id
     * @param thirdEventInfo 广告事件详情
     */
    private synchronized void onHandleAdsLoaded(List<TTFeedAd> list, String curCodeId, ThirdEventInfo thirdEventInfo) {
        // An empty or null list returns before any tracking or counting, so the event totals stay
        // unchanged for this callback.
        if (CollectionUtils.isEmpty(list)) {
            if (CacheLogger.enabled) {
                Logger2.debug(TAG, "fill list is null");
            }
            return;
        }
        List<CacheEntity<TTFeedAd>> cacheEntityList = new ArrayList<>();
        if (CacheLogger.enabled) {
            Logger2.debug(TAG, "fill list size = " + list.size());
        }
        // Every ad kept from this one callback shares this batch id.
        String fetchBatchId = "" + UUID.randomUUID();
        int validCount = 0;

        for (int i = 0, size = list.size(); i < size; i++) {
            final TTFeedAd ttFeedAd = list.get(i);
            if (ToutiaoAdFilter.isValidLargeOrSmallImage(ttFeedAd, name)){
                // The index i is the ad's position in the list it arrived in, counting ads the
                // filter dropped. If ad 0 fails and ad 1 passes, the kept ad records index 1.
                CacheMetaData metaData = new CacheMetaData(System.currentTimeMillis(), curCodeId, i, getHolderTag(), fetchBatchId);
                CacheEntity<TTFeedAd> entity = new CacheEntity<>(ttFeedAd, metaData);
                // A tracking event is sent for each ad that passes the filter, before it is added
                // to the cache.
                AnalyticsTracker.getInstance().track(new AdClickEvent(entity.getMetaUuid(), entity.getTitle2(), entity.getImageUrl2(), entity.getBrand(),
                        entity.getMetaValue(), entity.getMetaText(), entity.getMetaKey(), entity.getMetaType()));
                validCount++;
                if (CacheLogger.enabled) {
                    Logger2.debug(TAG, "fill download ad image " + " name: " + name);
                }
                cacheEntityList.add(entity);
            }

        }
        if (CacheLogger.enabled) {
            Logger2.debug(TAG, "fill cache size = " + cacheEntityList.size());
        }

        // Called even when no ad passed the filter, with an empty list.
        addAds(cacheEntityList);

        if (thirdEventInfo != null) {
            // Received counts every ad in the callback, while valid counts only those that passed
            // the filter. For example, 2 received and 1 valid added to earlier totals of 2 and 2
            // give 4 and 3.
            int receiveCount = thirdEventInfo.getReceiveCount() + list.size();
            thirdEventInfo.setReceiveCount(receiveCount);

            int vCount = thirdEventInfo.getValidCount() + validCount;
            thirdEventInfo.setValidCount(vCount);

            // The blacklist count is written back unchanged.
            int blackListHit = thirdEventInfo.getBlackListHit() + 0;
            thirdEventInfo.setBlackListHit(blackListHit);
        }
    }
}

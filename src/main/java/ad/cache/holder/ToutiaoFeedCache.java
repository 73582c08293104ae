/*
 * Caches Toutiao feed ads for one slot and refills the cache in two ways: up front through
 * warmUp2, or when the queue runs short through fillCache2. Both get the slot's code id from
 * CategoryCode.ADS_TOUTIAO_FEEDAD_MAP and its config from AdCacheHolder. They then send requests
 * for two ads each through DspProvider until the wanted count is covered. Successful batches go to
 * fillAds, which filters, wraps and stores them, and successes and timeouts report through
 * onAdProcessed with one ThirdEventInfo shared by every request of that fill. Only fillCache2
 * records in-flight requests in requestList, under that list's monitor, and both paths return
 * early outside the main process.
 */
package ad.cache.holder;

import app.ad.util.Logger2;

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

import ad.cache.CacheConfig;
import ad.cache.CacheEntity;
import ad.cache.CacheLogger;
import ad.cache.filter.ToutiaoAdFilter;
import ad.cache2.CacheMetaData;
import ad.cache2.CacheUtils;
import analytics.tracker.AnalyticsTracker;
import analytics.tracker.AnalyticsUtils;
import app.ad.config.SwitchPreferences;
import app.ad.request.CacheParams;
import ad.utils.CollectionUtils;
import app.analytics.event.third.AdClickEvent;
import app.analytics.event.third.ThirdEventInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class ToutiaoFeedCache extends CacheHolder<TTFeedAd> {
    public static final String LOG_TAG      = "ADSDK:CACHE:ToutiaoVideoHolder ";

    /**
     * Key for both the slot's CacheConfig and its Toutiao code id; it is also part of the log tag
     * and the holder tag.
     */
    public         String           slotId;
    /**
     * Names this holder in logs, analytics and each cached ad's metadata; it is "toutiao" plus
     * slotId, so slotId "42" gives "toutiao42", and it is computed once, so later changes to
     * slotId do not reach it.
     */
    public final   String           holderTag;

    public ToutiaoFeedCache(int maxCount, String slotId) {
        // The log tag carries the slot id so several holders' logs can be told apart; maxCount is
        // the capacity that both fill paths compare against.
        super(LOG_TAG+slotId, maxCount);
        this.slotId = slotId;
        this.holderTag = "toutiao" + slotId;

    }
    @Override
    public String getHolderTag() {
        return holderTag;
    }

    /**
     * Requests the warm-up count set in SwitchPreferences rather than the gap below maxCount.
     * These requests are not added to requestList and skip shouldRequestAd, so fillCache2's
     * in-flight sum does not include them.
     */
    @Override
    public void warmUp2(Context context, FillTime fillTime) {
        if (!AnalyticsUtils.isMainProcess(context)) {
            if (CacheLogger.enabled) CacheLogger.warn(LOG_TAG, "warmUp() NOT in main process!!");
            return;
        }
        if (CacheLogger.enabled) Logger2.debug(LOG_TAG, "holderTag = " + getHolderTag() + " warmUp");

        CacheConfig cacheConfig = AdCacheHolder.getInstance().getConfig(slotId);
        if (CacheLogger.enabled) Logger2.debug(LOG_TAG, "cacheConfig = " + cacheConfig);

        // 该slotId对应的代码位
        String codeId = CategoryCode.ADS_TOUTIAO_FEEDAD_MAP.get(slotId);

        int expectedCount = SwitchPreferences.getWarmUpVideoAdCount();
        // The value returned here is taken as the number of usable ads and is compared with
        // maxCount below.
        int cacheSize = pollValidAds();
        if (CacheLogger.enabled) Logger2.debug(LOG_TAG, "holderTag = " + getHolderTag() + " validCount = " + cacheSize + ", maxCount = " + maxCount);

        // Warm-up stops only when the count is above maxCount; a count equal to maxCount still
        // goes on to request.
        if (cacheSize > maxCount) {
            if (CacheLogger.enabled) Logger2.debug(LOG_TAG, "holderTag = " + getHolderTag() + " is full, DO NOTHING");
            return;
        }
        if (CacheLogger.enabled) Logger2.debug(LOG_TAG, "codeId = " + codeId + ", expectCount = " + expectedCount);
        
        final ThirdEventInfo thirdEventInfo = new ThirdEventInfo(getDspName().name(), getHolderTag(), expectedCount);
        final int oneRequestedCount = ceilDivide(expectedCount, 2);

        thirdEventInfo.setFillTime(fillTime.name());
        thirdEventInfo.setFillType(FillType.warmUp.name());
        thirdEventInfo.setFetchCount(oneRequestedCount);

        // Each pass asks for two ads and subtracts two, so an odd count rounds up: 5 runs passes
        // at 5, 3 and 1, giving three requests for six ads. A setting of zero or below sends
        // nothing.
        while (expectedCount > 0) {
            // A new request object is made on every pass. The condition below skips the send when
            // the config or code id is missing, or when the request is null or the
            // NullDspBannerRequest instance, but the count still drops by two, so the loop ends.
            IDspBannerRequest dspBannerRequest = DspProvider.Dsp.TouTiaoFeed.newBannerRequest();
            expectedCount -= 2;

            // 发起请求
            if (cacheConfig != null && !TextUtils.isEmpty(codeId) && dspBannerRequest != null && dspBannerRequest != NullDspBannerRequest.getInstance()) {
                dspBannerRequest.requestAd(context, new HashMap<>(), new CacheParams.Builder<TTFeedAd>()
                        .setCacheName(slotId)
                        .setCodeId(codeId)
                        .setExpectedCount(2)
                        .setListener(new CacheParams.BannerListener<TTFeedAd>() {
                            @Override
                            public void onFailed(IDspBannerRequest dspBannerRequest) {
                            }

                            @Override
                            public void onSuccess(IDspBannerRequest dspBannerRequest, List<TTFeedAd> list) {
                                // The batch is stored first, so the counts fillAds adds to
                                // thirdEventInfo are already in place when onAdProcessed reports
                                // it.
                                fillAds(list, codeId, thirdEventInfo);
                                onAdProcessed(thirdEventInfo);
                            }

                            @Override
                            public void onTimeout(IDspBannerRequest dspBannerRequest) {
                                if (CacheLogger.enabled) Logger2.debug(LOG_TAG, "warm up error");
                                onAdProcessed(thirdEventInfo);
                            }
                        }).build());
            }
            if (CacheLogger.enabled) Logger2.debug(LOG_TAG, "warmUp dspBannerRequest = " + dspBannerRequest);
            if (CacheLogger.enabled) Logger2.debug(LOG_TAG, "warmUp expectedCount = " + expectedCount);
        }
    }

    /**
     * Tops the queue up to maxCount, taking the gap from cacheQueue.size(). delayFilling only
     * picks the reported FillTime (delayFill or Insufficient) and is passed on to shouldRequestAd.
     */
    @Override
    public void fillCache2(boolean delayFilling) {
        if (CacheUtils.getContext() == null) {
            if (CacheLogger.enabled) CacheLogger.warn(LOG_TAG, "fillCache() context is NULL!!");
            return;
        }
        if (!AnalyticsUtils.isMainProcess(CacheUtils.getContext())) {
            if (CacheLogger.enabled) CacheLogger.warn(LOG_TAG, "fillCache() NOT in main process!!");
            return;
        }
        if (CacheLogger.enabled) Logger2.debug(LOG_TAG, "holderTag = " + getHolderTag() + " fillCache()");

        int cacheSize = cacheQueue.size();
        if (CacheLogger.enabled) Logger2.debug(LOG_TAG, "cacheSize = " + cacheSize + ", maxCount = " + maxCount);
        if (cacheSize >= maxCount) {
            if (CacheLogger.enabled) Logger2.debug(LOG_TAG, "cache ad is Enough, DO NOTHING");
            return;
        }

        // For example, maxCount 6 with 1 cached ad gives a fetchCount of 5.
        int fetchCount = maxCount - cacheSize;
        if (CacheLogger.enabled) Logger2.debug(LOG_TAG, "fill size = " + fetchCount);

        // The lock is held while the in-flight ads are summed and new requests are added, and the
        // callbacks take the same lock to remove theirs, so a removal cannot interleave with the
        // sum or the additions.
        synchronized (requestList) {
            if (CacheLogger.enabled) Logger2.debug(LOG_TAG, "running requestList = " + requestList);
            int runningCount = 0;
            for (IDspBannerRequest dspBannerRequest : requestList) {
                runningCount += dspBannerRequest.getRequestAdCount();
            }
            if (CacheLogger.enabled) Logger2.debug(LOG_TAG, "running request ad count = " + runningCount);
            // Nothing new is sent while running requests already ask for at least the gap. With
            // fetchCount 5 and two running requests of 2 each, 4 < 5, so a new round starts; it
            // asks for 5 again in three two-ad requests.
            if (runningCount >= fetchCount) {
                if (CacheLogger.enabled) Logger2.debug(LOG_TAG, "request running ad count is larger than maxCount, DO NOTHING");
                return;
            }

            final ThirdEventInfo thirdEventInfo = new ThirdEventInfo(getDspName().name(), getHolderTag(), fetchCount);
            final int oneRequestedCount = ceilDivide(fetchCount, 2);

            FillTime fillTime = delayFilling ? FillTime.delayFill : FillTime.Insufficient;

            thirdEventInfo.setFillTime(fillTime.name());
            thirdEventInfo.setFillType(FillType.fillCache.name());
            thirdEventInfo.setFetchCount(oneRequestedCount);

            CacheConfig cacheConfig = AdCacheHolder.getInstance().getConfig(slotId);
            // 该slotId对应的代码位
            final String codeId = CategoryCode.ADS_TOUTIAO_FEEDAD_MAP.get(slotId);
            if (CacheLogger.enabled) Logger2.debug(LOG_TAG, "cacheConfig = " + cacheConfig);
            if (CacheLogger.enabled) Logger2.debug(LOG_TAG, "codeId = " + codeId);

            while (fetchCount > 0) {
                IDspBannerRequest dspBannerRequest = DspProvider.Dsp.TouTiaoFeed.newBannerRequest();
                fetchCount -= 2;

                // 发起请求
                if (cacheConfig != null && !TextUtils.isEmpty(codeId) && dspBannerRequest != null && dspBannerRequest != NullDspBannerRequest.getInstance()) {

                    // A refusal returns from the whole method and leaves this round's earlier
                    // requests in flight; returning also releases the requestList lock.
                    boolean permit = shouldRequestAd(delayFilling);
                    if (!permit) {
                        return;
                    }
                    // Counted as in flight until one of its callbacks removes it.
                    requestList.add(dspBannerRequest);
                    dspBannerRequest.requestAd(CacheUtils.getContext(), new HashMap<>(), new CacheParams.Builder<TTFeedAd>()
                            .setCacheName(slotId)
                            .setCodeId(codeId)
                            .setExpectedCount(2)
                            .setListener(new CacheParams.BannerListener<TTFeedAd>() {
                                @Override
                                public void onFailed(IDspBannerRequest dspBannerRequest) {
                                    if (CacheLogger.enabled) Logger2.debug(LOG_TAG, "onStart() dspBannerRequest = " + dspBannerRequest);
                                    synchronized (requestList) {
                                        requestList.remove(dspBannerRequest);
                                    }
                                }

                                @Override
                                public void onSuccess(IDspBannerRequest dspBannerRequest, List<TTFeedAd> list) {
                                    if (CacheLogger.enabled) Logger2.debug(LOG_TAG, "onSuccess() dspBannerRequest = " + dspBannerRequest);
                                    // Ads are stored before the request is removed, so while
                                    // fillAds runs, a concurrent fillCache2 still counts this
                                    // request's two ads as running.
                                    fillAds(list, codeId, thirdEventInfo);
                                    synchronized (requestList) {
                                        requestList.remove(dspBannerRequest);
                                    }
                                    onAdProcessed(thirdEventInfo);
                                }

                                @Override
                                public void onTimeout(IDspBannerRequest dspBannerRequest) {
                                    if (CacheLogger.enabled) Logger2.debug(LOG_TAG, "onError() dspBannerRequest = " + dspBannerRequest);
                                    synchronized (requestList) {
                                        requestList.remove(dspBannerRequest);
                                    }
                                    onAdProcessed(thirdEventInfo);
                                }
                            }).build());
                }
            }
        }
    }

    /**
     * Keeps the ads that pass ToutiaoAdFilter.isValidVideoAd, wraps each with metadata and hands
     * them all to addAds in one call. It then adds the batch's counts to the shared analytics
     * record; a null or empty batch only logs.
     */
    private void fillAds(List<TTFeedAd> from, String codeId, ThirdEventInfo analyticsInfo) {
        if (!CollectionUtils.isEmpty(from)) {
            List<CacheEntity<TTFeedAd>> to = new ArrayList<>();

            if (CacheLogger.enabled) Logger2.debug(LOG_TAG, "fill list size = " + from.size());

            // One random id is shared by every ad of this batch, which ties them together in their
            // metadata.
            String activateId = ""+UUID.randomUUID();

            int validCount = 0;
            int eliminateCount = 0;
            
            for (int i = 0, size = from.size(); i < size; i++) {
                TTFeedAd ttFeedAd = from.get(i);
                if (ToutiaoAdFilter.isValidVideoAd(ttFeedAd)) {
                    // i is the ad's position in the received list, not in the kept list: if the ad
                    // at index 1 is filtered out, the kept ads carry 0 and 2.
                    CacheMetaData metaData = new CacheMetaData(System.currentTimeMillis(), codeId, i, getHolderTag(), activateId);
                    CacheEntity<TTFeedAd> entity = new CacheEntity<>(ttFeedAd, metaData);

                    AnalyticsTracker.getInstance().track(new AdClickEvent(entity.getMetaUuid(), entity.getTitle2(), entity.getImageUrl2(), entity.getBrand(),
                        entity.getMetaValue(), entity.getMetaText(), entity.getMetaKey(), entity.getMetaType()));
                    validCount++;
                    to.add(entity);
                }
            }

            if (CacheLogger.enabled) Logger2.debug(LOG_TAG, "fill cache size = " + to.size());
            addAds(to);
            // receiveCount grows by every ad received and validCount only by the kept ones, so a
            // batch of 3 with one rejected adds 3 and 2.
            if (analyticsInfo != null) {
                analyticsInfo.setReceiveCount(analyticsInfo.getReceiveCount() + from.size());
                analyticsInfo.setValidCount(analyticsInfo.getValidCount() + validCount);
                analyticsInfo.setBlackListHit(analyticsInfo.getBlackListHit() + eliminateCount);
            }
        } else {
            if (CacheLogger.enabled) Logger2.debug(LOG_TAG, "fill list is null");
        }
    }

    public static boolean isValid(TTFeedAd ad) {
        return true;
    }
    @Override
    public DspName getDspName() {
        return DspName.TOUTIAO_FEED;
    }
}

/*
 * Keeps a per-name cache of Toutiao feed ads whose pictures pass a filter, and fills it through
 * batched requests of two ads each. warmUp and fillCache work the same way: both build one
 * RequestParams for the whole call, start batches until the expected count is used up, and send
 * every batch result to onHandleAdsLoaded. That method wraps the kept ads with metadata, tracks
 * them and caches them. Only fillCache records in-flight requests in the shared requestList, so it
 * can skip filling when running requests already cover the gap. getAvailableCount drops expired or
 * unavailable entries and returns the number left.
 */
package com.sohu.mptv.ad.sdk.module.cache.holder;

import static com.sohu.mptv.ad.sdk.module.cache.LogUtils.DEBUG;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class ToutiaoImageHolder extends CacheHolder<TTFeedAd> {

    /**
     * Log prefix; the constructor appends the holder name to it to form the superclass label.
     */
    public static final String TAG = "SOHUSDK:CACHE:ToutiaoImageHolder ";
    /**
     * Returned by getTag(), so cache metadata and request statistics are keyed by this
     * "toutiao"-prefixed value rather than by the bare name.
     */
    public final String cacheName;
    /**
     * Key for the cache config, for the code-id map in CategoryCode and for the picture filter, so
     * it must match the entries in those maps.
     */
    public String name;

    /**
     * maxCount is the capacity that fillCache fills up to and that warmUp compares the valid count
     * against.
     */
    public ToutiaoImageHolder(int maxCount, String name) {
        super(TAG + name, maxCount);
        this.name = name;
        this.cacheName = "toutiao" + name;
    }

    /**
     * Checks whether the first image of the ad is already on disk under the Toutiao cache
     * directory, with the MD5 of the image URL as the file name.
     */
    public static boolean isResourceReady(TTFeedAd ttFeedAd) {
        try {
            // Ads without images are treated as not ready instead of failing on get(0).
            if (CollectionUtils.isEmpty(ttFeedAd.getImageList())) {
                if (DEBUG) {
                    LogUtils.i(TAG, "ttFeedAd is not large image");
                }
                return false;
            }
            // Only the first image is checked; the other images of a multi-picture ad are ignored.
            TTImage ttImage = ttFeedAd.getImageList().get(0);
            String url = ttImage.getImageUrl();

            File cacheDirectory = CacheUtils.getToutiaoCacheDirectory();
            File file = new File(cacheDirectory, CacheUtils.MD5(url));
            if (DEBUG) {
                LogUtil.i(TAG, "url = " + url);
                LogUtil.i(TAG, "path = " + file.getAbsolutePath());
            }
            return file.exists();
        } catch (Exception e) {
            // Any exception, such as a null ad or null URL, is logged and reported as not ready,
            // so callers never have to catch.
            LogUtils.printException(TAG, e);
            return false;
        }
    }

    @Override
    public DspName getDspName() {
        return DspName.TOUTIAO_FEED;
    }

    public String getName() {
        return name;
    }

    @Override
    public String getTag() {
        return cacheName;
    }

    /**
     * Preloads ads at the given fill time without checking or recording in-flight requests, so
     * calls made one after another can overlap.
     */
    @Override
    public void warmUp(final Context context, final FillTime fillTime) {
        // Requests are only made from the main process; other processes return without changing
        // the cache.
        if (!AnalyticsUtil.isMainProcess(context)) {
            if (DEBUG) {
                LogUtils.d(TAG, "warmUp() NOT in main process!!");
            }
            return;
        }

        if (DEBUG) {
            LogUtil.i(TAG, "holderTag = " + getTag() + " warmUp");
        }

        final RequestParams requestParams;

        CacheConfig cacheConfig = AdCacheHolder.getInstance().getCacheConfig(name);

        if (DEBUG) {
            LogUtil.i(TAG, "cacheConfig = " + cacheConfig);
        }

        if (DEBUG) {
            LogUtil.d(TAG, "name = " + name + " warmUp");
        }

        // Missing from the map means a null codeId, which makes the guard in the loop skip every
        // batch.
        final String codeId = CategoryCode.ADS_TOUTIAO_FEEDAD_MAP.get(name);

        if (DEBUG) {
            LogUtil.d(TAG, "codeId = " + codeId + " warmUp");
        }

        // The warm-up size comes from stored settings and does not depend on how many slots are
        // free.
        int expectedCount = SPTools.getWarmUpImageAdCount();

        int validCount = getValidCount();

        if (DEBUG) {
            LogUtil.i(TAG, "holderTag = " + getTag() + " validCount = " +
                    validCount + ", maxCount = " + maxCount);
        }

        // The check is strict, so a holder whose valid count equals maxCount still warms up.
        if (validCount > maxCount) {
            if (DEBUG) {
                LogUtil.i(TAG, "holderTag = " + getTag() + " is full, DO NOTHING");
            }
            return;
        }

        if (DEBUG) {
            LogUtil.i(TAG, "codeId = " + codeId + ", expectCount = " + expectedCount);
        }

        // This one object is captured by every batch callback, so the receive and valid counts
        // from all batches add up in it.
        requestParams = new RequestParams(getDspName().name(), getTag(), expectedCount);
        int requestCount = getRequestCount(expectedCount, 2);
        requestParams.setFillTime(fillTime.name());
        requestParams.setFillType(FillType.warmUp.name());
        requestParams.setRequestCount(requestCount);

        // Each pass asks for two ads and subtracts two, so an odd count rounds up: an
        // expectedCount of 5 runs at 5, 3 and 1 and starts three requests for six ads.
        while (expectedCount > 0) {
            IDspBannerRequest dspBannerRequest = DspProvider.Dsp.TouTiaoFeed.newBannerRequest();
            expectedCount -= 2;

            // If the guard fails, the loop still counts down but sends nothing; a null-object
            // request from the provider is treated the same as null.
            if (cacheConfig != null
                    && !TextUtils.isEmpty(codeId)
                    && dspBannerRequest != null
                    && dspBannerRequest != NullDspBannerRequest.getInstance()) {
                dspBannerRequest.requestAd(context, new HashMap<>(),
                        new CacheParams.Builder<TTFeedAd>()
                                .cacheName(name)
                                .codeId(codeId)
                                .expectedCount(2)
                                .listener(new CacheParams.OnDataChangedListener<TTFeedAd>() {

                                    @Override
                                    public void onStart(IDspBannerRequest dspBannerRequest) {
                                        if (DEBUG) {
                                            LogUtil.i(TAG, "warm up onStart");
                                        }
                                    }

                                    @Override
                                    public void onSuccess(IDspBannerRequest dspBannerRequest, List<TTFeedAd> ttFeedAds) {
                                        if (DEBUG) {
                                            LogUtil.i(TAG, "warmUp onSuccess onHandleAdsLoaded");
                                        }
                                        // Results are cached before the countdown is signalled, so
                                        // anything waiting on it sees the new entries.
                                        onHandleAdsLoaded(ttFeedAds, codeId, requestParams);
                                        notifyCountDown(requestParams);
                                    }

                                    @Override
                                    public void onError(IDspBannerRequest dspBannerRequest) {
                                        if (DEBUG) {
                                            LogUtil.i(TAG, "warm up error");
                                        }
                                        notifyCountDown(requestParams);
                                    }
                                })
                                .build());
            }

            if (DEBUG) {
                LogUtil.i(TAG, "warmUp dspBannerRequest = " + dspBannerRequest);
                LogUtil.i(TAG, "warmUp expectedCount = " + expectedCount);
            }
        }
    }

    /**
     * Synchronized on the holder, like getAvailableCount, so a batch arriving while the cache is
     * being drained and re-filled cannot interleave with it.
     */
    private synchronized void onHandleAdsLoaded(List<TTFeedAd> ads, String codeId, RequestParams requestParams) {
        if (!CollectionUtils.isEmpty(ads)) {
            List<CacheEntity<TTFeedAd>> list = new ArrayList<CacheEntity<TTFeedAd>>();

            if (DEBUG) {
                LogUtil.i(TAG, "fill list size = " + ads.size());
            }
            // One batch id is shared by all ads from this single callback, which lets cached
            // entries be grouped by response.
            String batchid = UUID.randomUUID() + "";
            int validCount = 0;

            for (int i = 0, size = ads.size(); i < size; i++) {
                TTFeedAd ttFeedAd = ads.get(i);
                // Ads that fail the picture filter are neither tracked nor cached, but they still
                // count toward the received total below.
                if (ToutiaoAdFilter.isValidBigOrSmallOrMixPicture(ttFeedAd, name)) {
                    // The index is the position in the returned list, not in the kept list, so
                    // with ads 0 and 2 kept the indexes are 0 and 2.
                    CacheMetaData metaData = new CacheMetaData(System.currentTimeMillis(), codeId, i, getTag(), batchid);
                    CacheEntity<TTFeedAd> entity = new CacheEntity<TTFeedAd>(ttFeedAd, metaData);

                    UnionReturnEvent event = new UnionReturnEvent(entity.getUuid(), entity.getTitle(), entity.getImageUrl(), entity.getAdv(),
                            entity.getCreativeId(), entity.getRequestId(), entity.getCode(), entity.getSource());
                    Analytics.getInstance().track(event);

                    validCount++;

                    if (DEBUG) {
                        LogUtil.i(TAG, "fill download ad image  name: " + name);
                    }

                    list.add(entity);
                }
            }

            if (DEBUG) {
                LogUtil.i(TAG, "fill cache size = " + list.size());
            }

            // Called even when every ad was filtered out, in which case the list passed is empty.
            cache(list);

            // For example, a batch of 2 with 1 kept adds 2 to the received count and 1 to the
            // valid count of the shared params.
            if (requestParams != null) {
                requestParams.setReceiveCount(requestParams.getReceiveCount() + ads.size());
                requestParams.setValidCount(requestParams.getValidCount() + validCount);
                requestParams.setBlackListHit(requestParams.getBlackListHit() + 0);
            }
        } else {
            // An empty or null result leaves the shared counts unchanged.
            if (DEBUG) {
                LogUtil.i(TAG, "fill list is null");
            }
        }
    }

    /**
     * Tops the cache up to maxCount, marking the fill as delayFill or Insufficient depending on
     * isDelayFill, and registers each started request in requestList.
     */
    @Override
    public void fillCache(boolean isDelayFill) {
        Context context = CacheUtils.getContext();
        // The context comes from CacheUtils rather than from a parameter, so filling does nothing
        // until a context is available there.
        if (context == null) {
            if (DEBUG) {
                LogUtils.d(TAG, "fillCache() context is NULL!!");
            }
            return;
        } else if (!AnalyticsUtil.isMainProcess(context)) {
            if (DEBUG) {
                LogUtils.d(TAG, "fillCache() NOT in main process!!");
            }
            return;
        }

        if (DEBUG) {
            LogUtil.i(TAG, "holderTag = " + getTag() + " fillCache()");
        }

        final RequestParams requestParams;

        int size = cache.size();

        if (DEBUG) {
            LogUtil.i(TAG, "cacheSize = " + size + ", maxCount = " + maxCount);
        }

        // The raw queue size is used here, so expired entries still in the queue count as filled
        // slots.
        if (size >= maxCount) {
            if (DEBUG) {
                LogUtil.i(TAG, "cache ad is Enough, DO NOTHING");
            }
            return;
        }

        // For example, with maxCount 6 and 1 cached entry the gap is 5.
        int expectedCount = maxCount - size;

        if (DEBUG) {
            LogUtil.i(TAG, "fill size = " + expectedCount);
        }

        int count = 0;
        // The lock is held while requests are started; because Java monitors are reentrant, an
        // onStart callback run on the same thread can still take it.
        synchronized (requestList) {
            if (DEBUG) {
                LogUtil.i(TAG, "running requestList = " + requestList);
            }

            for (IDspBannerRequest request : requestList) {
                if (request != null) {
                    count += request.getRequestAdCount();
                }
            }

            if (DEBUG) {
                LogUtil.i(TAG, "running request ad count = " + count);
            }

            // Filling is skipped only when the ads already being requested cover the whole gap;
            // otherwise the full gap, not the remainder, is requested again.
            if (count >= expectedCount) {
                if (DEBUG) {
                    LogUtil.i(TAG, "request running ad count is larger than maxCount, DO NOTHING");
                }
                return;
            }

            requestParams = new RequestParams(getDspName().name(), getTag(), expectedCount);
            int requestCount = getRequestCount(expectedCount, 2);
            requestParams.setFillTime(isDelayFill ? FillTime.delayFill.name() : FillTime.Insufficient.name());
            requestParams.setFillType(FillType.fillCache.name());
            requestParams.setRequestCount(requestCount);

            CacheConfig cacheConfig = AdCacheHolder.getInstance().getCacheConfig(name);

            if (DEBUG) {
                LogUtil.i(TAG, "cacheConfig = " + cacheConfig);
            }

            //code map
            final String codeId = CategoryCode.ADS_TOUTIAO_FEEDAD_MAP.get(name);

            if (DEBUG) {
                LogUtil.i(TAG, "codeId = " + codeId);
            }

            // As in warmUp, batches are two ads each, so a gap of 5 starts three requests.
            while (expectedCount > 0) {
                IDspBannerRequest dspBannerRequest = DspProvider.Dsp.TouTiaoFeed.newBannerRequest();
                expectedCount = expectedCount - 2;
                if (cacheConfig != null
                        && !TextUtils.isEmpty(codeId)
                        && dspBannerRequest != null
                        && dspBannerRequest != NullDspBannerRequest.getInstance()) {
                    // A refusal returns from the whole method, which also abandons any batches not
                    // yet started.
                    if (!shouldRequestAd(isDelayFill)) {
                        return;
                    }
                    dspBannerRequest.requestAd(context, new HashMap<>(),
                            new CacheParams.Builder<TTFeedAd>()
                                    .cacheName(name)
                                    .codeId(codeId)
                                    .expectedCount(2)
                                    .listener(new CacheParams.OnDataChangedListener<TTFeedAd>() {
                                        @Override
                                        public void onStart(IDspBannerRequest request) {
                                            if (DEBUG) {
                                                LogUtil.i(TAG, "fillCache onStart() dspBannerRequest = " + request);
                                            }
                                            // Registered on start so that a later fillCache call
                                            // counts this request's ads as in flight.
                                            synchronized (requestList) {
                                                requestList.add(request);
                                            }
                                        }

                                        @Override
                                        public void onSuccess(IDspBannerRequest request, List<TTFeedAd> ads) {
                                            if (DEBUG) {
                                                LogUtil.i(TAG, "onSuccess() dspBannerRequest = " + request);
                                            }
                                            if (DEBUG) {
                                                LogUtil.i(TAG, "fillCache onSuccess onHandleAdsLoaded");
                                            }
                                            onHandleAdsLoaded(ads, codeId, requestParams);
                                            synchronized (requestList) {
                                                // Removed after the results are cached, so the ads
                                                // are never both uncounted as in flight and missing
                                                // from the cache.
                                                requestList.remove(request);
                                            }
                                            notifyCountDown(requestParams);
                                        }

                                        @Override
                                        public void onError(IDspBannerRequest request) {
                                            if (DEBUG) {
                                                LogUtil.i(TAG, "fillCache onError() dspBannerRequest = " + request);
                                            }
                                            synchronized (requestList) {
                                                // Failed requests are removed as well, so they stop
                                                // counting toward the in-flight total.
                                                requestList.remove(request);
                                            }
                                            notifyCountDown(requestParams);
                                        }
                                    })
                                    .build());
                }
            }
        }
    }

    // 返回可用count
    public synchronized int getAvailableCount() {
        // Rebuilds the cache from scratch: every entry is polled out, and only the ones still
        // usable go back in.
        List<CacheEntity<TTFeedAd>> valid = new ArrayList<CacheEntity<TTFeedAd>>();
        List<CacheEntity<TTFeedAd>> used = new ArrayList<CacheEntity<TTFeedAd>>();
        // Draining fully means that expired, unavailable or null entries are dropped from the
        // cache for good, not just left out of the count.
        while (!cache.isEmpty()) {
            CacheEntity<TTFeedAd> entity = cache.poll();
            if (entity != null && !entity.isExpired() && !entity.isNotAvailable()) {
                valid.add(entity);
                used.add(entity);
            }
        }
        if (DEBUG) {
            LogUtil.i(TAG, getTag() + " cache valid ads count = " + valid.size());
        }

        // The kept entries go back through cache() in their polled order; an empty cache gives 0
        // and an empty list.
        cache(used);
        return valid.size();
    }
}

/*
 * Keeps a per-slot cache of NativeResponse feed ads and refills it through banner requests, while
 * the CacheHolder base class holds the queue and serves ads from it. fillCache2 works out how many
 * ads are missing against maxCount and subtracts the ads already in flight in requestList. It then
 * sends requests in batches of the per-request count from preferences, and shouldRequestAd gates
 * each one. warmUp2 requests a count taken from preferences, without that gate and without
 * tracking its requests. On success, both paths pass responses to cacheResponses, which keeps the
 * entries that pass the image and material checks, tags each batch with shared metadata and adds
 * them to the priority queue. Each path shares one ThirdEventInfo whose fetch count the callbacks
 * count down before it is reported.
 */
package ad.cache.holder;

import ad.cache.CacheConfig;
import ad.cache.CacheEntity;
import ad.cache.CacheLogger;
import ad.cache.filter.BaiduAdFilter;
import ad.cache2.CacheMetaData;
import ad.cache2.CacheUtils;
import app.ad.config.SwitchPreferences;
import app.ad.request.CacheParams;
import ad.utils.CollectionUtils;
import com.sohu.mptv.ad.sdk.module.util.LogUtil;
import app.analytics.event.third.ThirdEventInfo;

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

import analytics.tracker.AnalyticsUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public class BaiduImageHolder extends CacheHolder<NativeResponse> {

    /**
     * Slot name used as the key for the cache config, as the key into
     * CategoryCode.ADS_BAIDU_FEED_MAP for the code id, and as the cache name on each request.
     */
    private String slotId;
    /**
     * Fixed at construction as "baidu" plus the slot id; it labels log lines, event reports and
     * the metadata of every cached entity.
     */
    private final String holderTag;

    private static final String TAG = "SOHUSDK:CACHE:BaiduImageHolder ";

    /**
     * maxCount is both the fill target and the initial capacity of the base queue, so it must be
     * at least 1 or the PriorityBlockingQueue constructor throws.
     */
    public BaiduImageHolder(int maxCount, String slotId) {
        super(TAG+slotId, maxCount);
        this.slotId = slotId;
        this.holderTag = "baidu"+slotId;
    }

    @Override
    public DspName getDspName() {
        return DspName.BAIDU;
    }

    @Override
    public String getHolderTag() {
        return holderTag;
    }

    /**
     * Drains the whole queue under the holder lock, keeps only entries that are non-null, not
     * expired and not unavailable, then re-adds them. The return value is how many survived, so
     * stale entries are purged as a side effect of counting.
     */
    public synchronized int countValidAds() {
        List<CacheEntity<NativeResponse>> tempList = new ArrayList<>();
        List<CacheEntity<NativeResponse>> adList = new ArrayList<>();
        // clear invalid ads
        while (!cacheQueue.isEmpty()) {
            CacheEntity<NativeResponse> ad = cacheQueue.poll();
            if (ad == null || ad.isExpired() || ad.isUnavailable()) continue;
            tempList.add(ad);
            adList.add(ad);
        }
        if (CacheLogger.enabled)
            LogUtil.d(TAG, getHolderTag() + " cache valid ads count = " + tempList.size());

        // Re-adding restores the queue; without it, counting would empty the cache.
        addAds(adList);
        return tempList.size();
    }

    public String getSlotId() {
        return slotId;
    }

    @Override
    public void fillCache2(final boolean isDelay) {
        // Requests need an application context, so filling is skipped entirely until CacheUtils
        // has one.
        if (CacheUtils.getContext() == null) {
            if (CacheLogger.enabled)
                CacheLogger.warn(TAG, "fillCache() context is NULL!!");
            return;
        }

        // Filling runs only in the main process, so other processes of the app never start their
        // own requests.
        if (!AnalyticsUtils.isMainProcess(CacheUtils.getContext())) {
            if (CacheLogger.enabled)
                CacheLogger.warn(TAG, "fillCache() NOT in main process!!");
            return;
        }

        if (CacheLogger.enabled)
            LogUtil.d(TAG, "holderTag = " + getHolderTag() + " fillCache()");

        // The raw queue size still includes expired or unavailable entries, because nothing is
        // purged before this check.
        int cacheSize = cacheQueue.size();
        if (CacheLogger.enabled)
            LogUtil.d(TAG, "cacheSize = " + cacheSize + ", maxCount = " + maxCount);
        if (cacheSize >= maxCount) { // cache is Enough
            if (CacheLogger.enabled) LogUtil.d(TAG, "cache ad is Enough, DO NOTHING");
            return;
        }

        // Example: maxCount 6 with 2 cached gives fillCount 4.
        int fillCount = maxCount - cacheSize;
        if (CacheLogger.enabled) LogUtil.d(TAG, "fill size = " + fillCount);

        // requestList is shared with the callbacks below and with the base class, and it is an
        // ArrayList, so every read and write happens while holding its monitor.
        synchronized (requestList) {
            int requestingAdCount = 0;
            if (CacheLogger.enabled) LogUtil.d(TAG, "running requestList = " + requestList);
            for (IDspBannerRequest dspBannerRequest : requestList) {
                if (dspBannerRequest != null) {
                    requestingAdCount += dspBannerRequest.getRequestAdCount();
                }
            }

            if (CacheLogger.enabled)
                LogUtil.d(TAG, "running request ad count = " + requestingAdCount);

            // Ads already being fetched are compared with the gap; for example, fillCount 4 with
            // two in-flight requests of 3 each (6) returns without requesting more. An equal count
            // still proceeds.
            if (requestingAdCount > fillCount) {
                if (CacheLogger.enabled)
                    LogUtil.d(TAG, "request running ad count is larger than maxCount, DO NOTHING");
                return;
            }

            // report
            final ThirdEventInfo fillEventInfo = new ThirdEventInfo(getDspName().name(), getHolderTag(), fillCount);
            // Example: fillCount 4 with 3 ads per request gives ceilDivide 2, so the report waits
            // for two callbacks.
            int times = ceilDivide(fillCount, SwitchPreferences.getBaiduAdCountPerRequest());
            fillEventInfo.setFetchCount(times);
            fillEventInfo.setFillTime(isDelay? FillTime.delayFill.name() : FillTime.Insufficient.name());
            fillEventInfo.setFillType(FillType.fillCache.name());

            // get config and codeId
            final CacheConfig cacheConfig = AdCacheHolder.getInstance().getConfig(slotId);
            final String codeId = CategoryCode.ADS_BAIDU_FEED_MAP.get(slotId);
            if (CacheLogger.enabled) {
                LogUtil.d(TAG, "cacheConfig = " + cacheConfig);
                LogUtil.d(TAG, "codeId = " + codeId);
                LogUtil.d(TAG, "cacheFillLimitTime = " + cacheFillLimitTime);
            }

            // Each pass consumes one batch whether or not a request is sent; with fillCount 4 and
            // batch 3 the loop runs twice (4 to 1 to -2).
            while (fillCount > 0) {
                IDspBannerRequest dspBannerRequest = DspProvider.Dsp.BaiDuFeed.newBannerRequest();
                fillCount -= SwitchPreferences.getBaiduAdCountPerRequest();
                // A request is sent only when the slot has a config and a code id and the provider
                // returned a real request rather than the NullDspBannerRequest sentinel; otherwise
                // the batch is simply skipped.
                if (cacheConfig != null && !TextUtils.isEmpty(codeId)
                        && dspBannerRequest != null && dspBannerRequest != NullDspBannerRequest.getInstance()) {

                    // Check should request ads
                    if (!shouldRequestAd(isDelay)) {
                        break;
                    }

                    // Counted as in flight until one of its callbacks removes it.
                    requestList.add(dspBannerRequest);
                    // Each request asks for exactly one batch, read from preferences again at this
                    // point.
                    dspBannerRequest.requestAd(CacheUtils.getContext(), new HashMap<String, String>(),
                            new CacheParams.Builder<NativeResponse>()
                                    .setCacheName(slotId)
                                    .setCodeId(codeId)
                                    .setExpectedCount(SwitchPreferences.getBaiduAdCountPerRequest())
                                    .setListener(new CacheParams.BannerListener<NativeResponse>() {
                                        // 自定义播贴监听器
                                        @Override
                                        public void onFailed(IDspBannerRequest dspBannerRequest) {
                                            if (CacheLogger.enabled)
                                                LogUtil.d(TAG, "fill onStart() dspBannerRequest = " + dspBannerRequest);
                                            // Dropping the request stops it counting toward
                                            // requestingAdCount on the next fill. This callback
                                            // does not touch the event's fetch count.
                                            synchronized (requestList) {
                                                requestList.remove(dspBannerRequest);
                                            }
                                        }

                                        @Override
                                        public void onSuccess(IDspBannerRequest dspBannerRequest, List<NativeResponse> list) {
                                            if (CacheLogger.enabled) {
                                                LogUtil.d(TAG, "fill onSuccess() dspBannerRequest = " + dspBannerRequest);
                                                LogUtil.d(TAG, "fill onSuccess() list = " + list);
                                            }

                                            // Responses are filtered and queued before the request
                                            // leaves requestList, so a concurrent fill sees the
                                            // ads as cached rather than as in flight.
                                            cacheResponses(list, codeId, fillEventInfo);
                                            if (CacheLogger.enabled) LogUtil.d(TAG, "fill onSuccess() filled list = " + list);
                                            synchronized (requestList) {
                                                requestList.remove(dspBannerRequest);
                                            }
                                            // Counts down the shared event; it is reported when
                                            // the count reaches zero.
                                            onAdProcessed(fillEventInfo);
                                        }

                                        @Override
                                        public void onTimeout(IDspBannerRequest dspBannerRequest) {
                                            if (CacheLogger.enabled)
                                                LogUtil.d(TAG, "fill onError() dspBannerRequest = " + dspBannerRequest);

                                            // A timeout releases the in-flight slot the same way a
                                            // failure does and also counts down the event.
                                            synchronized (requestList) {
                                                requestList.remove(dspBannerRequest);
                                            }
                                            onAdProcessed(fillEventInfo);
                                        }
                                    }
                            ).build());
                }
            }
        }
    }

    @Override
    public void warmUp2(Context context, FillTime fillTime) {
        // Uses the caller's context rather than CacheUtils, and, like filling, runs only in the
        // main process.
        if (!AnalyticsUtils.isMainProcess(context)) {
            if (CacheLogger.enabled)
                CacheLogger.warn(TAG, "warmUp() NOT in main process!!");
            return;
        }

        if (CacheLogger.enabled)
            LogUtil.d(TAG, "holderTag = " + getHolderTag() + " warmUp()");

        // get config
        final CacheConfig cacheConfig = AdCacheHolder.getInstance().getConfig(slotId);
        if (CacheLogger.enabled)
            LogUtil.d(TAG, "cacheConfig = " + cacheConfig);

        if (CacheLogger.enabled)
            LogUtil.i(TAG, "name = " + slotId + " warmUp");
        // get codeId
        final String codeId = CategoryCode.ADS_BAIDU_FEED_MAP.get(slotId);
        if (CacheLogger.enabled)
            LogUtil.i(TAG, "codeId = " + codeId + " warmUp");

        // The warm-up amount comes from preferences and is not reduced by what is already cached.
        int cacheSize = SwitchPreferences.getWarmUpImageAdCount();

        // Purges stale entries and returns how many remain valid.
        int validCount = pollValidAds(); // count valid ads
        if (CacheLogger.enabled)
            LogUtil.d(TAG, "holderTag = " + getHolderTag() + " validCount = " + validCount + ", maxCount = " + maxCount);
        // Only a valid count strictly above maxCount stops the warm-up; a count equal to maxCount
        // still requests.
        if (validCount > maxCount) {
            if (CacheLogger.enabled)
                LogUtil.d(TAG, "holderTag = " + getHolderTag() + " is full, DO NOTHING");
            return;
        }

        // report
        int times = ceilDivide(cacheSize, SwitchPreferences.getBaiduAdCountPerRequest());
        final ThirdEventInfo eventInfo = new ThirdEventInfo(getDspName().name(), getHolderTag(), cacheSize);
        eventInfo.setFetchCount(times);
        eventInfo.setFillTime(fillTime.name());
        eventInfo.setFillType(FillType.warmUp.name());

        if (CacheLogger.enabled) {
            LogUtil.d(TAG, "holderTag = " + getHolderTag() + " is NOT full, warm up count = " + cacheSize);
            LogUtil.d(TAG, "codeId = " + codeId + ", expectCount = " + cacheSize);
        }

        // Unlike fillCache2, these requests are neither gated by shouldRequestAd nor added to
        // requestList, so they never block or count toward a later fill.
        while (cacheSize > 0) {
            IDspBannerRequest dspBannerRequest = DspProvider.Dsp.BaiDuFeed.newBannerRequest();
            cacheSize -= SwitchPreferences.getBaiduAdCountPerRequest();
            if (cacheConfig != null && !TextUtils.isEmpty(codeId)
                    && dspBannerRequest != null && dspBannerRequest != NullDspBannerRequest.getInstance()) {

                dspBannerRequest.requestAd(context, new HashMap<String, String>(),
                        new CacheParams.Builder<NativeResponse>()
                                .setCacheName(slotId)
                                .setCodeId(codeId)
                                .setExpectedCount(SwitchPreferences.getBaiduAdCountPerRequest())
                                .setListener(new CacheParams.BannerListener<NativeResponse>() {
                                                 // 自定义播贴监听器
                                                 @Override
                                                 public void onFailed(IDspBannerRequest dspBannerRequest) {
                                                     // A failed warm-up request only logs; the event's
                                                     // fetch count is not decremented here.
                                                     if (CacheLogger.enabled)
                                                         LogUtil.d(TAG, "warmUp start");
                                                 }

                                                 @Override
                                                 public void onSuccess(IDspBannerRequest dspBannerRequest, List<NativeResponse> list) {
                                                     if (CacheLogger.enabled) {
                                                         LogUtil.d(TAG, "warmUp SUCCESS list = " + list);
                                                     }

                                                     // Adds the valid responses to the queue and adds
                                                     // their counts to the warm-up event.
                                                     cacheResponses(list, codeId, eventInfo);
                                                     if (CacheLogger.enabled) {
                                                         LogUtil.d(TAG, "warmUp filled list = " + list);
                                                     }
                                                     onAdProcessed(eventInfo);
                                                 }

                                                 @Override
                                                 public void onTimeout(IDspBannerRequest dspBannerRequest) {
                                                     if (CacheLogger.enabled)
                                                         LogUtil.d(TAG, "warmUp error");
                                                     // A timeout counts as a processed fetch, so the
                                                     // report can still go out.
                                                     onAdProcessed(eventInfo);
                                                 }
                                             }
                                ).build());
            }
            if (CacheLogger.enabled) {
                LogUtil.d(TAG, "warmUp dspBannerRequest = " + dspBannerRequest);
                LogUtil.d(TAG, "warmUp expectedCount = " + cacheSize);
            }
        }
    }

    /**
     * 缓存信息流广告请求响应
     */
    private synchronized void cacheResponses(List<NativeResponse> list, String codeId, ThirdEventInfo eventInfo) {
        // A null or empty list adds nothing to the queue and leaves the event counts unchanged.
        if (!CollectionUtils.isEmpty(list)) {
            List<CacheEntity<NativeResponse>> entities = new ArrayList<>();
            if (CacheLogger.enabled)
                LogUtil.d(TAG, "fill list size = " + list.size());
            int validCount = 0;

            // Every entity from this one response shares a random group id, so the batch can be
            // identified later.
            String groupId = "" + UUID.randomUUID();
            for (int i = 0, len = list.size(); i < len; i++) {
                // An entry is kept only if BaiduAdFilter accepts its big or three-picture images
                // and its material type is NORMAL; all other entries are skipped.
                NativeResponse response = list.get(i);
                // check the ad images are valid
                if (!BaiduAdFilter.isBigOrThreePicValid(response)) {
                    continue;
                }
                if (response.getMaterialType() != NativeResponse.MaterialType.NORMAL) {
                    continue;
                }
                // The index i is the position in the original response list, including skipped
                // entries. Under the queue comparator, entries stamped in the same millisecond
                // come out in response order.
                CacheMetaData metaData = new CacheMetaData(System.currentTimeMillis(), codeId, i, getHolderTag(), groupId);
                final CacheEntity<NativeResponse> entity = new CacheEntity<>(response, metaData);
                validCount++;
                if (CacheLogger.enabled)
                    LogUtil.d(TAG, "fill download ad image");
                entities.add(entity);
            }

            if (CacheLogger.enabled)
                LogUtil.d(TAG, "fill cache size = " + entities.size());

            // addAds drops any entry that is already expired or unavailable.
            addAds(entities);

            if (eventInfo != null) {
                // Received counts every response returned, while valid counts only those that
                // passed the filters; for example, 3 returned with 2 kept adds 3 and 2.
                eventInfo.setReceiveCount(eventInfo.getReceiveCount() + list.size());
                eventInfo.setValidCount(eventInfo.getValidCount() + validCount);
                eventInfo.setBlackListHit(eventInfo.getBlackListHit() + 0);
            }
        } else {
            if (CacheLogger.enabled)
                LogUtil.d(TAG, "fill list is null");
        }
    }


    /**
     * 判断缓存是否已经下载
     */
    public static boolean isImageCached(NativeResponse entity) {
        // A null response counts as not cached.
        if (entity == null) {
            return false;
        }
        try {
            String url;
            List<String> list = entity.q();
            // The URL is the first element of q() when that list has at least three entries;
            // otherwise it is i().
            if (!CollectionUtils.isEmpty(list) && list.size() >= 3) {
                url = list.get(0);
            } else {
                url = entity.i();
            }
            File directory = CacheUtils.getBaiduCacheDirectory();
            // Cached files are named by the MD5 hex of the URL inside the cache directory, so this
            // only checks that such a file exists, not its contents.
            File path = new File(directory, CacheUtils.md5Hex(url));
            if (CacheLogger.enabled) {
                LogUtil.d(TAG, "url = " + url);
                LogUtil.d(TAG, "path = " + path.getAbsolutePath());
            }
            return path.exists();
        } catch (Exception e) {
            // Any exception while resolving the path is logged and treated as not cached.
            CacheLogger.exception(TAG, e);
        }
        return false;
    }
}

/*
 * Validates cached Baidu NativeResponse and Toutiao TTFeedAd entries for the fetchers built on it,
 * and refills the caches they draw from. A subclass's fetch fills distinctUrls with already chosen
 * image URLs and records each cache holder it uses in cacheHolderSet. The check methods read
 * distinctUrls to drop repeats, and notifyFillCache later drains cacheHolderSet on a background
 * thread.
 */
package com.sohu.mptv.ad.sdk.module.cache.fetcher;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobad.feeds.NativeResponse;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.sohu.mptv.ad.sdk.module.cache.CacheEntity;
import com.sohu.mptv.ad.sdk.module.cache.filter.BaiduAdFilter;
import com.sohu.mptv.ad.sdk.module.cache.filter.ToutiaoAdFilter;
import com.sohu.mptv.ad.sdk.module.cache.holder.CacheHolder;
import com.sohu.mptv.ad.sdk.module.cache.holder.ToutiaoImageHolder;
import com.sohu.mptv.ad.sdk.module.control.adswitch.SPTools;
import ad.utils.CollectionUtils;
import com.sohu.mptv.ad.sdk.module.util.LogUtil;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 多级网盟接口
 * 网盟数据逻辑处理类
 */
public abstract class BaseFetcher<T, A> implements IAdFetcher<T, A> {

    public static final String TAG = "SOHUSDK:CACHE:BaseFetcher";

    /**
     * Filled during fetch and emptied by notifyFillCache, so a holder is refilled again only after
     * a later fetch adds it back.
     */
    public final Set<CacheHolder> cacheHolderSet = new HashSet<>();
    /**
     * Holds the image URLs already chosen; the duplicate checks consult it only when it is
     * non-empty and same-ad filtering is switched on.
     */
    public Set<String> distinctUrls = new HashSet<>();

    /**
     * A single worker thread runs fill tasks one at a time, in the order they were submitted, with
     * thread names of FillCache- plus a counter.
     */
    public static Executor executor = Executors.newFixedThreadPool(1, new ThreadFactory() {
        public AtomicInteger mCount = new AtomicInteger(0);
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r,"FillCache-" + mCount.getAndIncrement());
        }
    });

    //banner是否支持网盟
    public boolean isSupportUnion = true;


    public void setSupportUnion(boolean isSupportUnion) {
        this.isSupportUnion = isSupportUnion;
    }

    /**
     * Builds the duplicate key for a Baidu ad: the first multi picture when there are at least
     * three, else the single image URL, else an empty string. For example, two multi pictures plus
     * an image URL yield the image URL.
     */
    private String getNativeResponseImageUrl(NativeResponse nativeResponse) {
        if (!CollectionUtils.isEmpty(nativeResponse.getMultiPicUrls()) && nativeResponse.getMultiPicUrls().size() >= 3) {
            //group
            return nativeResponse.getMultiPicUrls().get(0);

        } else if (!TextUtils.isEmpty(nativeResponse.getImageUrl())) {
            //big
            return nativeResponse.getImageUrl();
        }
        return "";
    }

    /**
     * Rejects a null entry, then an entry that fails BaiduAdFilter.isValid for these parameters
     * and this context, then an entry whose image URL is already in distinctUrls. The first
     * failure returns false.
     */
    public boolean checkNativeResponse(CacheEntity<NativeResponse> cacheEntity, Map<String, String> paras, Context activity, CacheHolder<NativeResponse> cacheHolder) {
        if (cacheEntity == null) {
            LogUtil.i(TAG, "cacheEntity is NULL");
            return false;
        }
        NativeResponse nativeResponse = cacheEntity.getData();
        if (!BaiduAdFilter.isValid(paras, activity, nativeResponse)) {
            return false;
        }
        if (!CollectionUtils.isEmpty(distinctUrls) && SPTools.isFilterSameAd() && distinctUrls.contains(getNativeResponseImageUrl(nativeResponse))) {
            LogUtil.i(TAG, "resource already chosen, filter " + "baidu ad");
            return false;
        }
        LogUtil.i(TAG, "ad is OK");
        return true;
    }

    /**
     * Runs the same chain for a Toutiao image ad, plus a picture-format check. That check gets the
     * holder's name when the holder is a ToutiaoImageHolder and an empty name otherwise.
     */
    public boolean checkTTFeed(CacheEntity<TTFeedAd> cacheEntity, Map<String, String> paras, CacheHolder<TTFeedAd> cacheHolder) {
        LogUtil.d(TAG, "checkTTFeed");
        if (cacheEntity == null) {
            LogUtil.i(TAG, "cacheEntity is NULL");
            return false;
        }
        TTFeedAd ttFeedAd = cacheEntity.getData();
        if (!ToutiaoAdFilter.isValid(paras, ttFeedAd)) {
            LogUtil.i(TAG, "!isValid return false");
            return false;
        }
        String cacheName = "";
        if (cacheHolder instanceof ToutiaoImageHolder) {
            cacheName = ((ToutiaoImageHolder)cacheHolder).getName();
        }
        if (!ToutiaoAdFilter.isValidBigOrSmallOrMixPicture(ttFeedAd, cacheName)) {
            LogUtil.i(TAG, "!isValidBigOrSmallOrMixPicture  return false");
            return false;
        }
        // Only the first entry of the ad's image list is compared against distinctUrls.
        if (!CollectionUtils.isEmpty(distinctUrls) && SPTools.isFilterSameAd()) {
            TTImage ttImage = ttFeedAd.getImageList().get(0);
            String coverImage = ttImage.getImageUrl();
            if (distinctUrls.contains(coverImage)) {
                LogUtil.i(TAG, "resource already chosen, filter ttFeedAd");
                return false;
            }
        }
        LogUtil.i(TAG, "ad is OK");
        return true;
    }


    /**
     * Video variant: it requires video support in paras and a valid video ad, and it applies no
     * duplicate-URL filtering.
     */
    public boolean checkTTFeedVideo(CacheEntity<TTFeedAd> cacheEntity, Map<String, String> paras, CacheHolder<TTFeedAd> cacheHolder) {
        if (cacheEntity == null) {
            LogUtil.i(TAG, "cacheEntity is NULL");
            return false;
        }
        TTFeedAd ttFeedAd = cacheEntity.getData();
        if (!ToutiaoAdFilter.isSupportVideo(paras) || !ToutiaoAdFilter.isValidVideo(ttFeedAd)) {
            LogUtil.i(TAG, "toutiao video is NOT OK");
            return false;
        }
        LogUtil.i(TAG, "video ad is OK");
        return true;
    }



    @Override
    public void notifyFillCache() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                LogUtil.i(TAG, "holderTag fillCache");
                // Each holder is removed before fillCache(false) runs, which leaves the set empty,
                // so one notification refills each recorded holder once.
                for (Iterator<CacheHolder> iterator = cacheHolderSet.iterator(); iterator.hasNext(); ) {
                    CacheHolder holder = iterator.next();
                    iterator.remove();
                    holder.fillCache(false);
                }
            }
        });
    }
}

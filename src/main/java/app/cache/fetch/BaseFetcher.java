/*
 * Shared base for ad fetchers: it holds the validity checks a subclass hands to cache holders
 * while choosing ads, the chosenResources set those checks consult for repeats, the enabled
 * switch, and the set of holders a fetch has drawn from. A subclass's fetch registers each holder
 * it reads into cacheHolders. A later fillCache call hands that set to the one shared worker
 * thread, which empties it and asks each holder to refill.
 */
package app.cache.fetch;

import ad.utils.CollectionUtils;
import app.ad.util.Logger2;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.mobad.feeds.NativeResponse;
import com.bytedance.sdk.openadsdk.TTFeedAd;

import app.ad.config.SwitchPreferences;
import ad.cache.CacheEntity;
import ad.cache.filter.BaiduAdFilter;
import ad.cache.filter.ToutiaoAdFilter;
import ad.cache.holder.CacheHolder;
import ad.cache.holder.ToutiaoImageHolder;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseFetcher <T, A> implements Fetcher<T, A> {

    public static final String TAG = "SOHUSDK:CACHE:" + BaseFetcher.class.getSimpleName();
    // Single worker thread that refills the cache holders used by previous fetches.
    public static Executor executor = Executors.newFixedThreadPool(1, new ThreadFactory() {
        // Supplies the numeric suffix for worker thread names, starting at FillCache-0.
        public AtomicInteger counter = new AtomicInteger(0);
        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, "FillCache-"+ counter.getAndIncrement());
        }
    });
    /**
     * Holders read during fetch that are waiting for fillCache; being a Set, a holder registered
     * twice before a refill is refilled once.
     */
    public final Set<CacheHolder> cacheHolders = new HashSet<>();
    /**
     * Resources already chosen elsewhere. SohuNativePicFetcher.fetch replaces its contents with
     * the caller's set on each call, and isBaiduAdValid and isTtFeedValid reject candidates whose
     * key is in it.
     */
    public Set<String> chosenResources = new HashSet<>();
    /**
     * When false, SohuNativePicFetcher.fetch skips its TOUTIAO_FEED and BAIDU entries; SOHU_BRAND
     * and SOHU_UNION still apply.
     */
    public boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void fillCache() {
        // The refill runs on the executor, so this returns at once and the holders are refilled
        // later on the FillCache thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.i(TAG, "holderTag fillCache");
                Iterator<CacheHolder> iterator = cacheHolders.iterator();
                while (iterator.hasNext()) {
                    CacheHolder cacheHolder = iterator.next();
                    // Each holder is removed before it is refilled, so it is refilled once per
                    // registration and must be registered again by a later fetch to be refilled
                    // again.
                    iterator.remove();
                    cacheHolder.fillCache2(false);
                }
            }
        });
    }

    /**
     * Accepts a TTFeedAd entry only when extras declare video support and the ad passes the video
     * check; a null entry is rejected before either check.
     */
    public boolean isTtVideoValid(
            CacheEntity<TTFeedAd> cacheEntity,
            final Map<String, String> extras,
            final CacheHolder<TTFeedAd> cacheHolder) {
        if (cacheEntity == null) {
            Logger2.i(TAG, "cacheEntity is NULL");
            return false;
        }

        TTFeedAd ad = cacheEntity.getData();

        if (ToutiaoAdFilter.supportsVideoType(extras) && ToutiaoAdFilter.isValidVideoAd(ad)) {
            Logger2.i(TAG, "video ad is OK");
            return true;
        }

        Logger2.i(TAG, "toutiao video is NOT OK");
        return false;
    }

    public boolean isBaiduAdValid(
            CacheEntity<NativeResponse> cacheEntity,
            final Map<String, String> extras,
            final Context context,
            final CacheHolder<NativeResponse> cacheHolder) {
        if (cacheEntity == null) {
            Logger2.i(TAG, "cacheEntity is NULL");
            return false;
        }

        NativeResponse ad = cacheEntity.getData();

        // Entries that fail the general check against extras and context are rejected before the
        // repeat check runs.
        if (!BaiduAdFilter.isValidAd(extras, context, ad)) {
            return false;
        }
        // The repeat check runs only when chosenResources is non-empty and the same-ad filter
        // switch is on; e.g. with chosenResources {k} and getResourceKey returning k, the ad is
        // rejected.
        if (!CollectionUtils.isEmpty(chosenResources) && SwitchPreferences.getFilterSameAd()) {
            if (chosenResources.contains(getResourceKey(ad))) {
                Logger2.i(TAG, "resource already chosen, filter baidu ad");
                return false;
            }
        }
        Logger2.i(TAG, "ad is OK");
        return true;
    }

    /**
     * The key is the first element of q() when that list has at least three entries, otherwise i()
     * when it is non-empty, otherwise an empty string.
     */
    private String getResourceKey(NativeResponse ad) {
        List<String> image = ad.q();
        if (!CollectionUtils.isEmpty(image) && image.size() >= 3) {
            return image.get(0);
        } else if (!TextUtils.isEmpty(ad.i())) {
            return ad.i();
        }
        return "";
    }

    /**
     * Checks in order: null entry, feed validity against extras, image validity for the holder's
     * name, then the repeat filter; the first failure returns false.
     */
    public boolean isTtFeedValid(
            CacheEntity<TTFeedAd> cacheEntity,
            final Map<String, String> extras,
            final CacheHolder<TTFeedAd> cacheHolder) {
        Logger2.d(TAG, "checkTTFeed");
        if (cacheEntity == null) {
            Logger2.i(TAG, "cacheEntity is NULL");
            return false;
        }

        TTFeedAd ad = cacheEntity.getData();

        if (!ToutiaoAdFilter.isValidFeedAd(extras, ad)) {
            Logger2.i(TAG, "!isValid return false");
            return false;
        }

        // Holders other than ToutiaoImageHolder pass an empty name to the image check.
        String name = "";
        if (cacheHolder instanceof ToutiaoImageHolder) {
            name = ((ToutiaoImageHolder) cacheHolder).getName();
        }

        if (!ToutiaoAdFilter.isValidLargeOrSmallImage(ad, name)) {
            Logger2.i(TAG, "!isValidBigOrSmallOrMixPicture  return false");
            return false;
        }

        // Same gate as in isBaiduAdValid, but the key compared is the URL of the first image in
        // the ad's image list.
        if (!CollectionUtils.isEmpty(chosenResources) && SwitchPreferences.getFilterSameAd()) {
            String imgUrl = ad.getImageList().get(0).getImageUrl();
            if (chosenResources.contains(imgUrl)) {
                Logger2.i(TAG, "resource already chosen, filter ttFeedAd");
                return false;
            }
        }
        Logger2.i(TAG, "ad is OK");
        return true;
    }
}

/*
 * Keeps one process-wide registry of ad material caches, built from CacheConfig entries and filled
 * in the background. init stores every config with a non-empty cateCode. Then, for each provider
 * whose switch is on, it creates one holder per usable config and registers that holder under its
 * holder tag in cachesByTag and under each of its posCodes in the provider map. Getters look up
 * these ConcurrentHashMaps by posCode, tag or cateCode, and return null for keys that init never
 * registered. After registration, warmUpCaches submits warm-up tasks to TaskExecutor; unless it
 * finds no usable provider, the same warm-up is scheduled every 20 minutes.
 */
package ad.cache;

import app.cache.CacheConfig;
import ad.utils.SdkLog;
import ad.utils.CollectionUtils;
import app.ad.util.TaskExecutor;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobad.feeds.NativeResponse;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.sohu.mptv.ad.sdk.module.cache.CacheType;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspProvider;
import com.sohu.mptv.ad.sdk.module.control.res.CategoryCode;
import com.sohu.mptv.ad.sdk.module.tool.analytics.event.third.FillTime;
import com.sohu.mptv.ad.sdk.module.util.Utils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * 持有广告缓存的类。
 */
public class AdCacheHolder {
    private static final String TAG = "SOHUSDK:CACHE:AdCacheHolder";
    /**
     * Used both as a posCode key in the provider maps and as the category passed to
     * CategoryCode.getPriorityList; a config only backs the getDefault lookups if it lists this
     * value among its poscodes.
     */
    private static final String DEFAULT_KEY = "default";

    private Context context;

    /**
     * 是否完成了初始化动作。
     * 通过{@link #init(Context, List)}初始化
     */
    private volatile boolean initialized = false;

    /**
     * All maps are concurrent because init writes them while getters and TaskExecutor warm-up
     * tasks read them from other threads.
     */
    private AdCacheHolder() {
        baiduCaches = new ConcurrentHashMap<>();
        toutiaoImageCaches = new ConcurrentHashMap<>();
        toutiaoVideoCaches = new ConcurrentHashMap<>();
        cachesByTag = new ConcurrentHashMap<>();
        configsByCateCode = new ConcurrentHashMap<>();
    }

    /**
     * Lazy holder idiom: the JVM initializes INSTANCE once, thread-safely, on the first
     * getInstance call, without explicit locking.
     */
    private static class SingletonHolder {
        private static final AdCacheHolder INSTANCE = new AdCacheHolder();

        static AdCacheHolder get() {
            return INSTANCE;
        }
    }

    public static AdCacheHolder getInstance() {
        return SingletonHolder.get();
    }

    /**
     * 根据baidu cacheHolderKey取缓存
     */
    private Map<String, CacheHolder<NativeResponse>> baiduCaches;

    /**
     * 根据toutiao cacheHolderKey取缓存
     */
    private Map<String, CacheHolder<TTFeedAd>> toutiaoImageCaches;
    /**
     * Filled for toutiao configs whose type converts to anything other than IMAGE or NULL, keyed
     * by posCode like toutiaoImageCaches.
     */
    private Map<String, CacheHolder<TTFeedAd>> toutiaoVideoCaches;

    /**
     * 根据holdTags取holder
     */
    private Map<String, CacheHolder> cachesByTag;

    /**
     * 缓存id和{@link CacheConfig}的对应表
     */
    private Map<String, CacheConfig> configsByCateCode;

    /**
     * 广告缓存初始化。
     * 该方法会完成所有素材缓存的init动作调用
     */
    public void init(final Context context, List<CacheConfig> cacheConfigs) {
        this.context = context;
        SdkLog.logInfo(TAG, "=============init config cacheHolders==================");
        // Cleared before the refill so a repeated init drops cateCodes that are no longer in the
        // list.
        configsByCateCode.clear();
        if (!CollectionUtils.isEmpty(cacheConfigs)) {
            for (CacheConfig config : cacheConfigs) {
                // Configs with a null or empty cateCode are skipped; when two configs share a
                // cateCode, the later one wins.
                if (config != null && !TextUtils.isEmpty(config.getCateCode())) {
                    if (SdkLog.enabled) {
                        SdkLog.logInfo(TAG, "register cateCode " + config.getCateCode() + " => cacheConfig = " + config);
                    }
                    configsByCateCode.put(config.getCateCode(), config);
                }
            }
        }

        // When CollectionUtils.isEmpty reports no configs, nothing is registered or warmed and no
        // schedule starts.
        if (CollectionUtils.isEmpty(cacheConfigs)) {
            SdkLog.logInfo(TAG, "FOUND NO CACHE CONFIGS");
            return;
        }

        //百度缓存初始化
        if (DspProvider.isBaiduFeedEnable(context)) {
            SdkLog.logInfo(TAG, "Start initialize baidu cacheHolders");
            for (CacheConfig config : cacheConfigs) {
                if (config == null) {
                    continue;
                }
                String cateCode = config.getCateCode();
                int cacheSize = config.getCount();
                List<String> posCodes = config.getPoscodes();
                CacheType cacheType = CacheType.convert(config.getType());
                // Only IMAGE configs with at least one posCode, a cateCode and a positive count
                // get a baidu holder; other types are ignored in this loop. Example: cateCode
                // "feed", count 3, type image and poscodes [p1, p2] give one BaiduImageHolder(3,
                // "feed"), reachable through its tag and through both p1 and p2.
                if (cacheType != CacheType.NULL
                        && !CollectionUtils.isEmpty(posCodes)
                        && !TextUtils.isEmpty(cateCode)
                        && cacheSize > 0
                        && cacheType == CacheType.IMAGE) {
                    BaiduImageHolder cacheHolder = new BaiduImageHolder(cacheSize, cateCode);
                    if (SdkLog.enabled) {
                        SdkLog.logInfo(TAG, "Create cacheHolder name = " + cateCode + " for baidu");
                    }
                    cachesByTag.put(cacheHolder.getHolderTag(), cacheHolder);
                    if (SdkLog.enabled) {
                        SdkLog.logInfo(TAG, "Register holderTag = " + cacheHolder.getHolderTag() + ", cacheHolder = " + cacheHolder);
                    }
                    for (String posCode : posCodes) {
                        // Several posCodes share one holder instance; a posCode that an earlier
                        // config already registered is overwritten by the later config.
                        baiduCaches.put(posCode, cacheHolder);
                        if (SdkLog.enabled) {
                            SdkLog.logInfo(TAG, "Register posCode = " + posCode + ", cacheHolder = " + cacheHolder);
                        }
                    }
                }
            }
        } else {
            SdkLog.logInfo(TAG, "switch bdfed is DISABLED");
        }

        //今日头条缓存初始化
        if (DspProvider.isToutiaoFeedEnable(context)) {
            SdkLog.logInfo(TAG, "Start initialize toutiao cacheHolders");
            for (CacheConfig config : cacheConfigs) {
                if (config == null) {
                    continue;
                }
                String cateCode = config.getCateCode();
                int cacheSize = config.getCount();
                List<String> posCodes = config.getPoscodes();
                CacheType cacheType = CacheType.convert(config.getType());
                // Same checks as the baidu loop but without the type filter. The type then picks
                // the target map: IMAGE creates a ToutiaoFeedCache in toutiaoImageCaches, and any
                // other non-NULL type creates a ToutiaoFeedHolder in toutiaoVideoCaches.
                if (cacheType != CacheType.NULL
                        && !CollectionUtils.isEmpty(posCodes)
                        && !TextUtils.isEmpty(cateCode)
                        && cacheSize > 0) {
                    if (cacheType == CacheType.IMAGE) {
                        ToutiaoFeedCache cacheHolder = new ToutiaoFeedCache(cacheSize, cateCode);
                        if (SdkLog.enabled) {
                            SdkLog.logInfo(TAG, "Create image cacheHolder name = " + cateCode + " for toutiao");
                        }
                        // cachesByTag is shared by both providers, so a later holder whose
                        // getHolderTag value matches an earlier one replaces it there.
                        cachesByTag.put(cacheHolder.getHolderTag(), cacheHolder);
                        if (SdkLog.enabled) {
                            SdkLog.logInfo(TAG, "Register holderTag = " + cacheHolder.getHolderTag() + ", cacheHolder = " + cacheHolder);
                        }
                        for (String posCode : posCodes) {
                            toutiaoImageCaches.put(posCode, cacheHolder);
                            if (SdkLog.enabled) {
                                SdkLog.logInfo(TAG, "Register posCode = " + posCode + ", cacheHolder = " + cacheHolder);
                            }
                        }
                    } else {
                        ToutiaoFeedHolder cacheHolder = new ToutiaoFeedHolder(cacheSize, cateCode);
                        if (SdkLog.enabled) {
                            SdkLog.logInfo(TAG, "Create video cacheHolder name = " + cateCode + " for toutiao");
                        }
                        cachesByTag.put(cacheHolder.getHolderTag(), cacheHolder);
                        if (SdkLog.enabled) {
                            SdkLog.logInfo(TAG, "Register holderTag = " + cacheHolder.getHolderTag() + ", cacheHolder = " + cacheHolder);
                        }
                        for (String posCode : posCodes) {
                            toutiaoVideoCaches.put(posCode, cacheHolder);
                            if (SdkLog.enabled) {
                                SdkLog.logInfo(TAG, "Register posCode = " + posCode + ", cacheHolder = " + cacheHolder);
                            }
                        }
                    }
                }
            }
        } else {
            SdkLog.logInfo(TAG, "switch ttfed is DISABLED");
        }

        SdkLog.logInfo(TAG, "=============End init config cacheHolders==================");

        //在完成所有holder的初始化操作之后，才能完成预缓存工作
        boolean allDspsForbidden = warmUpCaches(context, FillTime.coldUp);
        if (allDspsForbidden) {
            return;
        }

        SdkLog.logInfo(TAG, "schedule check default cache");
        // Re-runs the warm-up with FillTime.scheduleFill every 20 minutes, the first run 20
        // minutes after init. The priority list and the provider switches are checked again on
        // each run, so later changes to them take effect at the next run.
        Utils.scheduleExecutor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                SdkLog.logInfo(TAG, "=============INVOKE warmup ON SCHEDULE start==================");
                warmUpCaches(context, FillTime.scheduleFill);
                SdkLog.logInfo(TAG, "=============INVOKE warmup ON SCHEDULE end==================");
            }
        }, 20, 20, TimeUnit.MINUTES);

        // Reached only after scheduling; the volatile field makes the new value visible to
        // isInitialized on other threads.
        initialized = true;
    }

    /**
     * 根据poscode取用百度类型的Cache。
     */
    public CacheHolder<NativeResponse> getBaiduCache(String posCode) {
        // A null or empty posCode returns null before the lookup, which matters because
        // ConcurrentHashMap.get throws on a null key.
        if (TextUtils.isEmpty(posCode)) {
            return null;
        }
        CacheHolder<NativeResponse> cacheHolder = baiduCaches.get(posCode);
        return cacheHolder;
    }

    /**
     * 取默认类型的百度素材
     */
    public CacheHolder<NativeResponse> getDefaultBaiduCache() {
        // Null unless some baidu IMAGE config listed "default" among its poscodes while the baidu
        // switch was on.
        return baiduCaches.get(DEFAULT_KEY);
    }

    public CacheHolder<TTFeedAd> getToutiaoVideoCache(String posCode) {
        if (TextUtils.isEmpty(posCode)) {
            return null;
        }
        CacheHolder<TTFeedAd> cacheHolder = toutiaoVideoCaches.get(posCode);
        return cacheHolder;
    }

    public CacheHolder<TTFeedAd> getToutiaoImageCache(String posCode) {
        if (TextUtils.isEmpty(posCode)) {
            return null;
        }
        CacheHolder<TTFeedAd> cacheHolder = toutiaoImageCaches.get(posCode);
        return cacheHolder;
    }

    public CacheHolder<TTFeedAd> getDefaultToutiaoImageCache() {
        return toutiaoImageCaches.get(DEFAULT_KEY);
    }

    /**
     * Same default lookup, against the map filled from non-IMAGE toutiao configs.
     */
    public CacheHolder<TTFeedAd> getDefaultToutiaoVideoCache() {
        return toutiaoVideoCaches.get(DEFAULT_KEY);
    }

    /**
     * 取用{@link CacheHolder}
     *
     * @param holderTag 通过{@link CacheHolder#getHolderTag()} 获取
     */
    public CacheHolder getCacheByTag(String holderTag) {
        // Returns a holder of either provider as a raw CacheHolder; this method does not check the
        // element type.
        if (TextUtils.isEmpty(holderTag)) {
            return null;
        }
        return cachesByTag.get(holderTag);
    }

    public CacheConfig getConfig(String cateCode) {
        // Also finds configs that got no holder, such as those with a zero count or a disabled
        // provider, because configsByCateCode is filled before those checks.
        if (TextUtils.isEmpty(cateCode)) {
            return null;
        }
        return configsByCateCode.get(cateCode);
    }

    /**
     * 预缓存。
     *
     * @return true：所有dsp都被禁用，不会进行预缓存，进而不会依赖于调度确认是否需要预缓存
     */
    private boolean warmUpCaches(Context context, FillTime fillTime) {
        SdkLog.logInfo(TAG, "=============start warmup cacheHolders==================");
        // Only the DEFAULT_KEY priority list is consulted, and a position matters only as present
        // (0 or more) or absent (-1). Example: a list holding only TOUTIAO_FEED gives bdPos -1 and
        // ttPos 0, so only toutiao holders are warmed.
        List<String> dspPriorities = CategoryCode.getPriorityList(DEFAULT_KEY);
        SdkLog.logInfo(TAG, "warm up dspPriorities = " + dspPriorities);
        int bdPos = dspPriorities.indexOf(DspName.BAIDU);
        int ttPos = dspPriorities.indexOf(DspName.TOUTIAO_FEED);
        SdkLog.logInfo(TAG, "BAIDU position = " + bdPos);
        SdkLog.logInfo(TAG, "TOUTIAO position = " + ttPos);
        // Both early exits set initialized and return true so that init skips the schedule. A
        // provider is warmed only if it is both listed and switched on.
        if (bdPos == -1 && ttPos == -1) {
            initialized = true;
            return true;
        }
        if (!DspProvider.isToutiaoFeedEnable(context) && !DspProvider.isBaiduFeedEnable(context)) {
            initialized = true;
            return true;
        }

        if (bdPos > -1 && DspProvider.isBaiduFeedEnable(context)) {
            SdkLog.logInfo(TAG, "Warm up baidu cacheHolders");
            warmUpBaiduCache(context, fillTime);
        }

        if (ttPos > -1 && DspProvider.isToutiaoFeedEnable(context)) {
            SdkLog.logInfo(TAG, "Warm up toutiao cacheHolders");
            warmUpToutiaoCache(context, fillTime);
        }

        SdkLog.logInfo(TAG, "=============warmup cacheHolders invoked==================");
        return false;
    }

    private void warmUpBaiduCache(Context context, FillTime fillTime) {
        // Iterates posCode keys, so a holder registered under two posCodes is handed two warm-up
        // tasks.
        if (!CollectionUtils.isEmpty(baiduCaches)) {
            for (String holderTag : baiduCaches.keySet()) {
                warmUpBaiduImageCache(context, baiduCaches, holderTag, fillTime);
            }
        }
    }

    private void warmUpToutiaoCache(final Context context, final FillTime fillTime) {
        // Only toutiaoImageCaches is walked here.
        if (!CollectionUtils.isEmpty(toutiaoImageCaches)) {
            SdkLog.logInfo(TAG, "Warm up toutiao IMAGE type cacheHolders");
            for (String holderTag : toutiaoImageCaches.keySet()) {
                warmUpToutiaoImageCache(context, toutiaoImageCaches, holderTag, fillTime);
            }
        }
    }

    /**
     * 是否完成了初始化过程。
     */
    public boolean isInitialized() {
        // Set to true by init after scheduling, or by warmUpCaches when no provider can be warmed.
        return initialized;
    }

    /**
     * 预缓存百度的广告
     */
    private void warmUpBaiduImageCache(final Context context, final Map<String, CacheHolder<NativeResponse>> caches,
                                          final String holderTag, final FillTime fillTime) {
        // Runs asynchronously. The holder is looked up inside the task, so the task warms whatever
        // holder is mapped to the key at run time, and does nothing if the key is gone.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                CacheHolder<NativeResponse> cacheHolder = caches.get(holderTag);
                if (cacheHolder != null) {
                    SdkLog.logInfo(TAG, "=============Warm Up Baidu Image Cache==================");
                    cacheHolder.warmUp(context, fillTime);
                    SdkLog.logInfo(TAG, "=============Warm up Baidu Image Cache End==================");
                }
            }
        });
    }

    /**
     * 预缓存今日头条图片类广告
     */
    private void warmUpToutiaoImageCache(final Context context, final Map<String, CacheHolder<TTFeedAd>> caches,
                                         final String holderTag, final FillTime fillTime) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                CacheHolder<TTFeedAd> cacheHolder = caches.get(holderTag);
                if (cacheHolder != null) {
                    SdkLog.logInfo(TAG, "=============Warm Up Toutiao Image Cache==================");
                    cacheHolder.warmUp(context, fillTime);
                    SdkLog.logInfo(TAG, "=============Warm up Toutiao Image Cache End==================");
                }
            }
        });
    }

    /**
     * 预缓存今日头条视频类广告
     */
    private void warmUpToutiaoVideoCache(final Context context, final Map<String, CacheHolder<TTFeedAd>> caches) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                CacheHolder<TTFeedAd> cacheHolder = caches.get(DEFAULT_KEY);
                if (cacheHolder != null) {
                    SdkLog.logInfo(TAG, "=============Warm Up Toutiao Video Cache==================");
                    cacheHolder.warmUp(context, FillTime.coldUp);
                    SdkLog.logInfo(TAG, "=============Warm up Toutiao Video Cache End==================");
                }
            }
        });
    }

}

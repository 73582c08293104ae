/*
 * Keeps one process-wide registry of ad cache holders and fills them. init stores each CacheConfig
 * by category code and builds holders per config. It creates a Baidu image holder, and for Toutiao
 * an image holder or a feed holder depending on the config type. Each holder is registered under
 * its holder tag and under every position code of its config. After registration init warms the
 * holders once. Unless warm-up reports nothing to do, it repeats warm-up every 20 minutes on a
 * shared scheduler. Callers read holders back by position code, by tag, or through the "default"
 * position code.
 */
package ad.cache.holder;

import ad.cache.CacheConfig;
import ad.utils.CollectionUtils;
import app.ad.util.Logger2;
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
 * 广告缓存管理
 */
public class AdCacheHolder {

    public static final String TAG = "SOHUSDK:CACHE:AdCacheHolder";

    /**
     * Serves as the priority-list key in warmUpHolders and as the position code looked up by the
     * getDefault methods and warmUpVideoHolder. Those lookups find a holder only if some config
     * lists "default" among its position codes.
     */
    public static final String DEFAULT_KEY = "default";
    public Context context;
    /**
     * Volatile because it is written by init and also by warmUpHolders, which runs on the
     * scheduler thread, while isInitialized can be read from any thread.
     */
    public volatile boolean initialized = false;

    /**
     * Keyed by position code; several keys point to one holder when a config lists several
     * position codes.
     */
    public Map<String, CacheHolder<NativeResponse>> nativeHolders;
    /**
     * IMAGE configs put their Toutiao holders here; every other accepted type goes to
     * videoHolders.
     */
    public Map<String, CacheHolder<TTFeedAd>> imageHolders;
    public Map<String, CacheHolder<TTFeedAd>> videoHolders;

    public AdCacheHolder() {
        // Concurrent maps, because warm-up tasks and the scheduler read them on other threads.
        // ConcurrentHashMap also rejects null keys and values, so a null position code in a config
        // throws on put.
        nativeHolders = new ConcurrentHashMap<>();
        imageHolders = new ConcurrentHashMap<>();
        videoHolders = new ConcurrentHashMap<>();
        holdersByTag = new ConcurrentHashMap<>();
        configs = new ConcurrentHashMap<>();
    }

    public boolean isInitialized() {
        return initialized;
    }

    public static AdCacheHolder getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * The JVM builds INSTANCE once, safely across threads, when this nested class is first loaded,
     * which happens on the first getInstance call.
     */
    public static class SingletonHolder {
        public static final AdCacheHolder INSTANCE = new AdCacheHolder();

        public static AdCacheHolder getInstance() {
            return INSTANCE;
        }
    }

    public CacheHolder<NativeResponse> getNativeHolder(String posCode) {
        // Returns null for a null or empty code before the lookup, since ConcurrentHashMap.get
        // throws on a null key.
        if (TextUtils.isEmpty(posCode)) return null;
        return nativeHolders.get(posCode);
    }

    public CacheHolder<TTFeedAd> getImageHolder(String posCode) {
        if (TextUtils.isEmpty(posCode)) return null;
        return imageHolders.get(posCode);
    }

    public CacheHolder<TTFeedAd> getVideoHolder(String posCode) {
        if (TextUtils.isEmpty(posCode)) return null;
        return videoHolders.get(posCode);
    }

    /**
     * Holds the holders of both providers by tag. The Toutiao pass registers after the Baidu pass,
     * so if two tags are equal the Toutiao holder replaces the earlier entry.
     */
    public Map<String, CacheHolder> holdersByTag;


    public CacheHolder getHolderByTag(String holderTag) {
        if (TextUtils.isEmpty(holderTag)) return null;
        return holdersByTag.get(holderTag);
    }

    /**
     * Category code to config, cleared and refilled by each init.
     */
    public Map<String, CacheConfig> configs;

    public CacheConfig getConfig(String cateCode) {
        if (TextUtils.isEmpty(cateCode)) return null;
        return configs.get(cateCode);
    }

    /**
     * 集中创建和初始化缓存
     */
    public void init(final Context context, List<CacheConfig> configs) {
        this.context = context;

        Logger2.info(TAG, "=============init config cacheHolders==================");
        // Only configs are cleared here. Holders from an earlier init stay in the holder maps
        // unless a later registration uses the same key.
        this.configs.clear();
        if (!CollectionUtils.isEmpty(configs)) {
            for (CacheConfig config : configs) {
                // A config with a null entry or no category code is neither stored here nor given
                // a holder below.
                if (config == null) continue;
                String cateCode = config.getCateCode();
                if (TextUtils.isEmpty(cateCode)) continue;
                if (Logger2.enabled)
                    Logger2.info(TAG, "register cateCode " + cateCode + " => cacheConfig = " + config);
                this.configs.put(cateCode, config);
            }
            if (!CollectionUtils.isEmpty(configs)) {
                if (DspProvider.isBaiduFeedEnable(context)) {
                    Logger2.info(TAG, "Start initialize baidu cacheHolders");
                    for (CacheConfig cfg : configs) {
                        if (cfg == null) continue;
                        String cateCode = cfg.getCateCode();
                        int count = cfg.getCount();
                        List<String> posCodes = cfg.getPosCodes();
                        CacheType cacheType = CacheType.convert(cfg.getType());

                        // A config needs a known type, at least one position code, a category code
                        // and a positive count; if any is missing it is skipped without a log
                        // line.
                        if (cacheType == CacheType.NULL || CollectionUtils.isEmpty(posCodes) || TextUtils.isEmpty(cateCode) || count <= 0) {
                            continue;
                        }

                        BaiduImageHolder holder = null;
                        // Only IMAGE configs get a Baidu holder; every other type produces none on
                        // this pass.
                        if (cacheType == CacheType.IMAGE) {
                            holder = new BaiduImageHolder(count, cateCode);
                            if (Logger2.enabled)
                                Logger2.info(TAG, "Create cacheHolder name = " + cateCode + " for baidu");
                        }
                        if (holder != null) {
                            holdersByTag.put(holder.getHolderTag(), holder);
                            if (Logger2.enabled)
                                Logger2.info(TAG, "Register holderTag = " + holder.getHolderTag() + ", cacheHolder = " + holder);
                            // The same holder instance is stored under each position code, so
                            // codes [a, b] share one cache. A code listed in two configs ends up
                            // with the later config's holder.
                            for (String posCode : posCodes) {
                                nativeHolders.put(posCode, holder);
                                if (Logger2.enabled)
                                    Logger2.info(TAG, "Register posCode = " + posCode + ", cacheHolder = " + holder);
                            }
                        }
                    }
                } else {
                    Logger2.info(TAG, "switch bdfed is DISABLED");
                }

                if (DspProvider.isToutiaoFeedEnable(context)) {
                    Logger2.info(TAG, "Start initialize toutiao cacheHolders");
                    for (CacheConfig cfg : configs) {
                        if (cfg == null) continue;
                        String cateCode = cfg.getCateCode();
                        int count = cfg.getCount();
                        List<String> posCodes = cfg.getPosCodes();
                        CacheType cacheType = CacheType.convert(cfg.getType());

                        if (cacheType == CacheType.NULL || CollectionUtils.isEmpty(posCodes) || TextUtils.isEmpty(cateCode) || count <= 0) {
                            continue;
                        }

                        CacheHolder holder = null;
                        if (cacheType == CacheType.IMAGE) {
                            holder = new ToutiaoImageHolder(count, cateCode);
                            if (Logger2.enabled)
                                Logger2.info(TAG, "Create image cacheHolder name = " + cateCode + " for toutiao");
                        } else {
                            // Every accepted type other than IMAGE gets a ToutiaoFeedCache, not
                            // only video types.
                            holder = new ToutiaoFeedCache(count, cateCode);
                            if (Logger2.enabled)
                                Logger2.info(TAG, "Create video cacheHolder name = " + cateCode + " for toutiao");
                        }
                        if (holder != null) {
                            holdersByTag.put(holder.getHolderTag(), holder);
                            if (Logger2.enabled)
                                Logger2.info(TAG, "Register holderTag = " + holder.getHolderTag() + ", cacheHolder = " + holder);
                            for (String posCode : posCodes) {
                                if (cacheType == CacheType.IMAGE) {
                                    imageHolders.put(posCode, holder);
                                    if (Logger2.enabled)
                                        Logger2.info(TAG, "Register posCode = " + posCode + ", cacheHolder = " + holder);
                                } else {
                                    videoHolders.put(posCode, holder);
                                    if (Logger2.enabled)
                                        Logger2.info(TAG, "Register posCode = " + posCode + ", cacheHolder = " + holder);
                                }
                            }
                        }
                    }
                } else {
                    Logger2.info(TAG, "switch ttfed is DISABLED");
                }
            }

            Logger2.info(TAG, "=============End init config cacheHolders==================");

            // 初次直接激活填充
            if (warmUpHolders(context, FillTime.coldUp)) {
                // The cold-up fill found no provider to warm. warmUpHolders has already set
                // initialized, and no schedule is created.
                return;
            }
            // The task below first runs after 20 minutes and then every 20 minutes. The runnable
            // ignores scheduledWarmUp's result, so runs continue even when it reports nothing to
            // warm.
            Logger2.info(TAG, "schedule check default cache");

            // 定时检查并填充
            Utils.scheduleExecutor.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    Logger2.info(TAG, "=============INVOKE warmup ON SCHEDULE start==================");
                    scheduledWarmUp(AdCacheHolder.this, context, FillTime.scheduleFill);
                    Logger2.info(TAG, "=============INVOKE warmup ON SCHEDULE end==================");
                }
            }, 20L,
                    20L,
                    TimeUnit.MINUTES);

            // Set once the fill tasks are submitted, not when they finish. With a null or empty
            // config list, init instead reaches the log line below and initialized stays false.
            initialized = true;
            return;
        }
        Logger2.info(TAG, "FOUND NO CACHE CONFIGS");
    }

    /**
     * Static bridge called by the scheduled runnable; it returns exactly what warmUpHolders
     * returns.
     */
    public static boolean scheduledWarmUp(AdCacheHolder cacheHolder, Context context, FillTime fillTime) {
        return cacheHolder.warmUpHolders(context, fillTime);
    }

    /**
     * 激活广告填充
     */
    private boolean warmUpHolders(Context context, FillTime fillTime) {
        Logger2.info(TAG, "=============start warmup cacheHolders==================");
        // A provider takes part only if it appears in the default priority list. indexOf gives -1
        // when it is absent, and the code below uses only presence, never position.
        List dspPriorities = CategoryCode.getPriorityList(DEFAULT_KEY);
        Logger2.info(TAG, "warm up dspPriorities = " + dspPriorities);

        int baiduFeedPriority = dspPriorities.indexOf(DspName.BAIDU);
        int toutiaoFeedPriority = dspPriorities.indexOf(DspName.TOUTIAO_FEED);

        Logger2.info(TAG, "BAIDU position = " + baiduFeedPriority);
        Logger2.info(TAG, "TOUTIAO position = " + toutiaoFeedPriority);

        // Returning true tells init to skip scheduling, for example when the list holds neither
        // DspName.BAIDU nor DspName.TOUTIAO_FEED.
        if (baiduFeedPriority == -1 && toutiaoFeedPriority == -1) {
            initialized = true;
            return true;
        }

        if (!DspProvider.isToutiaoFeedEnable(context) && !DspProvider.isBaiduFeedEnable(context)) {
            // 头条没有打开, baidu也没有打开, 则无需预热cacheHolders
            initialized = true;
            return true;
        }

        // Each provider also needs its feed switch on; with Baidu listed but switched off, only
        // the Toutiao holders are warmed.
        if (baiduFeedPriority > -1 && DspProvider.isBaiduFeedEnable(context)) {
            Logger2.info(TAG, "Warm up baidu cacheHolders");
            warmUpNativeHolders(context, fillTime);
        }
        if (toutiaoFeedPriority > -1 && DspProvider.isToutiaoFeedEnable(context)) {
            Logger2.info(TAG, "Warm up toutiao cacheHolders");
            // Only Toutiao image holders are warmed here; videoHolders are not filled on this
            // path.
            warmUpImageHolders(context, fillTime);
        }
        Logger2.info(TAG, "=============warmup cacheHolders invoked==================");
        // Returned whenever both early exits were passed, even if neither branch above ran. For
        // example, with Baidu listed but switched off, and Toutiao switched on but not listed, no
        // holder is warmed and false is still returned.
        return false;
    }

    private void warmUpNativeHolders(final Context context, final FillTime fillTime) {
        if (CollectionUtils.isEmpty(nativeHolders)) return;
        // Submits one task per position code, so a holder shared by two codes gets warmUp2 called
        // twice.
        for (String posCode : nativeHolders.keySet()) {
            warmUpNativeHolder(context, nativeHolders, posCode, fillTime);
        }
    }

    private void warmUpNativeHolder(final Context context, final Map<String, CacheHolder<NativeResponse>> holders, final String posCode, final FillTime fillTime) {
        // The holder is read from the map when the task runs, so a code whose entry is gone by
        // then is skipped.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                CacheHolder<NativeResponse> holder = holders.get(posCode);
                if (holder != null) {
                    Logger2.info(TAG, "=============Warm Up Baidu Image Cache==================");
                    holder.warmUp2(context, fillTime);
                    Logger2.info(TAG, "=============Warm up Baidu Image Cache End==================");
                }
            }
        });
    }

    private void warmUpImageHolders(Context context, FillTime fillTime) {
        if (CollectionUtils.isEmpty(imageHolders)) return;
        Logger2.info(TAG, "Warm up toutiao IMAGE type cacheHolders");
        for (String posCode : imageHolders.keySet()) {
            warmUpImageHolder(context, imageHolders, posCode, fillTime);
        }
    }

    private void warmUpVideoHolder(final Context context, final Map<String, CacheHolder<TTFeedAd>> holders) {
        // Always looks up the "default" code and fills with FillTime.coldUp, taking no fill time
        // from the caller.
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                CacheHolder<TTFeedAd> holder = holders.get(DEFAULT_KEY);
                if (holder != null) {
                    Logger2.info(TAG, "=============Warm Up Toutiao Video Cache==================");
                    holder.warmUp2(context, FillTime.coldUp);
                    Logger2.info(TAG, "=============Warm up Toutiao Video Cache End==================");
                }
            }
        });
    }

    /**
     * Uses the same deferred per-task lookup as warmUpNativeHolder, over the Toutiao image map.
     */
    private void warmUpImageHolder(final Context context, final Map<String, CacheHolder<TTFeedAd>> holders, final String posCode, final FillTime fillTime) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                CacheHolder<TTFeedAd> holder = holders.get(posCode);
                if (holder != null) {
                    Logger2.info(TAG, "=============Warm Up Toutiao Image Cache==================");
                    holder.warmUp2(context, fillTime);
                    Logger2.info(TAG, "=============Warm up Toutiao Image Cache End==================");
                }
            }
        });
    }

    /**
     * Returns null unless a config registered "default" as a position code during that provider's
     * pass.
     */
    public CacheHolder<NativeResponse> getDefaultNativeHolder() {
        return nativeHolders.get(DEFAULT_KEY);
    }

    public CacheHolder<TTFeedAd> getDefaultImageHolder() {
        return imageHolders.get(DEFAULT_KEY);
    }

    public CacheHolder<TTFeedAd> getDefaultVideoHolder() {
        return videoHolders.get(DEFAULT_KEY);
    }
}

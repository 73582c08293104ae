/*
 * Keeps one process-wide registry of ad caches built from a list of CacheConfig objects. init
 * indexes the configs by cateCode and, for each network that is enabled, creates a Baidu or
 * Toutiao holder for each usable config. It maps every listed posCode to that holder and also
 * indexes each holder by its tag. invokeWarmUp then checks the default priority list and hands
 * each mapped holder's warmUp to an IO task; if work was dispatched, a repeating task runs the
 * same warm-up every 20 minutes. The getters read the same concurrent maps, so they return null
 * until init has registered the key asked for.
 */
package com.sohu.mptv.ad.sdk.module.cache.holder;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mobad.feeds.NativeResponse;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.sohu.mptv.ad.sdk.module.cache.CacheConfig;
import com.sohu.mptv.ad.sdk.module.cache.CacheType;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspProvider;
import com.sohu.mptv.ad.sdk.module.control.res.CategoryCode;
import com.sohu.mptv.ad.sdk.module.tool.analytics.event.third.FillTime;
import ad.utils.CollectionUtils;
import com.sohu.mptv.ad.sdk.module.util.LogUtil;
import com.sohu.mptv.ad.sdk.module.util.TaskUtils;
import com.sohu.mptv.ad.sdk.module.util.Utils;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class AdCacheHolder {
    public static final String TAG = "SOHUSDK:CACHE:AdCacheHolder";
    public static final String DEFAULT_CACHE_KEY = "default";

    /**
     * Volatile so a thread polling isInit sees the flag written by init or by the scheduled
     * warm-up thread. It is set when warm-up finds nothing to do or after the periodic task is
     * scheduled; an empty config list leaves it unchanged.
     */
    public volatile boolean inited = false;
    /**
     * Keyed by posCode; several posCodes point at the same BaiduImageHolder when one config lists
     * them all.
     */
    public Map<String, CacheHolder<NativeResponse>> baiduCacheMap = new ConcurrentHashMap<>();
    /**
     * Toutiao holders are split by CacheType: IMAGE configs land here, and every other non-NULL
     * type lands in the video map below.
     */
    public Map<String, CacheHolder<TTFeedAd>> toutiaoImageCacheMap = new ConcurrentHashMap<>();
    public Map<String, CacheHolder<TTFeedAd>> toutiaoVideoCacheMap = new ConcurrentHashMap<>();
    /**
     * Keyed by each holder's getTag() rather than by posCode, so it holds one entry per created
     * holder; if two holders report the same tag, the later put wins.
     */
    public Map<String, CacheHolder> cacheHolderMap = new ConcurrentHashMap<>();
    /**
     * Keyed by cateCode and cleared at the start of each init, so it reflects only the latest
     * config list.
     */
    public Map<String, CacheConfig> cacheConfigMap = new ConcurrentHashMap<>();
    /**
     * Stored by init; the warm-up methods here take their context as a parameter instead of
     * reading this field.
     */
    public Context context;

    /**
     * Lazily created on first call through the holder-class idiom: the JVM initialises
     * AdCacheHolderHolder, and so INSTANCE, only when it is first touched, and class
     * initialisation is thread-safe.
     */
    public static AdCacheHolder getInstance() {
        return AdCacheHolderHolder.INSTANCE;
    }

    public static class AdCacheHolderHolder {
        public static final AdCacheHolder INSTANCE = new AdCacheHolder();
    }

    private AdCacheHolder() {
    }

    /**
     * WarmUp cache.
     *
     * @param context SOHUSDK context.
     * @return true if there is nothing to warm up.
     */
    private boolean invokeWarmUp(Context context, FillTime fillTime) {
        LogUtil.i(TAG, "=============start warmup cacheHolders==================");
        // Only the "default" category's priority list decides whether warm-up happens; a network
        // absent from it is skipped even if its holders exist.
        List<String> dspPriorities = CategoryCode.getPriorityList("default");
        LogUtil.i(TAG, "warm up dspPriorities = " + dspPriorities);
        // indexOf gives -1 when the network is not listed; the position is only compared against
        // -1, so priority order does not change warm-up order.
        int baiduPosition = dspPriorities.indexOf(DspName.BAIDU);
        int toutiaoPosition = dspPriorities.indexOf(DspName.TOUTIAO_FEED);
        LogUtil.i(TAG, "BAIDU position = " + baiduPosition);
        LogUtil.i(TAG, "TOUTIAO position = " + toutiaoPosition);
        // Example: a list holding neither network gives -1 and -1, so warm-up is skipped, inited
        // is set, and returning true tells init not to schedule the repeat.
        if (baiduPosition == -1 && toutiaoPosition == -1) {
            inited = true;
            return true;
        }
        //两种广告都没有开启
        if (!DspProvider.isToutiaoFeedEnable(context) && !DspProvider.isBaiduFeedEnable(context)) {
            // Both networks switched off counts as nothing to warm, even when their positions are
            // listed.
            inited = true;
            return true;
        }
        // A network must be both listed and enabled; each branch only submits IO tasks and returns
        // at once, so false means work was dispatched, not finished.
        if (baiduPosition > -1 && DspProvider.isBaiduFeedEnable(context)) {
            LogUtil.i(TAG, "Warm up baidu cacheHolders");
            warmUpBaidu(context, fillTime);
        }
        if (toutiaoPosition > -1 && DspProvider.isToutiaoFeedEnable(context)) {
            LogUtil.i(TAG, "Warm up toutiao cacheHolders");
            warmUpToutiao(context, fillTime);
        }
        LogUtil.i(TAG, "=============warmup cacheHolders invoked==================");
        return false;
    }

    /**
     * Warm up Baidu cache.
     *
     * @param context params.
     */
    private void warmUpBaidu(final Context context, final FillTime fillTime) {
        final Map<String, CacheHolder<NativeResponse>> baiduCacheMap = this.baiduCacheMap;
        //BaiduImage
        if (!CollectionUtils.isEmpty(baiduCacheMap)) {
            // Iterates posCodes, not holders, so a holder shared by three posCodes receives three
            // warmUp calls, each on its own IO task.
            for (final String spmPosCode : baiduCacheMap.keySet()) {
                warmUpBaiduImageCache(context, baiduCacheMap, spmPosCode, fillTime);
            }
        }
    }

    /**
     * Submits one IO task per posCode. The holder is looked up inside the task, so it warms
     * whatever holder is mapped when the task runs and does nothing if none is mapped then.
     */
    private void warmUpBaiduImageCache(final Context context,
                                       final Map<String, CacheHolder<NativeResponse>> baiduCacheMap,
                                       final String spmPosCode, final FillTime fillTime) {
        TaskUtils.executeIoTask(new Runnable() {
            @Override
            public void run() {
                CacheHolder<NativeResponse> cacheHolder = baiduCacheMap.get(spmPosCode);
                if (cacheHolder != null) {
                    LogUtil.i(TAG, "=============Warm Up Baidu Image Cache==================");
                    cacheHolder.warmUp(context, fillTime);
                    LogUtil.i(TAG, "=============Warm up Baidu Image Cache End==================");
                }
            }
        });
    }

    /**
     * Warm up toutiao cache.
     *
     * @param context params.
     * @param fillTime fill trigger.
     */
    private void warmUpToutiao(final Context context, final FillTime fillTime) {
        // Only the image map is walked here; Toutiao video holders are not part of this warm-up.
        final Map<String, CacheHolder<TTFeedAd>> toutiaoImageCacheMap = this.toutiaoImageCacheMap;
        if (!CollectionUtils.isEmpty(toutiaoImageCacheMap)) {
            //ToutiaoImage
            LogUtil.i(TAG, "Warm up toutiao IMAGE type cacheHolders");
            for (final String spmPosCode : toutiaoImageCacheMap.keySet()) {
                warmUpToutiaoImageCache(context, toutiaoImageCacheMap, spmPosCode, fillTime);
            }
        }
    }

    private void warmUpToutiaoImageCache(final Context context,
                                         final Map<String, CacheHolder<TTFeedAd>> toutiaoImageCacheMap,
                                         final String spmPosCode, final FillTime fillTime) {
        TaskUtils.executeIoTask(new Runnable() {
            @Override
            public void run() {
                // Same late lookup as the Baidu task; a null holder is skipped silently.
                CacheHolder<TTFeedAd> cacheHolder = toutiaoImageCacheMap.get(spmPosCode);
                if (cacheHolder != null) {
                    LogUtil.i(TAG, "=============Warm Up Toutiao Image Cache==================");
                    cacheHolder.warmUp(context, fillTime);
                    LogUtil.i(TAG, "=============Warm up Toutiao Image Cache End==================");
                }
            }
        });
    }

    /**
     * Warms only the holder registered under the "default" posCode, always with FillTime.coldUp
     * regardless of the caller's fill trigger, on an IO task.
     */
    private void warmUpToutiaoVideoCache(final Context context,
                                         final Map<String, CacheHolder<TTFeedAd>> toutiaoVideoCacheMap) {
        TaskUtils.executeIoTask(new Runnable() {
            @Override
            public void run() {
                CacheHolder<TTFeedAd> cacheHolder = toutiaoVideoCacheMap.get(DEFAULT_CACHE_KEY);
                if (cacheHolder != null) {
                    LogUtil.i(TAG, "=============Warm Up Toutiao Video Cache==================");
                    cacheHolder.warmUp(context, FillTime.coldUp);
                    LogUtil.i(TAG, "=============Warm up Toutiao Video Cache End==================");
                }
            }
        });
    }

    //参数为空的时候 返回null
    public CacheHolder<NativeResponse> getBaiduCacheHolder(String spmPosCode) {
        // TextUtils.isEmpty covers both null and "", and the guard also keeps a null key away from
        // ConcurrentHashMap.get, which throws on null.
        if (TextUtils.isEmpty(spmPosCode)) {
            return null;
        }
        return baiduCacheMap.get(spmPosCode);
    }

    /**
     * Holders are stored only under config posCodes, so this returns null unless some config
     * listed the literal posCode "default"; the two Toutiao default getters work the same way.
     */
    public CacheHolder<NativeResponse> getBaiduDefaultCacheHolder() {
        return baiduCacheMap.get(DEFAULT_CACHE_KEY);
    }

    /**
     * Returns the config last registered for this cateCode; a later config in the list with the
     * same cateCode replaces an earlier one.
     */
    public CacheConfig getCacheConfig(String cateCode) {
        if (TextUtils.isEmpty(cateCode)) {
            return null;
        }
        return cacheConfigMap.get(cateCode);
    }

    /**
     * Looks up by holder tag, the key init uses in cacheHolderMap, not by posCode.
     */
    public CacheHolder getCacheHolder(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return null;
        }
        return cacheHolderMap.get(tag);
    }

    public CacheHolder<TTFeedAd> getToutiaoDefaultImageHolder() {
        return toutiaoImageCacheMap.get(DEFAULT_CACHE_KEY);
    }

    public CacheHolder<TTFeedAd> getToutiaoDefaultVideoHolder() {
        return toutiaoVideoCacheMap.get(DEFAULT_CACHE_KEY);
    }

    /**
     * Returns null for an empty code or for a posCode whose config was not of IMAGE type.
     */
    public CacheHolder<TTFeedAd> getToutiaoImageHolder(String spmPosCode) {
        if (TextUtils.isEmpty(spmPosCode)) {
            return null;
        }
        return toutiaoImageCacheMap.get(spmPosCode);
    }

    /**
     * Holds every non-IMAGE Toutiao config, so any such posCode resolves here.
     */
    public CacheHolder<TTFeedAd> getToutiaoVideoHolder(String spmPosCode) {
        if (TextUtils.isEmpty(spmPosCode)) {
            return null;
        }
        return toutiaoVideoCacheMap.get(spmPosCode);
    }

    public void init(final Context context, List<CacheConfig> configs) {
        // The context is saved first, and the same object is captured by the periodic warm-up task
        // below.
        this.context = context;
        LogUtil.i(TAG, "=============init config cacheHolders==================");
        // Only the config map is cleared; holders from an earlier init stay in the holder maps and
        // are replaced per posCode by put.
        cacheConfigMap.clear();
        if (!CollectionUtils.isEmpty(configs)) {
            for (CacheConfig config : configs) {
                // Null configs and configs without a cateCode are skipped here, but the holder
                // loops below still see them and apply their own checks.
                if (config != null && !TextUtils.isEmpty(config.getCateCode())) {
                    if (LogUtil.DEBUG) {
                        LogUtil.i(TAG, "register cateCode " + config.getCateCode() + " => cacheConfig = " + config);
                    }
                    cacheConfigMap.put(config.getCateCode(), config);
                }
            }
            if (!CollectionUtils.isEmpty(configs)) {
                // Baidu supports only IMAGE caches, so a config of any other type creates no Baidu
                // holder.
                if (DspProvider.isBaiduFeedEnable(context)) {
                    LogUtil.i(TAG, "Start initialize baidu cacheHolders");
                    for (CacheConfig config : configs) {
                        if (config == null) {
                            continue;
                        }
                        String cateCode = config.getCateCode();
                        int count = config.getCount();
                        List<String> posCodes = config.getPoscodes();
                        CacheType cacheType = CacheType.convert(config.getType());
                        // Example: cateCode "feed", count 3, type IMAGE and poscodes [a, b] yield
                        // one BaiduImageHolder(3, "feed"), registered once by tag and mapped from
                        // both a and b. A count of 0 or an empty poscodes list creates nothing.
                        if (cacheType != CacheType.NULL &&
                                !CollectionUtils.isEmpty(posCodes) &&
                                !TextUtils.isEmpty(cateCode) &&
                                count > 0 && cacheType == CacheType.IMAGE) {
                            CacheHolder<NativeResponse> cacheHolder;
                            cacheHolder = new BaiduImageHolder(count, cateCode);
                            if (LogUtil.DEBUG) {
                                LogUtil.i(TAG, "Create cacheHolder name = " + cateCode + " for baidu");
                            }
                            cacheHolderMap.put(cacheHolder.getTag(), cacheHolder);
                            if (LogUtil.DEBUG) {
                                LogUtil.i(TAG, "Register holderTag = " + cacheHolder.getTag() + ", cacheHolder = " + cacheHolder);
                            }
                            for (String posCode : posCodes) {
                                baiduCacheMap.put(posCode, cacheHolder);
                                if (LogUtil.DEBUG) {
                                    LogUtil.i(TAG, "Register posCode = " + posCode + ", cacheHolder = " + cacheHolder);
                                }
                            }
                        }
                    }
                } else {
                    LogUtil.i(TAG, "switch bdfed is DISABLED");
                }
                if (DspProvider.isToutiaoFeedEnable(context)) {
                    LogUtil.i(TAG, "Start initialize toutiao cacheHolders");
                    for (CacheConfig config : configs) {
                        if (config == null) {
                            continue;
                        }
                        String cateCode = config.getCateCode();
                        int count = config.getCount();
                        List<String> posCodes = config.getPoscodes();
                        CacheType cacheType = CacheType.convert(config.getType());
                        // Same checks as the Baidu loop but without the IMAGE restriction, because
                        // the switch below routes each non-NULL type to one of the two Toutiao
                        // maps.
                        if (cacheType != CacheType.NULL &&
                                !CollectionUtils.isEmpty(posCodes) &&
                                !TextUtils.isEmpty(cateCode) &&
                                count > 0) {
                            CacheHolder<TTFeedAd> cacheHolder;
                            switch (cacheType) {
                                case IMAGE:
                                    cacheHolder = new ToutiaoImageHolder(count, cateCode);
                                    if (LogUtil.DEBUG) {
                                        LogUtil.i(TAG, "Create image cacheHolder name = " + cateCode + " for toutiao");
                                    }
                                    cacheHolderMap.put(cacheHolder.getTag(), cacheHolder);
                                    if (LogUtil.DEBUG) {
                                        LogUtil.i(TAG, "Register holderTag = " + cacheHolder.getTag() + ", cacheHolder = " + cacheHolder);
                                    }
                                    for (String posCode : posCodes) {
                                        toutiaoImageCacheMap.put(posCode, cacheHolder);
                                        if (LogUtil.DEBUG) {
                                            LogUtil.i(TAG, "Register posCode = " + posCode + ", cacheHolder = " + cacheHolder);
                                        }
                                    }
                                    break;
                                // Covers every type other than IMAGE that passed the NULL check;
                                // all of them are treated as video.
                                default:
                                    cacheHolder = new ToutiaoVideoHolder(count, cateCode);
                                    if (LogUtil.DEBUG) {
                                        LogUtil.i(TAG, "Create video cacheHolder name = " + cateCode + " for toutiao");
                                    }
                                    cacheHolderMap.put(cacheHolder.getTag(), cacheHolder);
                                    if (LogUtil.DEBUG) {
                                        LogUtil.i(TAG, "Register holderTag = " + cacheHolder.getTag() + ", cacheHolder = " + cacheHolder);
                                    }
                                    for (String posCode : posCodes) {
                                        toutiaoVideoCacheMap.put(posCode, cacheHolder);
                                        if (LogUtil.DEBUG) {
                                            LogUtil.i(TAG, "Register posCode = " + posCode + ", cacheHolder = " + cacheHolder);
                                        }
                                    }
                                    break;
                            }
                        }
                    }
                } else {
                    LogUtil.i(TAG, "switch ttfed is DISABLED");
                }
            }
            LogUtil.i(TAG, "=============End init config cacheHolders==================");
            // Warm-up runs once right away with coldUp. If it finds nothing to warm, init returns
            // without scheduling, and inited has already been set by invokeWarmUp.
            if (invokeWarmUp(context, FillTime.coldUp)) {
                return;
            }
            LogUtil.i(TAG, "schedule check default cache");
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    LogUtil.i(TAG, "=============INVOKE warmup ON SCHEDULE start==================");
                    invokeWarmUp(context, FillTime.scheduleFill);
                    LogUtil.i(TAG, "=============INVOKE warmup ON SCHEDULE end==================");
                }
            };
            // The first repeat runs 20 minutes after init and then every 20 minutes with
            // scheduleFill; each init call that gets this far schedules one more such task.
            Utils.scheduleExecutor.scheduleAtFixedRate(runnable, 20, 20, TimeUnit.MINUTES);
            // Set right after scheduling, so isInit can turn true before the IO warm-up tasks have
            // finished.
            inited = true;
        } else {
            // With no configs nothing is built or warmed, and inited keeps its previous value.
            LogUtil.i(TAG, "FOUND NO CACHE CONFIGS");
        }
    }

    /**
     * True means init dispatched or skipped warm-up, not that any cache is filled.
     */
    public boolean isInit() {
        return inited;
    }

}

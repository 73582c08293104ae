/*
 * Keeps a per-id cache of native ads for one mediation config and fills it through a
 * NativeAdLoaderAdapter. load walks the config's AdIds in sorted order. It requests from the
 * adapter only those ids whose cache holds fewer ads than their cache number and whose previous
 * request has ended. If no id needs a request, it reports success at once. The adapter calls back
 * onSuccess and onFailed, which update the cache and LoadResult, and isFinish lets the listener
 * hear one outcome per load. getAd drains the cache in id order, then schedules a background
 * reload with no listener.
 */
package com.sohu.scadsdk.mediation.core.loader;

import com.sohu.scadsdk.base.utils.MLog;
import com.sohu.scadsdk.base.utils.ThreadHelper;
import com.sohu.scadsdk.mconfig.bean.AdId;
import com.sohu.scadsdk.mconfig.bean.MediationAdConfig;
import com.sohu.scadsdk.mediation.bean.IMNativeAd;
import com.sohu.scadsdk.mediation.core.inter.NativeAdLoaderAdapter;
import com.sohu.scadsdk.mediation.core.utils.LoadResult;
import com.sohu.scadsdk.utils.ContextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class SohuNativeAdLoader implements NativeAdLoaderAdapter.NativeAdLoaderAdapterListener {

    private static String TAG = "SohuNativeAdLoader";

    private NativeAdLoaderAdapter mAdAdapter;

    private MediationAdConfig config;

    private boolean isPreload;

    /**
     * Guards mCacheAds and the sorting of the config's AdId list.
     */
    private Object lock = new Object();
    /**
     * Cached ads keyed by AdId.getId(). A list is created on the first onSuccess for its id. It
     * shrinks when getAd takes ads or when checkAvailableAd drops unavailable ones.
     */
    private Map<String, List<IMNativeAd>> mCacheAds;

    private SohuNativeAdLoaderListener mListener;

    public SohuNativeAdLoader(NativeAdLoaderAdapter adapter, MediationAdConfig config) {
        this.mAdAdapter = adapter;
        this.config = config;
        this.mCacheAds = new HashMap<>();
        this.isFinish = new AtomicBoolean(false);

    }

    public void isPreload(boolean preload) {
        this.isPreload = preload;
    }


    public void setListener(SohuNativeAdLoaderListener listener) {
        this.mListener = listener;
    }

    /**
     * Set true once the listener has been told success or failure. It is reset at the start of
     * each load, so later callbacks from the same load cannot notify a second time.
     */
    private AtomicBoolean isFinish;

    /**
     * 记录网络请求的顺序，哪几个id正在请求，哪几个id已经请求完成
     */
    private LoadResult loadResult = new LoadResult();

    /**
     * Synchronized on the instance, so concurrent load calls run one at a time. Cache access
     * inside still takes lock, because onSuccess and getAd use lock rather than the instance
     * monitor.
     */
    public synchronized void load() {

        /**
         * load的时候就把标识设为false，这样的话相当于每次load标识都会重新变为false
         */
        isFinish.set(false);

        try {
            List<AdId> list = this.config.getAdIds();
            if(list != null && list.size() > 0) {
                // 按照排序后的顺序来依次取缓存，或者判断是否需要加载
                synchronized (lock) {
                    Collections.sort(list);
                }

                // 是否需要从服务器拉取，默认需要
                boolean need = true;
                for(int i = 0; i < list.size(); i++) {
                    AdId adId = list.get(i);

                    // 检测缓存是否够配置的数量
                    boolean needReal;
                    synchronized (lock) {
                        needReal = checkCache(adId);
                    }
                    if(needReal) {
                        // 检测上次请求是否已经结束
                        LoadResult.Model model = loadResult.getFinishRequest(adId.getId());
                        // 不是第一次请求，且上次还没结束
                        if(model != null && !model.finish) {
                            if(MLog.DEBUG) {
                                MLog.i(TAG, this.config.getItemSpaceId() + "->" + this.config.getAdType() + "->id:" + adId.getId() + " last really request is not end, " + "isPreload:" + isPreload);
                            }
                            // An id still waiting on its previous request also blocks the
                            // immediate success; the outcome comes from that request's callback.
                            need = false;
                            continue;
                        }

                        Map<String, String> params = new HashMap<>();
                        params.put(NativeAdLoaderAdapter.KEY_PARAMS_ITEMSPACEID, this.config.getItemSpaceId());
                        // The requested count is the id's full cache number, not the shortfall, so
                        // an id holding 1 of 3 still asks for 3.
                        params.put(NativeAdLoaderAdapter.KEY_PARAMS_REQUEST_NUM, "" + adId.getCacheNum());

                        if(MLog.DEBUG) {
                            MLog.i(TAG, this.config.getItemSpaceId() + "->" + this.config.getAdType() + "->id:" + adId.getId() + " begin really request, " + "isPreload:" + isPreload);
                        }
                        // Marked as begun before calling the adapter, so a later load sees this id
                        // as in flight until onSuccess or onFailed ends it.
                        loadResult.beginRequest(adId.getId());

                        mAdAdapter.loadAd(ContextUtils.getContext(), adId, this, params);

                        need = false;
                    }
                }

                // 如果不需要从服务器拉取，说明本地缓存够了，直接触发load回调
                if(need) {
                    if(MLog.DEBUG) {
                        MLog.i(TAG, this.config.getItemSpaceId() + "->" + this.config.getAdType() + " cache is ready , call loaded, " + "isPreload:" + isPreload);
                    }
                    notifiLoaded();
                }
            }
        } catch (Exception e) {
            MLog.ex(e);
        }
    }

    /**
     * Returns true when the id needs a real request. That is the case with no cache list, an empty
     * list, fewer available ads than getCacheNum after pruning, or any exception. For example,
     * cacheNum 3 with 4 cached, of which 2 are unavailable, leaves 2, so the result is true.
     */
    private boolean checkCache(AdId adId) {
        try {
            List<IMNativeAd> ads = mCacheAds.get(adId.getId());

            if(ads != null && ads.size() > 0) {
                // 检测ads是否可用，然后将不可用的从缓存中去除
                checkAvailableAd(ads);

                if(MLog.DEBUG) {
                    MLog.i(TAG, "#CACHE_NUM#:" + this.config.getItemSpaceId() + "->" + this.config.getAdType() + "->id:" + adId.getId() + ",cache_num:" + ads.size() + ", isPreload:" + isPreload);
                }

                if(ads.size() >= adId.getCacheNum()) {
                    return false;
                }
            }
        } catch (Exception e) {
            MLog.ex(e);
        }
        return true;
    }

    /**
     * Removes in place every ad whose isAdAvailable is false. The list passed in is the cached
     * list itself, so the cache shrinks.
     */
    private void checkAvailableAd(List<IMNativeAd> ads) {
        try {
            List<IMNativeAd> noAviAdList = new ArrayList<>();
            for(IMNativeAd imNativeAd : ads) {
                if(!imNativeAd.isAdAvailable()) {
                    noAviAdList.add(imNativeAd);
                }
            }
            if(MLog.DEBUG) {
                for(IMNativeAd imNativeAd : noAviAdList) {
                    MLog.i(TAG, "#REMOVE#adid:" + imNativeAd.getOriginAdId() + ",adType:" + imNativeAd.getAdType() + ", title:" + imNativeAd.getAdTitle());
                }
            }
            ads.removeAll(noAviAdList);
        } catch (Exception e) {
            MLog.ex(e);
        }
    }

    /**
     * Appends the batch to the id's cache, creating the list even for an empty batch, then marks
     * the request ended and reports success. Since notifiLoaded checks isFinish, only the first
     * success of a load reaches the listener.
     */
    @Override
    public void onSuccess(AdId adId, List<IMNativeAd> ads) {

        synchronized (lock) {
            List<IMNativeAd> tmp = mCacheAds.get(adId.getId());
            if(tmp == null) {
                tmp = new ArrayList<>();
                this.mCacheAds.put(adId.getId(), tmp);
            }
            if(ads != null && ads.size() > 0) {
                tmp.addAll(ads);
            }

            loadResult.endRequest(adId.getId(), true);
        }

        if(MLog.DEBUG) {
            MLog.i(TAG, this.config.getItemSpaceId() + "->" + this.config.getAdType() + "->id:" + adId.getId() + " request success, " + "isPreload:" + isPreload);
        }

        notifiLoaded();
    }

    /**
     * The first caller after load has reset isFinish notifies; later callers do nothing. A null
     * listener still sets isFinish.
     */
    private void notifiLoaded() {
        if(!isFinish.get()) {

            if(MLog.DEBUG) {
                MLog.i(TAG, this.config.getItemSpaceId() + "->" + this.config.getAdType() + " call load success, " + "isPreload:" + isPreload);
            }

            isFinish.set(true);
            if(mListener != null) {
                mListener.onSuccess(this.config.getAdType());
            }
        }
    }

    /**
     * Failure is reported only when LoadResult says every tracked request has ended and no outcome
     * was reported yet. One failed id with others still running stays silent, so a later success
     * can still be reported.
     */
    @Override
    public void onFailed(AdId adId) {

        loadResult.endRequest(adId.getId(), false);

        if(MLog.DEBUG) {
            MLog.i(TAG, this.config.getItemSpaceId() + "->" + this.config.getAdType() + "->id:" + adId.getId() + " request failed, " + "isPreload:" + isPreload);
        }

        if(loadResult.isAllFinish() && mListener != null && !isFinish.get()) {

            if(MLog.DEBUG)
                MLog.i(TAG, this.config.getAdType() + " call load failed, " + "isPreload:" + isPreload);

            isFinish.set(true);
            mListener.onFailed(this.config.getAdType());
        }
    }

    /**
     * Takes up to adCount ads, filling from ids in sorted order. With adCount 3 and sorted ids
     * holding 2 and 4 ads, it takes both from the first id and 1 from the second. Taken ads leave
     * the cache, and the result may be shorter than adCount or empty.
     */
    public List<IMNativeAd> getAd(int adCount) {
        List<IMNativeAd> adList = new ArrayList<>();

        synchronized (lock) {
            List<AdId> list = this.config.getAdIds();
            if(list != null && list.size() > 0) {
                // 按照排序后的顺序来依次取缓存
                Collections.sort(list);

                List<IMNativeAd> beRemoved = new ArrayList<>();
                for(int i = 0; i < list.size(); i++) {
                    AdId adId = list.get(i);
                    // 先移除缓存中不可用的广告
                    checkCache(adId);
                    List<IMNativeAd> ads = mCacheAds.get(adId.getId());
                    if(ads != null && ads.size() > 0) {
                        // 确定从这个id中取出的广告个数
                        int min = Math.min(ads.size(), adCount);

                        for(int j = 0; j < min; j++) {
                            IMNativeAd imNativeAd = ads.get(j);
                            adList.add(imNativeAd);
                            beRemoved.add(imNativeAd);
                            adCount--;
                        }

                        // Removal happens after the index loop so that positions do not shift
                        // while ads are being read.
                        ads.removeAll(beRemoved);
                        beRemoved.clear();

                    }
                }
            } else {
                if(MLog.DEBUG) {
                    MLog.i(TAG, this.config.getItemSpaceId() + "->" + this.config.getAdType() + " not hava cache ad when getAd");
                }
            }
        }

        // Runs on every getAd, even when the cache was already full, to refill what was taken.
        preloadNextAd();

        return adList;
    }

    private void preloadNextAd() {
        ThreadHelper.getThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                if(MLog.DEBUG) {
                    MLog.i(TAG, config.getItemSpaceId() + "->" + config.getAdType() + " preload ad");
                }
                // Clearing the listener keeps this refill from notifying the earlier caller; its
                // callbacks still fill the cache for the next getAd.
                setListener(null);
                isPreload(true);
                load();
            }
        });
    }

    public interface SohuNativeAdLoaderListener {

        void onSuccess(String outterAdType);

        void onFailed(String outterAdType);

    }
}

package com.sohu.scadsdk.general.loader.impl;

import android.text.TextUtils;

import com.sohu.scadsdk.base.utils.ThreadHelper;
import com.sohu.scadsdk.general.SohuAdSDK;
import com.sohu.scadsdk.general.loader.NativeAdListener;
import com.sohu.scadsdk.general.loader.NativeAdLoader;
import com.sohu.scadsdk.general.loader.SingleNativeAdListener;
import com.sohu.scadsdk.general.model.AD;
import com.sohu.scadsdk.general.model.AdError;
import com.sohu.scadsdk.general.model.NativeAd;
import com.sohu.scadsdk.general.model.NativeAdImpl;
import com.sohu.scadsdk.general.model.RequestParams;
import com.sohu.scadsdk.mediation.bean.IMNativeAd;
import com.sohu.scadsdk.mediation.core.utils.AdRequestConfig;
import com.sohu.scadsdk.mediation.loader.MAdLoaderFactory;
import com.sohu.scadsdk.mediation.loader.MNativeAdCacheLoader;
import com.sohu.scadsdk.mediation.loader.MNativeAdLoaderListener;
import com.sohu.scadsdk.mediation.loader.RequestConfig;
import com.sohu.scadsdk.utils.LogUtil;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds the feed ads of one request: the own ads of the host's ad json (an array of ad objects,
 * one per slot), with each empty slot offered to the mediation SDK for a third-party ad.
 */
public class NativeAdLoaderImpl implements NativeAdLoader {

    /**
     * Used while the host has not set AdRequestConfig's timeout.
     */
    private static final int DEFAULT_TIMEOUT = 1000;

    /**
     * The mediation loader keeps its listener only weakly, so the pending ones are held here.
     */
    private final List<MNativeAdLoaderListener> mPendingListeners =
            Collections.synchronizedList(new ArrayList<MNativeAdLoaderListener>());

    @Deprecated
    @Override
    public void loadAd(RequestParams requestParams, SingleNativeAdListener singleNativeAdListener) {
        loadAdWithMediation(requestParams, singleNativeAdListener);
    }

    @Deprecated
    @Override
    public void loadAd(String positionCode, int newsCount, NativeAdListener nativeAdListener) {
        loadAdWithMediation(buildParams(positionCode, newsCount), 1, nativeAdListener);
    }

    @Deprecated
    @Override
    public List<NativeAd> loadAd(String positionCode, int newsCount) {
        return loadAdWithMediation(buildParams(positionCode, newsCount), 1);
    }

    /**
     * Synchronous: empty slots take what the mediation caches hold now, and the caches are warmed
     * for the next call. Always adCount ads (or none for bad params); unfilled slots stay empty.
     */
    @Override
    public List<NativeAd> loadAdWithMediation(RequestParams requestParams, int adCount) {
        List<NativeAd> result = new ArrayList<>();
        if (!isValid(requestParams, adCount)) {
            return result;
        }
        List<NativeAdImpl> ads = buildOwnAds(requestParams, adCount);
        if (SohuAdSDK.isMediationInit()) {
            try {
                MNativeAdCacheLoader cacheLoader = MAdLoaderFactory.createNativeCacheLoader(requestParams.getItemspaceid());
                cacheLoader.preload();
                RequestConfig config = new RequestConfig.Builder().requestNum(1).timeout(getTimeout())
                        .reportParams(requestParams.getReportParams()).build();
                for (NativeAdImpl ad : ads) {
                    if (ad.isSohuAdEmpty() && !ad.isSensitive()) {
                        IMNativeAd mediationAd = cacheLoader.getAd(config);
                        if (mediationAd != null && mediationAd.getOriginAd() != null) {
                            ad.setMediationAd(mediationAd);
                        }
                    }
                }
            } catch (Exception e) {
                LogUtil.exception(e);
            }
        }
        result.addAll(ads);
        return result;
    }

    /**
     * Asynchronous: the empty slots go to the mediation loader in one request, and the listener
     * gets all adCount ads on the main thread, or onError with ERR_NO_AD when every slot stays
     * empty.
     */
    @Override
    public void loadAdWithMediation(RequestParams requestParams, int adCount, final NativeAdListener nativeAdListener) {
        if (nativeAdListener == null) {
            return;
        }
        if (!isValid(requestParams, adCount)) {
            postError(nativeAdListener, new AdError(String.format(AdError.MSG_INVALID_PARAM, "requestParams",
                    requestParams == null ? null : requestParams.getItemspaceid()), AdError.ERR_INVALID_PARAM));
            return;
        }
        final List<NativeAdImpl> ads = buildOwnAds(requestParams, adCount);
        final List<NativeAdImpl> emptySlots = new ArrayList<>();
        List<Integer> sensitive = new ArrayList<>();
        for (NativeAdImpl ad : ads) {
            if (ad.isSohuAdEmpty()) {
                emptySlots.add(ad);
                sensitive.add(ad.isSensitive() ? 1 : 0);
            }
        }
        if (emptySlots.isEmpty() || !SohuAdSDK.isMediationInit()) {
            deliver(nativeAdListener, ads);
            return;
        }
        RequestConfig config = new RequestConfig.Builder().requestNum(emptySlots.size()).timeout(getTimeout())
                .reportParams(requestParams.getReportParams()).sensitive(sensitive).build();
        final MNativeAdLoaderListener pendingListener = new MNativeAdLoaderListener() {
            @Override
            public void onSuccess(List<IMNativeAd> mediationAds) {
                mPendingListeners.remove(this);
                fill(emptySlots, mediationAds);
                deliver(nativeAdListener, ads);
            }

            @Override
            public void onFailed(List<IMNativeAd> mediationAds) {
                mPendingListeners.remove(this);
                fill(emptySlots, mediationAds);
                deliver(nativeAdListener, ads);
            }
        };
        mPendingListeners.add(pendingListener);
        try {
            MAdLoaderFactory.createNativeAdLoader(requestParams.getItemspaceid()).load(config, pendingListener);
        } catch (Exception e) {
            LogUtil.exception(e);
            mPendingListeners.remove(pendingListener);
            deliver(nativeAdListener, ads);
        }
    }

    @Override
    public void loadAdWithMediation(RequestParams requestParams, final SingleNativeAdListener singleNativeAdListener) {
        if (singleNativeAdListener == null) {
            return;
        }
        loadAdWithMediation(requestParams, 1, new NativeAdListener() {
            @Override
            public void onLoaded(List<NativeAd> nativeAds) {
                singleNativeAdListener.onLoaded(nativeAds.get(0));
            }

            @Override
            public void onError(AdError adError) {
                singleNativeAdListener.onError(adError);
            }
        });
    }

    private static RequestParams buildParams(String positionCode, int newsCount) {
        return new RequestParams.Builder().itemspaceid(positionCode).contentCount(newsCount).build();
    }

    private static boolean isValid(RequestParams requestParams, int adCount) {
        return requestParams != null && !TextUtils.isEmpty(requestParams.getItemspaceid()) && adCount > 0;
    }

    private static int getTimeout() {
        int timeout = AdRequestConfig.getRequestAdTimeout();
        return timeout > 0 ? timeout : DEFAULT_TIMEOUT;
    }

    /**
     * One ad per slot: the json's ads in order (at most adCount; bad json counts as none), then
     * empty ads up to adCount.
     */
    private static List<NativeAdImpl> buildOwnAds(RequestParams requestParams, int adCount) {
        List<NativeAdImpl> ads = new ArrayList<>(adCount);
        String json = requestParams.getAdJson();
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONArray array = new JSONArray(json);
                for (int i = 0; i < array.length() && ads.size() < adCount; i++) {
                    ads.add(new NativeAdImpl(AD.parse(array.optJSONObject(i)), requestParams.getContentCount()));
                }
            } catch (Exception e) {
                LogUtil.exception(e);
            }
        }
        while (ads.size() < adCount) {
            ads.add(new NativeAdImpl(new AD(), requestParams.getContentCount()));
        }
        return ads;
    }

    /**
     * Third-party ads go to the empty slots in order; an empty mediation ad (no origin ad) leaves
     * the slot as it is.
     */
    private static void fill(List<NativeAdImpl> emptySlots, List<IMNativeAd> mediationAds) {
        if (mediationAds == null) {
            return;
        }
        for (int i = 0; i < emptySlots.size() && i < mediationAds.size(); i++) {
            IMNativeAd mediationAd = mediationAds.get(i);
            if (mediationAd != null && mediationAd.getOriginAd() != null) {
                emptySlots.get(i).setMediationAd(mediationAd);
            }
        }
    }

    private void deliver(final NativeAdListener listener, final List<NativeAdImpl> ads) {
        boolean allEmpty = true;
        for (NativeAdImpl ad : ads) {
            if (!ad.isEmptyAd()) {
                allEmpty = false;
                break;
            }
        }
        if (allEmpty) {
            postError(listener, new AdError(AdError.MSG_NO_AD, AdError.ERR_NO_AD));
            return;
        }
        ThreadHelper.getUiThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                listener.onLoaded(new ArrayList<NativeAd>(ads));
            }
        });
    }

    private static void postError(final NativeAdListener listener, final AdError error) {
        ThreadHelper.getUiThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                listener.onError(error);
            }
        });
    }
}

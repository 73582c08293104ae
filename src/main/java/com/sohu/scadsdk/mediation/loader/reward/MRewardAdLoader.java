/*
 * Keeps a per-ad-id cache of rewarded video ads and hands them out one at a time. preload and
 * every load call post checkConfigAndRequestAd to ThreadHelper's background handler. That method
 * reads the position's config, stores the sorted ad id list in mAdIds and requests another ad for
 * each id whose cache holds fewer than its cache number. Loaded ads arrive in onRewardVideoAdLoad
 * and are appended under mCacheLock. load takes the first still-available ad in mAdIds order,
 * reports it, calls back success (or onError with an empty ad when nothing is cached), then starts
 * the next preload.
 */
package com.sohu.scadsdk.mediation.loader.reward;

import android.content.Context;
import android.text.TextUtils;

import com.sohu.scadsdk.base.utils.MLog;
import com.sohu.scadsdk.base.utils.ThreadHelper;
import com.sohu.scadsdk.mconfig.MConfig;
import com.sohu.scadsdk.mconfig.bean.AdId;
import com.sohu.scadsdk.mconfig.bean.MConfigBean;
import com.sohu.scadsdk.mconfig.bean.MediationAdConfig;
import com.sohu.scadsdk.mediation.bean.IRewardAd;
import com.sohu.scadsdk.mediation.bean.SohuBaseRewardAd;
import com.sohu.scadsdk.mediation.core.utils.EmptyAdCreater;
import com.sohu.scadsdk.mediation.core.utils.MConst;
import com.sohu.scadsdk.mediation.core.utils.SohuAdLoaderFactory;
import com.sohu.scadsdk.mediation.loader.RequestConfig;
import com.sohu.scadsdk.mtracking.MTracking;
import com.sohu.scadsdk.mtracking.bean.MReportParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MRewardAdLoader implements TTBaseRewardAdLoader.IRewardAdListener {
    private static final String TAG = "MRewardAdLoader";
    private String mSohuId;
    private String mUserId;
    private String mRewardName;
    private int mRewardAmount;
    /**
     * Cached ads keyed by ad id string. Every change to the map or its lists happens inside
     * synchronized(mCacheLock), because load runs on the caller's thread while fetching runs on
     * the ThreadHelper handler.
     */
    private Map<String, List<IRewardAd>> mAdCacheMap;
    private Object mCacheLock = new Object();
    private RequestConfig mRequestConfig;
    private Context mContext;
    /**
     * Volatile so load sees the list most recently written by the background config check; it
     * stays null until a check assigns it.
     */
    private volatile List<AdId> mAdIds;
    /**
     * Created on first request and reused for every id; passed this as listener so results come
     * back to onRewardVideoAdLoad.
     */
    private TTBaseRewardAdLoader adLoader;
    private String extra;

    private boolean isFinish = true;

    /**
     * Throws RuntimeException for a null context or an empty sohu id, user id or reward name;
     * adNum and extra are not checked and go unchanged into every request.
     */
    public MRewardAdLoader(Context context, String sohuId, String userId, String adName, int adNum, String extra) {
        if (context == null) {
            throw new RuntimeException("context is null");
        }
        if (TextUtils.isEmpty(sohuId)) {
            throw new RuntimeException("sohu id is empty");
        }
        if (TextUtils.isEmpty(userId)) {
            throw new RuntimeException("user id is empty");
        }
        if (TextUtils.isEmpty(adName)) {
            throw new RuntimeException("reward name is empty");
        }

        mSohuId = sohuId;
        mUserId = userId;
        mRewardName = adName;
        mRewardAmount = adNum;
        mContext = context;
        this.extra = extra;
        mAdCacheMap = new HashMap<>();
    }

    /**
     * Returns at once; the config check and the requests run later on the background handler, so
     * the cache fills asynchronously.
     */
    public void preload() throws Exception {
        MLog.w(TAG, "preload reward ad");
        fetchAd();
    }


    public void load(RequestConfig requestConfig, IMRewardAdListener rewardAdListener) throws Exception {
        if (rewardAdListener == null) {
            MLog.w(TAG, "listener is null");
            return;
        }
        MLog.w(TAG, "load reward ad");

        // report reads this field, so it must be set before either callback below.
        mRequestConfig = requestConfig;
        IRewardAd rewardAd = null;
        // The volatile list is read once so the whole scan uses one snapshot; before any config
        // check has assigned it, the cache is skipped and the caller gets the empty ad.
        List<AdId> adIds = mAdIds;
        if (adIds != null) {
            synchronized (mCacheLock) {
                //如果有缓存，直接回调
                if (mAdCacheMap != null && mAdCacheMap.size() > 0) {
                    // Ids are visited in sorted order and the first id with an available ad wins.
                    // Example: ids A then B, where A holds only expired ads and B holds two good
                    // ones. A's list is emptied, the first ad of B is returned, and B keeps one.
                    for (AdId adId : adIds) {
                        List<IRewardAd> rewardAdList = mAdCacheMap.get(adId.getId());
                        if (rewardAdList != null && rewardAdList.size() > 0) {
                            //先移除过期的广告
                            List<IRewardAd> removeList = new ArrayList<>();
                            for (IRewardAd ad : rewardAdList) {
                                if (!ad.isAdAvailable()) {
                                    removeList.add(ad);
                                }
                            }
                            if (removeList.size() > 0) {
                                MLog.w(TAG, adId.getId() + ":remove expired ad num :" + removeList.size());
                                rewardAdList.removeAll(removeList);
                            }

                            if (rewardAdList != null && rewardAdList.size() > 0) {//依次从缓存中拿到激励视频广告
                                // Index 0 is the oldest cached ad, since onRewardVideoAdLoad
                                // appends new ones at the end.
                                rewardAd = rewardAdList.remove(0);
                            }
                            mAdCacheMap.put(adId.getId(), rewardAdList);
                            if (rewardAd != null) {
                                break;
                            }
                        }
                    }
                }
            }
        }

        if (rewardAd != null) {
            MLog.w(TAG, "load reward ad, call back success");
            // The cast holds for cached ads because onRewardVideoAdLoad only stores
            // SohuBaseRewardAd instances.
            report((SohuBaseRewardAd) rewardAd);
            rewardAdListener.onSuccess(rewardAd);
        } else {
            MLog.w(TAG, "load reward ad, call back failed");
            rewardAd = EmptyAdCreater.createEmptyRewardAd();
            report((SohuBaseRewardAd) rewardAd);
            rewardAdListener.onError(rewardAd);
        }
        MLog.w(TAG, "load reward ad, call back over, begin next preload");
        // Every load with a listener, hit or miss, triggers a refill toward each id's cache
        // number.
        preload();
    }

    /**
     * Attaches the sohu id and a copy of the request's report params to the ad, then sends a 'v'
     * tracking event. An unavailable ad is reported as empty, otherwise with its ad type and id.
     * Relies on mRequestConfig set by load.
     */
    private void report(SohuBaseRewardAd sohuBaseRewardAd) {
        Map reportExtras;
        if (mRequestConfig.getReportParams() == null) {
            // A new map is built so the ad and the tracking event do not share the RequestConfig's
            // own map.
            reportExtras = new HashMap<>();
        } else {
            reportExtras = new HashMap<>(mRequestConfig.getReportParams());
        }

        sohuBaseRewardAd.setSohuId(mSohuId);
        sohuBaseRewardAd.setReportParams(reportExtras);

        MReportParams params = new MReportParams();
        params.setItemspaceid(mSohuId);
        params.setReportExtras(reportExtras);
        if (!sohuBaseRewardAd.isAdAvailable()) {
            params.setEmpty(true);
        } else {
            params.setUnionid(sohuBaseRewardAd.getAdType());
            params.setUnionadid(sohuBaseRewardAd.getId());
        }
        params.setAdForm(sohuBaseRewardAd.getAdForm());
        params.setReportType("v");
        MTracking.tracking(params);
    }

    private void fetchAd() {
        ThreadHelper.getThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                checkConfigAndRequestAd();
            }
        });
    }

    /**
     * Goes ahead only when the position's config exists, uses the reward template and has preload
     * set to 1; every other case just logs. Among the mediation entries, only the native TT type
     * is requested, and the others are logged as unsupported.
     */
    private void checkConfigAndRequestAd() {
        final MConfigBean configBean = MConfig.getConfigByPos(mSohuId);
        if (configBean != null) {
            if (MConst.AD_TEMPLATE.AD_TEMPLATE_REWARD.equals(configBean.getAdTemplate())) {
                if (configBean.getPreload() == 1) {
                    List<MediationAdConfig> mediationAdConfigList = configBean.getMediationAdConfigList();
                    if (mediationAdConfigList != null && mediationAdConfigList.size() > 0) {
                        for (MediationAdConfig mediationAdConfig : mediationAdConfigList) {
                            if (MConst.AD_TYPE.AD_TYPE_NATIVE_TT.equals(mediationAdConfig.getAdType())) {
                                List<AdId> adIds = mediationAdConfig.getAdIds();
                                if (adIds != null) {
                                    // Sorting a copy leaves the config's list untouched; the
                                    // sorted order becomes the order load scans the cache in.
                                    adIds = new ArrayList<>(adIds);
                                    Collections.sort(adIds);
                                }
                                // Assigned even when null, so a config without ids makes later
                                // load calls skip the cache entirely.
                                mAdIds = adIds;
                                if (adIds == null) {
                                    MLog.w(TAG, mSohuId + ":ad id is empty");
                                    continue;
                                }
                                requstAd(adIds);
                            } else {
                                MLog.w(TAG, "reward mediation not support :" + mediationAdConfig.getAdType());
                            }
                        }
                    } else {
                        MLog.w(TAG, mSohuId + ":have not any ad type");
                    }
                } else {
                    MLog.w(TAG, mSohuId + ":not allow preload");
                }
            } else {
                MLog.w(TAG, mSohuId + ":is not reward ad");
            }
        } else {
            MLog.w(TAG, mSohuId + ":config error");
        }
    }


    /**
     * One request call per under-filled id on each pass. Ids whose pruned cache already reaches
     * their cache number are skipped.
     */
    private void requstAd(List<AdId> ids) {
        if (ids != null && ids.size() > 0) {
            for (AdId adId : ids) {
                if (checkAd(adId)) {
                    reallyCallTTRequest(adId.getId());
                } else {
                    if (MLog.DEBUG) {
                        MLog.w(TAG, adId.getId() + ":cache num is " +
                                ((mAdCacheMap.get(adId.getId()) != null) ? mAdCacheMap.get(adId.getId()).size() : 0) + ", not need request");
                    }
                }
            }
        }
    }

    /**
     * Prunes expired ads from the id's list under the lock and returns false only when the
     * remaining count reaches the id's cache number. An id with no list or an empty list always
     * needs a request. Example: cache number 2 with three cached ads, two of them expired, leaves
     * one, so this returns true.
     */
    private boolean checkAd(AdId adId) {
        boolean isNeedRequest = true;
        synchronized (mCacheLock) {
            List<IRewardAd> rewardAdList = mAdCacheMap.get(adId.getId());
            if (rewardAdList != null && rewardAdList.size() > 0) {
                //先移除过期的广告
                List<IRewardAd> removeList = new ArrayList<>();
                for (IRewardAd ad : rewardAdList) {
                    if (!ad.isAdAvailable()) {
                        removeList.add(ad);
                    }
                }
                if (removeList.size() > 0) {
                    MLog.w(TAG, adId.getId() + ":remove expired ad num :" + removeList.size());
                    rewardAdList.removeAll(removeList);
                }
                mAdCacheMap.put(adId.getId(), rewardAdList);
                if (rewardAdList.size() >= adId.getCacheNum()) {
                    isNeedRequest = false;
                }
            }
        }
        return isNeedRequest;
    }

    /**
     * If the factory returns null, creation is retried on the next call. An empty id is only
     * logged.
     */
    private void reallyCallTTRequest(String adId) {
        if (!TextUtils.isEmpty(adId)) {
            if (adLoader == null) {
                adLoader = SohuAdLoaderFactory.createRewardLoader();
            }

            if (adLoader != null) {
                MLog.i(TAG, "extra:" + extra);
                adLoader.load(mUserId, mRewardName, mRewardAmount, adId, extra, mContext, this);
            } else {
                MLog.w(TAG, "loader create error");
            }
        } else {
            MLog.w(TAG, "reward ad id is empty");
        }
    }

    @Override
    public void onError() {
    }

    @Override
    public void onRewardVideoAdLoad(IRewardAd ad) {
        synchronized (mCacheLock) {
            if (ad instanceof SohuBaseRewardAd) {
                List<IRewardAd> adList = mAdCacheMap.get(((SohuBaseRewardAd) ad).getId());
                if (adList == null) {
                    adList = new ArrayList<>();
                }
                adList.add(ad);
                mAdCacheMap.put(((SohuBaseRewardAd) ad).getId(), adList);
                if (MLog.DEBUG) {
                    MLog.w(TAG, ((SohuBaseRewardAd) ad).getId() + ":" + "reward cache num is :" + adList.size());
                }
            } else {
                MLog.e(TAG, "ad is not SohuBaseRewardAd");
            }
        }
    }

    /**
     * Called synchronously on load's thread, and exactly one method is called per load with a
     * non-null listener: onSuccess gets a cached ad, onError gets the freshly created empty ad.
     */
    public interface IMRewardAdListener {
        void onSuccess(IRewardAd ad);

        void onError(IRewardAd ad);
    }
}

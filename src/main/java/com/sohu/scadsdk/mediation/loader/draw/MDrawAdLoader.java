/*
 * Keeps a per-ad-unit cache of draw ads and serves one ad per load call from it. load takes the
 * first still-available ad across the sorted unit ids and reports it, or an empty placeholder on a
 * miss. It then calls back synchronously and always triggers preload. preload posts work to
 * ThreadHelper's handler thread, which reads the mediation config for this position, records the
 * sorted ids and asks a TTBaseDrawAdLoader for each unit's shortfall. Results arrive in onSuccess
 * and are appended to the cache; load, checkAd and onSuccess touch the cache under mCacheLock
 * because they can run on different threads.
 */
package com.sohu.scadsdk.mediation.loader.draw;

import android.content.Context;
import android.text.TextUtils;

import com.sohu.scadsdk.base.utils.MLog;
import com.sohu.scadsdk.base.utils.ThreadHelper;
import com.sohu.scadsdk.mconfig.MConfig;
import com.sohu.scadsdk.mconfig.bean.AdId;
import com.sohu.scadsdk.mconfig.bean.MConfigBean;
import com.sohu.scadsdk.mconfig.bean.MediationAdConfig;
import com.sohu.scadsdk.mediation.bean.IDrawAd;
import com.sohu.scadsdk.mediation.bean.SohuBaseDrawAd;
import com.sohu.scadsdk.mediation.core.utils.EmptyAdCreater;
import com.sohu.scadsdk.mediation.core.utils.MConst;
import com.sohu.scadsdk.mediation.core.utils.SohuAdLoaderFactory;
import com.sohu.scadsdk.mediation.loader.RequestConfig;
import com.sohu.scadsdk.mediation.loader.reward.CheckCacheResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MDrawAdLoader implements TTBaseDrawAdLoader.IDrawAdListener {
    private static final String TAG = "MDrawAdLoader";

    private Context mContext;

    private String mSohuId;

    /**
     * Maps an ad unit id to its queue of cached ads, oldest first. load, checkAd and onSuccess
     * read and change it under mCacheLock.
     */
    private Map<String , List<IDrawAd>> mAdCacheMap;
    /**
     * Config from the most recent load call; report() reads its report params from here.
     */
    private RequestConfig mRequestConfig;
    private Object mCacheLock = new Object();

    /**
     * checkConfigAndRequestAd writes this on the handler thread and load reads it on the caller's
     * thread; it is null until the first config check has run.
     */
    private volatile List<AdId> mAdIds;
    /**
     * Created lazily on the first request and reused for every later one.
     */
    private TTBaseDrawAdLoader adLoader;

    public MDrawAdLoader(Context context, String sohuId) {
        this.mSohuId = sohuId;
        this.mContext = context;
        mAdCacheMap = new HashMap<>();
    }

    public void load(RequestConfig requestConfig, IDrawAdListener listener) throws Exception {
        if (listener == null) {
            MLog.e(TAG, "IDrawAdListener is null , please check......");
            throw new IllegalArgumentException("IDrawAdListener is null");
        }
        MLog.i(TAG, "begin load draw ad");
        mRequestConfig = requestConfig;
        IDrawAd finalDrawAd = null;
        // A local copy of the volatile field keeps the loop on one list even if the handler thread
        // swaps in a new one meanwhile.
        List<AdId> adIds = mAdIds;
        synchronized (mCacheLock) {
            if (mAdCacheMap != null && mAdCacheMap.size() > 0) {
                // Ids are tried in sorted order, and the expired ads of each visited id are
                // purged. The ad at the front of the queue of the first id with an available ad is
                // taken. Example: with ids A then B, and A holding only expired ads, A's list is
                // emptied and B's head ad is returned.
                for (AdId adId : adIds) {
                    List<IDrawAd> adArray = mAdCacheMap.get(adId.getId());
                    if (adArray != null && adArray.size() > 0) {
                        List<IDrawAd> expiredAds = new ArrayList<>();
                        for (IDrawAd ad : adArray) {
                            if (!ad.isAdAvailable()) {
                                expiredAds.add(ad);
                            }
                        }
                        if (expiredAds.size() > 0) {
                            MLog.w(TAG, adId.getId() + ":remove expired ad num :" + expiredAds.size());
                            adArray.removeAll(expiredAds);
                        }
                        if (adArray != null && adArray.size() > 0) {
                            finalDrawAd = adArray.remove(0);
                        }

                        if (finalDrawAd != null) {
                            break;
                        }
                    }
                }
            }
        }

        if (finalDrawAd != null) {
            MLog.w(TAG, "load draw ad, call back success");
            report((SohuBaseDrawAd) finalDrawAd);
            listener.onSuccess(finalDrawAd);
        } else {
            MLog.w(TAG, "load draw ad, call back failed");

            // empty
            IDrawAd drawAd = EmptyAdCreater.createEmptyDrawAd();
            report((SohuBaseDrawAd) drawAd);

            listener.onError();
        }

        // 请求下一次
        MLog.w(TAG, "load draw ad, call back over, begin next preload");
        // The refill runs after both a hit and a miss, so the consumed or missing slot is
        // requested again in the background.
        preload();
    }

    private void report(SohuBaseDrawAd ad) {
        // Each ad receives its own copy of the report params, so changes to one ad's map do not
        // reach the config or other ads. An absent map becomes an empty one.
        HashMap<String, String> reportParams =
                mRequestConfig.getReportParams() == null ? new HashMap<String, String>() :
                        new HashMap<String, String>(mRequestConfig.getReportParams());

        ad.setSohuId(mSohuId);
        ad.setReportParams(reportParams);
        ad.reportV();
    }

    public void preload() throws Exception {
        MLog.w(TAG, "preload draw ad");
        fetchAd();
    }

    private void fetchAd() {
        // The config check and the ad requests run on ThreadHelper's handler thread, so preload
        // returns at once.
        ThreadHelper.getThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                checkConfigAndRequestAd();
            }
        });
    }

    private void checkConfigAndRequestAd() {
        MConfigBean config = MConfig.getConfigByPos(mSohuId);
        if (config != null) {
            // Requests go ahead only when the position uses the draw template, has preload set to
            // 1 and lists at least one mediation config. Each failed check only logs.
            if (MConst.AD_TEMPLATE.AD_TEMPLATE_DRAW.equals(config.getAdTemplate())) {
                if (1 == config.getPreload()) {
                    List<MediationAdConfig> mediationAdConfigs = config.getMediationAdConfigList();
                    if (mediationAdConfigs != null && mediationAdConfigs.size() > 0) {
                        for (MediationAdConfig adConfig : mediationAdConfigs) {
                            // 聚合只支持头条
                            if (MConst.AD_TYPE.AD_TYPE_NATIVE_TT.equals(adConfig.getAdType())) {
                                // The ids are copied before sorting so the config's own list keeps
                                // its order. With several TT entries, each one overwrites mAdIds
                                // and the last one wins.
                                List<AdId> adIds = adConfig.getAdIds();
                                if (adIds != null) {
                                    adIds = new ArrayList<>(adIds);
                                    Collections.sort(adIds);
                                }
                                mAdIds = adIds;
                                if (adIds != null) {
                                    requstAd(adIds);
                                } else {
                                    MLog.w(TAG, mSohuId + ":ad id is empty");
                                }
                            } else {
                                MLog.w(TAG, "draw mediation not support :" + adConfig.getAdType());
                            }

                        }
                    } else {
                        MLog.w(TAG, mSohuId + ":have not any ad type");
                    }

                } else {
                    MLog.w(TAG, mSohuId + ":not allow preload");
                }
            } else {
                MLog.w(TAG, mSohuId + ":is not draw ad");
            }
        } else {
            MLog.w(TAG, mSohuId + ":config error");
        }
    }

    private void requstAd(List<AdId> adIds) {
        if (adIds != null && adIds.size() > 0) {
            for (AdId adid : adIds) {
                // Each unit is checked and requested on its own, using the shortfall from checkAd
                // as the count.
                CheckCacheResult cacheResult = checkAd(adid);
                if (cacheResult.isFlag()) {
                    //真正请求调用
                    reallyCallTTRequest(adid.getId(), cacheResult.getNum(), adid.getForm());
                } else {
                    if (MLog.DEBUG) {
                        MLog.w(TAG, adid.getId() + ":cache num is " + (mAdCacheMap.get(adid.getId()) == null ? 0 : mAdCacheMap.get(adid.getId()).size()) + ", not need request");
                    }
                }
            }
        }
    }

    /**
     * Drops expired ads, then asks for the shortfall. For example, cacheNum 3 with 1 usable ad
     * gives 2. An id with no cached ads returns true with the full cacheNum.
     */
    private CheckCacheResult checkAd(AdId adId) {
        // The lock keeps onSuccess from appending to the list while it is scanned and trimmed.
        synchronized (mCacheLock) {
            List<IDrawAd> adArray = mAdCacheMap.get(adId.getId());
            // 是否需要请求
            boolean isNeedRequest = true;
            // 需要请求数量
            int needRequestNum = adId.getCacheNum();

            if (adArray != null && adArray.size() > 0) {
                List<IDrawAd> expiredAds = new ArrayList<>();
                for (IDrawAd ad : adArray) {
                    if (!ad.isAdAvailable()) {
                        expiredAds.add(ad);
                    }
                }
                if (expiredAds.size() > 0) {
                    MLog.w(TAG, adId.getId() + ":remove expired ad num :" + expiredAds.size());
                    adArray.removeAll(expiredAds);
                }
                mAdCacheMap.put(adId.getId(), adArray);
                //存在，判断数量
                if (adArray.size() >= adId.getCacheNum()) {
                    isNeedRequest = false;
                }

                if (isNeedRequest) {
                    needRequestNum = adId.getCacheNum() - adArray.size();
                }
            }

            return new CheckCacheResult(isNeedRequest, needRequestNum);
        }
    }

    private void reallyCallTTRequest(String adUnitId, int requestNum, String form) {

        // An empty unit id, or a factory that returns null, only logs; that unit stays unfilled
        // until the next preload.
        if (!TextUtils.isEmpty(adUnitId)) {
            if (adLoader == null) {
                adLoader = SohuAdLoaderFactory.createDrawLoader();
            }

            if (adLoader != null) {
                // Passing this sends results to onSuccess(List, String), keyed by the unit id the
                // loader reports.
                adLoader.load(mContext, this, requestNum, adUnitId, form);
            } else {
                MLog.w(TAG, "loader create error");
            }
        } else {
            MLog.w(TAG, "draw ad id is empty");
        }
    }

    @Override
    public void onError() {
        MLog.i(TAG, "load error");
    }

    @Override
    public void onSuccess(List<IDrawAd> ads, String adId) {
        synchronized (mCacheLock) {
            if (ads != null && ads.size() > 0) {    
                // Copying into an ArrayList gives the cache its own list, which the later
                // removeAll and remove(0) calls change.
                List<IDrawAd> ads1 = new ArrayList<IDrawAd>(ads);
                List<IDrawAd> cacheAds = mAdCacheMap.get(adId);
                if (cacheAds != null) {
                    // New ads go to the end, behind the ones already cached for this unit, so load
                    // serves older ads first.
                    cacheAds.addAll(ads1);
                } else {
                    mAdCacheMap.put(adId, ads1);
                }
                if (MLog.DEBUG) {
                    MLog.i(TAG, "onSuccess:" + adId + " draw cache num is " + mAdCacheMap.get(adId).size());
                }
            } else {
                MLog.i(TAG, "onSuccess, ads is empty");
            }
        }
    }

    /**
     * Declared here, this interface hides the inherited TTBaseDrawAdLoader.IDrawAdListener inside
     * this class, so load's listener is this single-ad type. Each load call invokes exactly one of
     * its two methods.
     */
    public interface IDrawAdListener {
        void onError();

        void onSuccess(IDrawAd ad);
    }
}

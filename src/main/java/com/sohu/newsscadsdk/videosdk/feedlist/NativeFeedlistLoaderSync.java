/*
 * Loads feed-list ad banners on the calling thread and keeps them by rr value so they can later be
 * looked up by position. requestAd checks its inputs and marks a request as running. It then
 * builds the request map from the params, the category priority list and the slot settings, and
 * calls loadDspBanners. loadDspBanners runs FeedlistBannerLoader synchronously and stores the
 * result under params.getRR(). The loaded flag gates getBanner, so requestAd must finish before
 * banners are asked for. resetState clears the per-request fields after every attempt, while
 * bannerMap and the request-type counters stay until destroy or a type 3 reset.
 */
package com.sohu.newsscadsdk.videosdk.feedlist;

import android.app.Activity;
import android.text.TextUtils;

import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.mptv.ad.sdk.module.control.res.CategoryCode;
import com.sohu.app.ads.sdk.common.utils.CollectionUtils;
import com.sohu.app.ads.sdk.common.utils.ParamUtils;
import com.sohu.app.ads.sdk.common.view.INativeBanner;
import com.sohu.app.ads.sdk.common.view.IVideoFlowBanner;
import com.sohu.app.ads.sdk.videoplayer.Logger;
import com.sohu.newsscadsdk.banner.BannerLog;
import com.sohu.newsscadsdk.engineadapter.fresh.AdRequestParams;
import com.sohu.newsscadsdk.engineadapter.fresh.FreshParams;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NativeFeedlistLoaderSync implements INativeFeedlistLoaderSync {

    private static String logTag = "SOHUSDK:" + NativeFeedlistLoaderSync.class.getSimpleName();

    //ad request
    private volatile boolean requesting = false;
    /**
     * Guards every read and write of bannerMap in loadDspBanners, getBanner and destroy;
     * requesting and loaded are set outside it.
     */
    private final Object lock = new Object();

    /**
     * Per-request state: requestAd sets these fields and resetState nulls them after every success
     * or failure.
     */
    private volatile List<DspName> priorityList;
    private volatile AdRequestParams requestParams;
    private volatile WeakReference<Activity> activityRef;
    private volatile Map<String, String> requestMap;

    /**
     * Banners from the last successful load for each rr value; a new load for the same rr empties
     * and refills the existing list instead of replacing it.
     */
    private Map<Integer, List<IVideoFlowBanner>> bannerMap = new HashMap<>();
    /**
     * These counters are passed to setLcRcAction on every request; only setRequestType changes
     * them, and resetState leaves them alone.
     */
    private int typeTwoCount;
    private int lastRequestType;
    private int typeOneCount;

    /**
     * One flag for all rr values: after any failed or running request, getBanner returns null even
     * for rr lists already stored.
     */
    private boolean loaded = false;

    //ad load status
    private void updateLoadState(boolean success) {
        if (success) {
            BannerLog.info(logTag, "request feedlist==> loaded, isSuccess = " + success);
            loaded = true;
        } else {
            BannerLog.info(logTag, "request feedlist==> fail, isSuccess = " + success);
            loaded = false;
        }
    }

    @Override
    public void requestAd(AdRequestParams params, Activity activity) {
        loaded = false; //request before,must update load status

        // Each early return leaves requesting untouched, so a rejected call never releases a
        // request that is still running.
        if (activity == null) {
            Logger.info(logTag, "activity is null......");
            updateLoadState(false);
            return;
        }

        if (params == null) {
            Logger.info(logTag, "params is null......");
            updateLoadState(false);
            return;
        }

        List<String> positions = params.getPositions();

        int positionsSize = 0;
        if (positions == null || (positionsSize = positions.size()) <= 0) {
            Logger.info(logTag, "positions == null || positionsSize <= 0");
            updateLoadState(false);
            return;
        }

        String cateCode = params.getCateCode();
        if (TextUtils.isEmpty(cateCode)) {
            Logger.info(logTag, "catecode is null");
            updateLoadState(false);
            return;
        }

        // A second call made while another request runs is refused here, after the input checks
        // have passed.
        if (requesting) {
            Logger.info(logTag, "last requst is doing, can not begin next request");
            updateLoadState(false);
            return;
        }

        try {
            requesting = true;

            //params set
            params.setIsFeedList(true);
            // Passes the counters built by setRequestType; for example, after setRequestType(2),
            // (2), (1) the arguments are (2, 1, 2).
            params.setLcRcAction(typeTwoCount, typeOneCount, lastRequestType);

            Logger.info(logTag, "cateCode = " + cateCode
                    + ", positionCount = " + positionsSize);
            Logger.info(logTag, "begin to request.....");
            requestParams = params;
            // A weak reference, so the stored state does not keep the activity alive;
            // loadDspBanners checks get() again before using it.
            activityRef = new WeakReference<Activity>(activity);

            // If getPriorityList returns null, the toString call below throws and the catch block
            // resets the state.
            priorityList = CategoryCode.getPriorityList(cateCode);
            Logger.info(logTag, "mPriorityList = " + priorityList.toString());

            activity.getApplicationContext();

            if (!priorityList.contains(DspName.SOHU_BRAND)) {
                priorityList.contains(DspName.SOHU_UNION);
            }

            //all dsps requests init
            Logger.info(logTag, "init all requests");

            // Later puts override earlier ones: slot params from FreshParams replace keys of the
            // same name from toMap, and the four fixed keys replace both.
            Map<String, String> reqMap = params.toMap();
            ParamUtils.processParams(this.getClass().getSimpleName(), reqMap);
            reqMap.putAll(FreshParams.getSlotParams(params.getAdslotid()));
            //for dsp
            reqMap.put("arg_toutiao_support", "feed_support_key");
            reqMap.put("arg_baidu_support", "key_feed_list_support");
            reqMap.put("allslotid", params.getAdslotid());
            reqMap.put("pageid", params.getArticleId());

            requestMap = reqMap;

            //send request
            loadDspBanners(DspName.BAIDU, requestParams, requestMap);

            // Reached only after loadDspBanners has returned, because the load runs synchronously.
            Logger.info(logTag, "send all requests");
        } catch (Exception e) {
            e.printStackTrace();
            //handle exception
            updateLoadState(false);
            // Releases requesting on the exception path; without it every later requestAd would be
            // refused.
            resetState();
        }
    }

    private void loadDspBanners(DspName dspName, AdRequestParams params,
                                Map<String, String> requestMap) {

        Logger.debug(logTag, "init toutitao feedlist banners, dspName = " + dspName);

        // Checks the state again because the activity may have been collected since requestAd
        // stored it; a failure resets so the next request can start.
        if (CollectionUtils.isEmpty(priorityList)
                || requestParams == null
                || activityRef == null
                || activityRef.get() == null) {
            Logger.debug(logTag, "init mPriorityList is empty");
            updateLoadState(false);
            resetState();
            return;
        }

        final FeedlistBannerLoader loader = new FeedlistBannerLoader(activityRef.get(),
                params, requestMap, null, priorityList);

        // Runs on the calling thread; the returned banners are copied into a list owned by
        // bannerMap.
        List<IVideoFlowBanner> adViewList = loader.loadBanners();

        if (CollectionUtils.isEmpty(adViewList)) {
            Logger.printInfo(logTag + "lastCheck() FAILURE");
            updateLoadState(false);
            resetState();
        } else {
            Logger.debug(logTag, "chosen list put into adMap");
            //update adMap
            synchronized (lock) {
                Logger.debug(logTag, "chosen list  put into adMap, rr = " + params.getRR());
                // Reuses any existing list object for this rr: it is cleared, refilled with the
                // new banners and put back under the same key.
                List<IVideoFlowBanner> adViewList2 = bannerMap.get(params.getRR());
                if (adViewList2 != null) {
                    adViewList2.clear();
                } else {
                    adViewList2 = new ArrayList<IVideoFlowBanner>();
                }
                adViewList2.addAll(adViewList);
                Logger.debug(logTag, "chosen list  size = " + adViewList2.size());
                bannerMap.put(params.getRR(), adViewList2);
            }

            // loaded is set only after the map update, and resetState then releases requesting for
            // the next call.
            updateLoadState(true);
            resetState();
        }
    }

    @Override
    public void destroy() {
        // Holding lock, calls onDestroy on every stored banner and then empties the lists and the
        // map; loaded keeps its value, but getBanner then finds an empty map and returns null.
        synchronized (lock) {
            if (bannerMap != null) {
                Set<Integer> keySet = bannerMap.keySet();
                if (keySet.size() > 0) {
                    Iterator<Integer> iterator = keySet.iterator();
                    while (iterator.hasNext()) {
                        Integer key = iterator.next();
                        List<IVideoFlowBanner> adViews = bannerMap.get(key);
                        if (adViews != null && adViews.size() > 0) {
                            for (int i = 0; i < adViews.size(); i++) {
                                adViews.get(i).onDestroy();
                            }
                            adViews.clear();
                        }
                    }
                }
                bannerMap.clear();
            }
        }
    }

    @Override
    public void setRequestType(int requestType) {
        // Type 2 adds to typeTwoCount and records 1, type 1 adds to typeOneCount and records 2,
        // type 3 sets all three to zero; any other value changes nothing.
        if (2 == requestType) {
            ++typeTwoCount;
            lastRequestType = 1;
        } else if (1 == requestType) {
            ++typeOneCount;
            lastRequestType = 2;
        } else if (3 == requestType) {
            typeOneCount = 0;
            typeTwoCount = 0;
            lastRequestType = 0;
        }
    }

    @Override
    public IVideoFlowBanner getBanner(int rr, int pos, INativeBanner.INativeBannerCallback callback) {
        if (!loaded) { //request before,must update load status
            Logger.info(logTag, "isFailure");
            return null;
        }
        Logger.info(logTag, "isSuccess");

        synchronized (lock) {
            try {
                Logger.info(logTag, "rr = " + rr + "," + "pos = " + pos);

                if (bannerMap == null) {
                    return null;
                }

                if (bannerMap.size() <= 0) {
                    return null;
                }

                Logger.info(logTag, "adMap.size() = " + bannerMap.size());

                // Returns the first banner in the rr list whose getPosition equals pos; the banner
                // stays in the map, so a later call with the same rr and pos returns the same
                // object and replaces its callback.
                List<IVideoFlowBanner> adViews = bannerMap.get(rr);
                if (adViews == null || adViews.size() <= 0) {
                    Logger.info(logTag, "rr=" + rr + "," + "pos=" + pos + "\u3002banner view is empty");
                    return null;
                }

                for (IVideoFlowBanner adView : adViews) {
                    Logger.info(logTag, "adView.getPosition() =  " + adView.getPosition());
                    if (adView.getPosition() == pos) {
                        adView.setCallback(callback);
                        return adView;
                    }
                }
                return null;
            } catch (Exception e) {
                // An exception thrown by a banner is logged, and the call falls through to return
                // null.
                Logger.printException(e);
            }
            return null;
        }
    }

    /**
     * Clears only per-request state and releases requesting; bannerMap, loaded and the
     * request-type counters are kept.
     */
    private void resetState() {
        requestParams = null;
        requestMap = null;
        priorityList = null;
        requesting = false;
        activityRef = null;
    }
}

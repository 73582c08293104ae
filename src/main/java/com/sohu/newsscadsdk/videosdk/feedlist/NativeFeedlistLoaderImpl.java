/*
 * Loads one batch of native feed-list banners at a time and keeps them by request index (rr) until
 * they are destroyed. requestAd validates its input and refuses to start while another request is
 * in flight. It stores the request state in volatile fields, has the dispatcher send the SDK
 * requests, sends a direct request when the category's priority list holds a Sohu DSP, and then
 * arms a timeout. Results arrive through notifySuccess, notifyFailure or notifyTimeout. With the
 * state intact, each of these builds banners with FeedlistBannerLoader on the main thread, stores
 * a non-empty list under the params' rr, tells the caller on the main thread and calls reset.
 * getBanner and destroy share adMap under lock.
 */
package com.sohu.newsscadsdk.videosdk.feedlist;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sohu.app.ads.sdk.common.adswitch.AdSwitchConfig;
import com.sohu.app.ads.sdk.common.dispatcher.AdRequestDispatcher;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.app.ads.sdk.common.dispatcher.INetRequest;
import com.sohu.app.ads.sdk.common.dispatcher.RequestArgs;
import com.sohu.mptv.ad.sdk.module.control.res.CategoryCode;
import com.sohu.app.ads.sdk.common.utils.CollectionUtils;
import com.sohu.app.ads.sdk.common.utils.ParamUtils;
import com.sohu.app.ads.sdk.common.utils.UIUtils;
import com.sohu.app.ads.sdk.common.view.INativeBanner;
import com.sohu.app.ads.sdk.common.view.IVideoFlowBanner;
import com.sohu.app.ads.sdk.videoplayer.Logger;
import com.sohu.newsscadsdk.banner.BannerLog;
import com.sohu.newsscadsdk.engineadapter.fresh.AdRequestParams;
import com.sohu.newsscadsdk.engineadapter.fresh.FreshParams;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NativeFeedlistLoaderImpl implements INetRequest, INativeFeedlistLoader {

    private static String logTag = "SOHUSDK:" + NativeFeedlistLoaderImpl.class.getSimpleName();
    /**
     * Blocks overlapping requests; requestAd sets it and only reset clears it.
     */
    private volatile boolean isRequesting = false;
    /**
     * These per-request fields are written in requestAd and nulled by reset. They are volatile
     * because the result callbacks check UIUtils.isMainThread and may arrive on another thread.
     */
    private volatile RequestArgs requestArgs;
    private volatile Map<String, String> requestMap;
    private volatile AdRequestParams params;
    private volatile INativeFeedlistLoaderCallback callback;
    /**
     * Held weakly, so a collected Activity makes the result callbacks fail the request instead of
     * building views.
     */
    private volatile WeakReference<Activity> activityRef;
    private volatile List<DspName> priorityList;
    private volatile SohuFeedListRequest sohuRequest;

    /**
     * Both counters are passed to params.setLcRcAction on every request. setRequestType advances
     * them and resets them to zero; reset() leaves them unchanged.
     */
    private int refreshCount;
    private int loadMoreCount;
    /**
     * reset() does not clear this field, so the last value carries into every later request until
     * setRequestType changes it.
     */
    private int requestType; //判断请求类型，0首次请求或者重置，1加载更多，2刷新

    /**
     * Guards adMap, which the main thread fills and which getBanner and destroy use from whatever
     * thread calls them.
     */
    private final Object lock = new Object();
    //保存广告数组，key为广告请求索引，value广告view列表
    private Map<Integer, List<IVideoFlowBanner>> adMap = new HashMap<>();
    /**
     * Used to move banner building and caller notifications onto the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Calls onLoad or onFail directly on the main looper and posts the call otherwise. The
     * callback is captured as a parameter, so a posted call still reaches it even if reset clears
     * the field before it runs. A null callback, as after reset, is ignored.
     */
    private void notifyCallback(final INativeFeedlistLoaderCallback callback, final boolean success) {
        if (callback == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (success) {
                callback.onLoad();
                BannerLog.info(logTag, "request feedlist==> loaded");
            } else {
                callback.onFail();
                BannerLog.info(logTag, "request feedlist==> fail");
            }
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    if (success) {
                        callback.onLoad();
                        BannerLog.info(logTag, "request feedlist==> loaded");
                    } else {
                        callback.onFail();
                        BannerLog.info(logTag, "request feedlist==> fail");
                    }
                }
            });
        }
    }

    @Override
    public void requestAd(AdRequestParams params, Activity activity, INativeFeedlistLoaderCallback callback) {
        //初始化数据
        if (activity == null) {
            Logger.info(logTag, "activity is null......");
            notifyCallback(callback,false);
            return;
        }
        if (params == null) {
            Logger.info(logTag, "params is null......");
            notifyCallback(callback,false);
            return;
        }
        List<?> positions = params.getPositions();
        if (positions == null || positions.size() <= 0) {
            Logger.info(logTag, "positions == null || positionsSize <= 0");
            notifyCallback(callback,false);
            return;
        }
        String cateCode = params.getCateCode();
        if (TextUtils.isEmpty(cateCode)) {
            Logger.info(logTag, "catecode is null");
            notifyCallback(callback,false);
            return;
        }
        // A call made while a request is pending fails at once and does not disturb the running
        // request.
        if (isRequesting) {
            Logger.info(logTag, "last requst is doing, can not begin next request");
            notifyCallback(callback,false);
            return;
        }
        try {
            //开始发送请求,保存请求信息
            isRequesting = true;
            params.setIsFeedList(true);
            // Adds the counters and type from setRequestType. For example, RESET followed by
            // LOAD_MORE twice passes 2, 0, 1.
            params.setLcRcAction(loadMoreCount,refreshCount,requestType);
            Logger.info(logTag, "cateCode = " + cateCode + ", positionCount = " + positions.size());
            Logger.info(logTag, "begin to request.....");
            this.params = params;
            this.callback = callback;
            this.activityRef = new WeakReference<Activity>(activity);
            //1.获取当前cateCode下dsp列表
            priorityList = CategoryCode.getPriorityList(cateCode);
            Logger.info(logTag, "mPriorityList = " + priorityList.toString());
            //2.初始化公共参数
            requestArgs = new RequestArgs(this, true);
            Context appContext = activity.getApplicationContext();
            //3.初始化non-SDK dsp请求
            if (priorityList.contains(DspName.SOHU_BRAND) || priorityList.contains(DspName.SOHU_UNION)) {
                this.sohuRequest = new SohuFeedListRequest(requestArgs, params);
            }
            Logger.info(logTag, "init all requests");
            //2'.统一进行公共参数初始化
            //2'.1.从请求实体类中获取公共参数参数
            Map<String, String> commonMap = params.toMap();
            ParamUtils.logParams(this.getClass().getSimpleName(), commonMap);
            //2'.2.从全局获取公共参数
            Map<String, String> globalMap = FreshParams.getGlobalParams(params.getAdslotid());
            commonMap.putAll(globalMap);
            //2'.3.feedlist相关的参数
            commonMap.put("arg_toutiao_support", "feed_support_key");
            commonMap.put("arg_baidu_support", "key_feed_list_support");
            commonMap.put("allslotid", params.getAdslotid());
            // The result callbacks fail the request while this map is null.
            this.requestMap = commonMap;

            //4.通过请求分发器统一发送请求
            AdRequestDispatcher.getInstance().sendMessage(6, requestArgs);
            //5.发送feedlist请求
            if (this.sohuRequest != null) {
                Logger.info(logTag, "mSohuFeedListRequest = " + this.sohuRequest.toString());
                this.sohuRequest.sendRequest(appContext);
            }
            Logger.info(logTag, "send all requests");
            //6.开始超时计时
            AdRequestDispatcher.getInstance().sendTimeoutMessage(requestArgs, AdSwitchConfig.getRequestTimeout());
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception fails the caller, and reset clears isRequesting so that a new request
            // can start.
            notifyCallback(this.callback,false);
            //重置所有变量
            reset();
        }
    }

    @Override
    public void notifySuccess(final DspName dspName) {
        if (this.params == null || this.requestMap == null || CollectionUtils.isEmpty(this.priorityList) || this.activityRef == null || this.activityRef.get() == null) {
            Logger.log(NativeFeedlistLoaderImpl.logTag + " notifySuccess, but cannt find mParams and mSohuRequest");
            notifyCallback(this.callback,false);
            reset();
            return;
        }

        if (UIUtils.isMainThread()) {
            loadToutiaoBanners(dspName, this.params, this.requestMap);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The Runnable reads the fields when it runs, not when it is posted. If reset
                    // ran in between, loadToutiaoBanners finds them null and takes its failure
                    // branch with a null callback.
                    loadToutiaoBanners(dspName, params, requestMap);
                }
            });
        }
    }

    /**
     * Builds the chosen banners from whatever responses arrived and files them under
     * params.getRR(). An empty result is reported as a failure, and either outcome ends in reset.
     */
    private void loadToutiaoBanners(DspName dspName, final AdRequestParams params, final Map<String, String> requestMap) {
        Logger.debug(logTag, "init toutitao feedlist banners, dspName = " + dspName);
        if (!CollectionUtils.isEmpty(this.priorityList) && this.params != null && this.activityRef != null && this.activityRef.get() != null) {
            FeedlistBannerLoader feedlistBannerLoader = new FeedlistBannerLoader(this.activityRef.get(), params, requestMap, this.sohuRequest, this.priorityList);
            List<IVideoFlowBanner> chosenList = feedlistBannerLoader.loadBanners();
            if (CollectionUtils.isEmpty(chosenList)) {
                Logger.log(logTag + "lastCheck() FAILURE");
                notifyCallback(this.callback,false);
            } else {
                Logger.debug(logTag, "chosen list put into adMap");
                synchronized (lock) {
                    Logger.debug(logTag, "chosen list  put into adMap, rr = " + params.getRR());
                    // An existing list for this rr is cleared and reused, without onDestroy on its
                    // old banners. For example, two loads with rr 3 leave only the second batch
                    // under key 3.
                    List<IVideoFlowBanner> ads = this.adMap.get(params.getRR());
                    if (ads != null) {
                        ads.clear();
                    } else {
                        ads = new ArrayList<IVideoFlowBanner>();
                    }
                    ads.addAll(chosenList);
                    Logger.debug(logTag, "chosen list  size = " + ads.size());
                    this.adMap.put(params.getRR(), ads);
                }
                // Called only after adMap is updated, so a getBanner inside onLoad finds the new
                // banners.
                notifyCallback(this.callback,true);
            }
            // Clears isRequesting, which allows the next requestAd to start.
            reset();
        } else {
            Logger.debug(logTag, "init mPriorityList is empty");
            notifyCallback(this.callback,false);
            reset();
        }
    }

    @Override
    public void notifyFailure() {
        Logger.log(logTag + "notifyFailure() for all");
        AdRequestDispatcher.getInstance().removeAllMessage(this.requestArgs);
        if (this.activityRef == null || this.activityRef.get() == null || this.params == null || this.requestMap == null || CollectionUtils.isEmpty(this.priorityList)) {
            Logger.log(logTag + "notifyFailure() cannt find mParams and mPriorityList");
            notifyCallback(this.callback,false);
            reset();
            return;
        }
        Logger.log(logTag + "notifyFailure() prepare to lastCheck");
        if (UIUtils.isMainThread()) {
            lastCheck(this.params, this.requestMap, this.priorityList);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // As in notifySuccess, these names are fields read at run time, not values
                    // captured when the Runnable is posted.
                    lastCheck(params, requestMap, priorityList);
                }
            });
        }
    }

    /**
     * Does the same build and adMap update as loadToutiaoBanners but checks only the Activity and
     * the request map. Any non-empty result counts as success even though some DSPs failed or
     * timed out.
     */
    private void lastCheck(final AdRequestParams params, final Map<String, String> requestMap, final List<DspName> priorityList) {
        //失败或超时后，用已返回的结果做收尾处理
        if (this.activityRef == null || this.activityRef.get() == null || requestMap == null) {
            Logger.log(logTag + "lastCheck() mContext is NULL");
            notifyCallback(this.callback,false);
            reset();
            return;
        }
        Logger.log(logTag + " failure or timeout, lastCheck()");
        FeedlistBannerLoader feedlistBannerLoader = new FeedlistBannerLoader(this.activityRef.get(), params, requestMap, this.sohuRequest, priorityList);
        List<IVideoFlowBanner> chosenList = feedlistBannerLoader.loadBanners();
        if (CollectionUtils.isEmpty(chosenList)) {
            Logger.log(logTag + "lastCheck() FAILURE");
            notifyCallback(this.callback,false);
        } else {
            Logger.log(logTag + "lastCheck() SUCCESS");
            Logger.debug(logTag, "chosen list put into adMap");
            synchronized (lock) {
                Logger.debug(logTag, "chosen list put into adMap, rr = " + params.getRR());
                // The list object for this rr is reused and cleared, just as on the success path.
                List<IVideoFlowBanner> ads = this.adMap.get(params.getRR());
                if (ads != null) {
                    ads.clear();
                } else {
                    ads = new ArrayList<IVideoFlowBanner>();
                }
                ads.addAll(chosenList);
                Logger.debug(logTag, "chosen list size = " + ads.size());
                this.adMap.put(params.getRR(), ads);
            }
            notifyCallback(this.callback,true);
        }
        reset();
    }

    @Override
    public void notifyTimeout() {
        Logger.debug(logTag, "notifyTimeout, same as notifyFailure");
        notifyFailure();
    }

    /**
     * Ends the current request by clearing every per-request field and isRequesting. adMap, the
     * counters and requestType are kept, so stored banners stay available to getBanner.
     */
    private void reset() {
        this.params = null;
        this.requestMap = null;
        this.priorityList = null;
        this.sohuRequest = null;
        this.requestArgs = null;
        this.callback = null;
        this.isRequesting = false;
        this.activityRef = null;
    }

    @Override
    public IVideoFlowBanner getBanner(int rr, int position, INativeBanner.INativeBannerCallback callback) {
        synchronized (lock) {
            try {
                Logger.info(logTag, "rr = " + rr + ",pos = " + position);
                if (this.adMap != null && this.adMap.size() > 0) {
                    Logger.info(logTag, "adMap.size() = " + adMap.size());
                    List<IVideoFlowBanner> ads = this.adMap.get(rr);
                    if (ads != null && ads.size() > 0) {
                        for (IVideoFlowBanner adView : ads) {
                            Logger.info(logTag, "adView.getPosition() =  " + adView.getPosition());
                            if (adView.getPosition() == position) {
                                adView.setCallback(callback);
                                return adView;
                            }
                        }
                    } else {
                        Logger.info(logTag, "rr=" + rr + ",pos=" + position + "。banner view is empty");
                    }
                }
                return null;
            } catch (Exception ex) {
                // Any exception during the lookup is logged and turns into a null result.
                Logger.printException(ex);
                return null;
            }
        }
    }

    @Override
    public void destroy() {
        synchronized (lock) {
            if (this.adMap != null) {
                Set<Integer> keySet = this.adMap.keySet();
                if (keySet.size() > 0) {
                    for (Integer key : keySet) {
                        List<IVideoFlowBanner> ads = this.adMap.get(key);
                        if (ads != null && ads.size() > 0) {
                            for (int i = 0; i < ads.size(); i++) {
                                ads.get(i).onDestroy();
                            }
                            ads.clear();
                        }
                    }
                }
                this.adMap.clear();
            }
        }
    }

    @Override
    public void setRequestType(int requestType) {
        if (IFeedlistLoader.REQUEST_TYPE_LOAD_MORE == requestType) {
            loadMoreCount++;
            this.requestType = 1;
        } else if (IFeedlistLoader.REQUEST_TYPE_REFRESH == requestType) {
            refreshCount++;
            this.requestType = 2;
        } else if (IFeedlistLoader.REQUEST_TYPE_RESET == requestType) {
            loadMoreCount = 0;
            refreshCount = 0;
            this.requestType = 0;
        }
    }
}

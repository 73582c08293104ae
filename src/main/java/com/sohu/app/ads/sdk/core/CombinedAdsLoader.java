/*
 * Runs one combined ad request at a time. requestCombinedAds validates the parameters, merges
 * engine and fresh parameters into a query string, picks a DSP priority list from the catecode,
 * sends the request through SohuAdsRequest and schedules a dispatcher timeout keyed on a new
 * RequestArgs built from this loader. The dispatcher later calls notifySuccess, notifyFailure or
 * notifyTimeout. Each of these cancels pending messages, checks the stored state and builds
 * loaders on the main thread through LoadersBuilder. Every outcome goes through postResult, which
 * delivers on the main thread, and clearRequestState resets the fields and the requesting flag so
 * the next request can start.
 */
package com.sohu.app.ads.sdk.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.sohu.app.ads.cache.holder.CacheHolder;
import com.sohu.app.ads.cache.holder.CacheManager;
import com.sohu.app.ads.sdk.combined.LoadersBuilder;
import com.sohu.app.ads.sdk.combined.SohuAdsRequest;
import com.sohu.app.ads.sdk.common.adswitch.AdSwitchConfig;
import com.sohu.app.ads.sdk.common.dispatcher.AdRequestDispatcher;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.app.ads.sdk.common.dispatcher.DspProvider;
import com.sohu.app.ads.sdk.common.dispatcher.INetRequest;
import com.sohu.app.ads.sdk.common.dispatcher.RequestArgs;
import com.sohu.app.ads.sdk.common.meta.AdMetaData;
import com.sohu.app.ads.sdk.common.render.BaseRender;
import com.sohu.mptv.ad.sdk.module.control.res.CategoryCode;
import ad.utils.CollectionUtils;
import com.sohu.app.ads.sdk.common.utils.UIUtils;
import com.sohu.app.ads.sdk.common.view.IBannerView;
import com.sohu.app.ads.sdk.iterface.IBottomSlideAdLoader;
import com.sohu.app.ads.sdk.iterface.ICombinedAdLoader;
import com.sohu.app.ads.sdk.iterface.ICombinedLoaderCallback;
import com.sohu.app.ads.sdk.iterface.IDynamicWindowAdLoader;
import app.toutiao.AdLogger;
import com.sohu.app.ads.sdk.utils.Utils;
import com.sohu.newsscadsdk.engineadapter.EngineParams;
import com.sohu.newsscadsdk.engineadapter.common.AdType;
import com.sohu.newsscadsdk.engineadapter.fresh.FreshParams;
import com.sohu.newsscadsdk.videosdk.tempinterface.IBannerListLoader;

import java.util.List;
import java.util.Map;

/**
 * the entry class of loading ad when requesting a combined ad
 */
public class CombinedAdsLoader implements INetRequest, ICombinedAdLoader {

    private static final String TAG = "ACMESDK:CombinedAdsLoader";

    /**
     * Outcome kinds; deliverResult maps each one to onAdsLoaded, onAdsFailure or onAdsTimeout.
     */
    private enum Result {
        SUCCESS,
        FAILURE,
        TIMEOUT
    }

    // 调用sdk广告接口
    private volatile SohuAdsRequest sohuRequest;
    // 优先级
    private volatile List<DspName> priorityList;
    // 广告位id：不能为空
    private volatile String adslotId = "";

    /**
     * Parameters of the request in flight, stored only after every check passes and nulled by
     * clearRequestState, so the notify methods treat null as no active request.
     */
    private volatile CombinedAdParams adParams;
    /** 回调监听 */
    private volatile ICombinedLoaderCallback callback;
    /**
     * Main-looper handler used to move loader creation and callback delivery onto the UI thread
     * when the dispatcher calls back from another thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Loaders kept from the last built result; destroyLoaders tears them down before the next
     * request is sent.
     */
    private volatile CombinedLoaderParams loaderParams;
    /**
     * Key for dispatcher messages: the type 6 message and the timeout are both sent with it, and
     * removeAllMessage cancels them by it, so a new instance per request keeps old timeouts apart.
     */
    private volatile RequestArgs requestArgs;
    /**
     * Renders from the last successful build, kept after clearRequestState so recycleRenders can
     * return unshown ads to their cache holders on the next request.
     */
    private volatile List<BaseRender> renderList;
    /**
     * Blocks overlapping requests: set true just before sending and reset only by
     * clearRequestState, so a second call before a result arrives gets failure -1 without touching
     * the first request.
     */
    private volatile boolean requesting = false;

    /**
     * 创建需要广告的Loader，并开始请求网络加载广告数据
     *
     */
    @Override
    public void requestCombinedAds(CombinedAdParams params, ICombinedLoaderCallback callback) {
        // Any exception below ends the request with failure -4 and a state reset, so the loader
        // never stays stuck in the requesting state.
        try {
            // The DspProvider reset or update runs before the callback check, so it happens even
            // when the caller passes no callback.
            if (null == params) {
                DspProvider.reset(null);
                AdLogger.debug(TAG + " DspProvider resetAll");
            } else {
                DspProvider.update(params.getActivity().get());
                AdLogger.debug(TAG + "DspProvider update");
            }

            // Without a callback there is nowhere to report, so this returns silently and leaves
            // every field unchanged.
            if (null == callback) {
                AdLogger.debug(TAG + " listener is null");
                return;
            }

            if (params == null) {
                AdLogger.debug(TAG + " params is null");
                reportFailure(callback);
                return;
            }

            if (!params.validate()) {
                reportFailure(callback);
                return;
            }

            // Checked after validation but before any field is written, so the request already
            // running keeps its callback and arguments.
            if (requesting) {
                AdLogger.debug(TAG + " Combined requesting......");
                reportFailure(callback);
                return;
            }

            Map<String, String> allParams = params.getParams();
            Map<String, String> engineParams = EngineParams.getParams(AdType.MP);
            // putAll overwrites same-named keys, so engine values win over the caller's values for
            // the same key.
            allParams.putAll(engineParams);

            // The catecode value drives both the banner-list support keys and the DSP priority
            // list chosen further down.
            String vc = allParams.get("catecode");
            AdLogger.debug(TAG + " Combined request vc = " + vc);
            if (params.isRequestBannerList() && TextUtils.isEmpty(vc)) {
                AdLogger.debug(TAG + " BannerList vc (catecode)  is empty");
                reportFailure(callback);
                return;
            }

            // 封装通投广告的参数
            String allSlotId = "";
            // The match ignores case, so vc "AD5" takes the search branch. The three listed codes
            // also set pt to the banner-list code; any other catecode gets the channel keys and no
            // pt.
            if (params.isRequestBannerList()) {
                if ("ad3".equalsIgnoreCase(vc)) {
                    allParams.put("arg_toutiao_support", "video_detail_support_key");
                    allParams.put("arg_baidu_support", "key_video_detail_support");
                    allParams.put("pt", params.getBannerListCode());
                    AdLogger.info("video detail request bannerlist, set toutiao baidu support");
                } else if ("ad5".equalsIgnoreCase(vc)) {
                    allParams.put("arg_toutiao_support", "search_support_key");
                    allParams.put("arg_baidu_support", "key_search_result_support");
                    allParams.put("pt", params.getBannerListCode());
                    AdLogger.info("search result request bannerlist, set toutiao baidu support");
                } else if ("ad6".equalsIgnoreCase(vc)) {
                    allParams.put("arg_toutiao_support", "pgc_video_detail_support_key");
                    allParams.put("arg_baidu_support", "key_pgc_detail_support");
                    allParams.put("pt", params.getBannerListCode());
                    AdLogger.info("pgc video detail request bannerlist, set toutiao baidu support");
                } else {
                    allParams.put("arg_toutiao_support", "channel_support_key");
                    allParams.put("arg_baidu_support", "key_channel_support");
                }

                allSlotId = params.getBannerListCode();
                if (TextUtils.isEmpty(allSlotId)) {
                    AdLogger.debug(TAG + " BannerList adslotid is empty");
                    reportFailure(callback);
                    return;
                }
                // The slot code holds ids joined by %7C, the percent-encoding of '|'. For example,
                // "a%7Cb" splits into 2 ids, while "%7C" alone splits into 0 because split drops
                // trailing empty strings, and that case is rejected.
                if (allSlotId.split("%7C").length == 0) {
                    AdLogger.debug(TAG + " BannerList adslotid is empty");
                    reportFailure(callback);
                    return;
                }

                // Fresh parameters are derived from the full slot code and merged after the
                // support keys, so they overwrite any keys they share.
                Map<String, String> freshParams = FreshParams.getParams(allSlotId);
                allParams.putAll(freshParams);
            }
            // The host is read only after the fresh parameters are merged, so it can come from any
            // of the merged sources.
            String host = Utils.getHostFromParams(allParams);
            AdLogger.debug(TAG + " Combined request host = " + host);

            // Bottom-slide and dynamic-window requests have no slot code, so they get the common
            // fresh parameters derived from an empty id.
            if (!params.isRequestBannerList()) {
                // 底通 和 动通 ，公共参数放到这里
                AdLogger.debug(TAG + " bottom or dynamic add common params");
                Map<String, String> commonParams = FreshParams.getParams("");
                allParams.putAll(commonParams);
            }

            // The query string is built from the map as it stands here; keys put into allParams
            // later are not part of it.
            String strParams = Utils.mapToQueryParams(allParams);
            AdLogger.debug(TAG + " Combined request strParams + commonParams = " + strParams);

            // cate code决定优先级
            adslotId = allSlotId;
            AdLogger.debug(TAG + " Combined request adslotid = " + adslotId);
            // Set only after every early-return check, so a rejected call never locks the loader.
            requesting = true;
            // This local shadows the field. Both branches below assign the field.
            List<DspName> priorityList = CategoryCode.getPriorityList(vc);
            requestArgs = new RequestArgs(this);
            AdLogger.debug(TAG + " Combined request mRequestArgs = " + requestArgs);
            // The callback and params are stored only now, so the failure paths above report
            // through the argument and leave the fields untouched.
            this.callback = callback;
            this.adParams = params;

            // 回收广告，避免其他未回收的
            recycleRenders();

            // 销毁上一次创建的广告Loader
            destroyLoaders();

            // Sent after the previous renders and loaders are cleaned up and before the ad request
            // goes out.
            AdRequestDispatcher.getInstance().sendMessage(6, requestArgs);

            // For banner lists, a SohuAdsRequest is created only when the priority list contains
            // SOHU_BRAND or SOHU_UNION. Otherwise sohuRequest keeps the null left by
            // clearRequestState, no request is sent here, and the timeout below still ends the
            // request.
            if (params.isRequestBannerList()) {
                this.priorityList = priorityList;
                AdLogger.debug(TAG + " Combined request bannerList = " + requestArgs);
                Activity activity = params.getActivity().get();
                if (priorityList.contains(DspName.SOHU_BRAND) || priorityList.contains(DspName.SOHU_UNION)) {
                    sohuRequest = new SohuAdsRequest(requestArgs);
                }
                allParams.put("allslotid", adslotId);
                AdLogger.debug(TAG + "init all requests");
                if (null != sohuRequest) {
                    sohuRequest.request(params, adslotId, host, strParams);
                    AdLogger.debug(TAG + " Combined request acme ads args = " + requestArgs);
                }

            } else {
                this.priorityList = priorityList;
                AdLogger.debug(TAG + " Combined request no bannerList args = " + requestArgs);
                // Non-banner requests always go through SohuAdsRequest, whatever the priority list
                // holds.
                sohuRequest = new SohuAdsRequest(requestArgs);
                sohuRequest.request(params, adslotId, host, strParams);
            }

            // Scheduled after the request is sent. notifySuccess, notifyFailure and notifyTimeout
            // remove it.
            AdRequestDispatcher.getInstance().sendTimeoutMessage(requestArgs, AdSwitchConfig.getTimeout());
            AdLogger.debug(TAG + "send new request ");

        } catch (Exception e) {
            AdLogger.error(e.getMessage());
            postResult(Result.FAILURE, callback, null, -4);
            clearRequestState();
        }
    }

    // 尝试回收已经加载的广告
    private void recycleRenders() {
        // Nothing to recycle on the first request or after a failed build, since both leave
        // renderList null.
        if (CollectionUtils.isEmpty(renderList)) {
            AdLogger.info(TAG, "RECYCLE renderList is empty");
            return;
        }

        for (BaseRender render : renderList) {
            if (render != null) {
                IBannerView bannerView = render.getView();

                AdLogger.info(TAG, "RECYCLE bannerView = " + bannerView);

                Object ad = render.getAd();
                AdMetaData metaData = render.getMetaData();
                // Only a render whose view is neither shown nor already recycled, and which has
                // both an ad and metadata, is recycled. Its ad is then returned to the cache
                // holder named by the metadata's holder tag.
                if (bannerView != null && ad != null && metaData != null && !bannerView.isShown()
                        && !bannerView.isRecycled()) {

                    bannerView.recycle();

                    AdLogger.info(TAG, "RECYCLE ad = " + ad);
                    AdLogger.info(TAG, "RECYCLE cacheMetaData = " + metaData);

                    String tag = metaData.getHolderTag();
                    AdLogger.info(TAG, "RECYCLE holderTag = " + tag);

                    CacheHolder holder = CacheManager.getInstance().getHolder(tag);
                    AdLogger.info(TAG, "RECYCLE cacheHolder = " + holder);

                    if (holder != null) {
                        holder.release(ad, metaData);
                        AdLogger.info(TAG, "SUCCESS RECYCLE ad = " + ad + ", cacheMetaData = " + metaData);
                    }
                }
            }
        }
        // The list is dropped whether or not each render was recycled, so shown views are not
        // revisited later.
        renderList = null;
    }

    private void destroyLoaders() {
        // Each loader slot may be null and is destroyed only when set; the field is then cleared
        // so a second call does nothing.
        if (null != loaderParams) {
            IBannerListLoader bannerList = loaderParams.mBannerListLoader;
            IDynamicWindowAdLoader dynamicAdLoader = loaderParams.mDynamicWindowAdLoader;
            IBottomSlideAdLoader bottomAdLoader = loaderParams.mBottomSlideAdLoader;

            if (null != bannerList) {
                bannerList.destroyAd();
            }
            if (null != dynamicAdLoader) {
                dynamicAdLoader.destroy();
            }
            if (null != bottomAdLoader) {
                bottomAdLoader.destroy();
            }

            loaderParams = null;
        }

    }

    /**
     * Code -1 covers null or invalid parameters, an empty catecode or slot code, and a request
     * already running.
     */
    private void reportFailure(ICombinedLoaderCallback callback) {
        postResult(Result.FAILURE, callback, null, -1);
    }

    private void reportFailureCode(ICombinedLoaderCallback callback, int code) {
        postResult(Result.FAILURE, callback, null,code);
    }

    private void reportSuccess(ICombinedLoaderCallback callback, CombinedLoaderParams params) {
        postResult(Result.SUCCESS, callback, params,0);
    }


    /**
     * The code 0 is passed only to fill the argument; deliverResult ignores it for TIMEOUT.
     */
    private void reportTimeout(ICombinedLoaderCallback callback) {
        postResult(Result.TIMEOUT, callback, null,0);
    }

    /*************************************************以下是广泛请求的各种success回调******************************************************************/

    @Override
    public void notifySuccess(DspName name) {
        // Cancels the scheduled timeout first, so a late timeout cannot report a second result for
        // this request.
        AdRequestDispatcher.getInstance().removeAllMessage(requestArgs);

        // Only a banner-list request has a non-empty adslotId, so only there an empty one ends
        // the request with -4.
        if (null == adParams || CollectionUtils.isEmpty(priorityList)
                || (adParams.isRequestBannerList() && TextUtils.isEmpty(adslotId))) {
            AdLogger.info(TAG + "notifySuccess, but cannt find mParams and priorityList or allslotid");
            reportFailureCode(callback, -4);
            clearRequestState();

            return;
        }

        // 捕捉activity为null的情况
        Activity activity = null == adParams.getActivity() ? null : adParams.getActivity().get();

        // The activity is weakly held through getActivity, so it can be gone by the time the
        // response arrives; that ends the request with -3.
        if (null == activity) {
            AdLogger.info(TAG + "notifySuccess, but activity is null");
            reportFailureCode(callback, -3);
            clearRequestState();
            return;
        }

        // A parent view is optional except for bottom-slide requests, which fail with -3 without
        // it.
        ViewGroup parentViewGroup = null == adParams.getParentView() ? null : adParams.getParentView().get();

        if (adParams.isRequestBottomSlide() && null == parentViewGroup) {
            AdLogger.info(TAG + "notifySuccess, requestBottomSlide but parentView is null");
            reportFailureCode(callback, -3);
            clearRequestState();
            return;
        }

        final Map<String, String> params = adParams.getParams();
        // 网络请求返回时当前可能不是主线程
        final Activity activity2 = activity;
        final ViewGroup parentViewGroup2 = parentViewGroup;
        // The posted Runnable reads the priorityList and adslotId fields when it runs, not when it
        // is posted.
        if (UIUtils.isMainThread()) {
            createLoaders2(activity2, parentViewGroup2, params, priorityList, adslotId);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    createLoaders2(activity2, parentViewGroup2, params, priorityList, adslotId);
                }
            });
        }

    }

    /**
     * Builds the loaders from sohuRequest and the stored state. A null build result is failure -7,
     * and clearRequestState runs after either outcome.
     */
    private void createLoaders2(Activity activity, ViewGroup parentViewGroup,
                                Map<String, String> params, List<DspName> priorityList, String allslotid) {

        AdLogger.info(TAG + " createLoaders()");

        LoadersBuilder builder = new LoadersBuilder(sohuRequest, priorityList, activity, parentViewGroup, params, allslotid);
        CombinedLoaderParams l = builder.build();
        if (null != l) {
            // Renders are kept so the next request can recycle the ads that were never shown.
            renderList = builder.getLoaders();
            AdLogger.info(TAG + "createLoaders() success");
            reportSuccess(callback, l);
        } else {
            AdLogger.info(TAG + "createLoaders() failure");
            renderList = null;
            reportFailureCode(callback, -7);
        }

        clearRequestState();
    }

    /**************************************************下面是各种failure 回调********************************************************/

    @Override
    public void notifyFailure() {
        AdLogger.info(TAG + "notifyFailure() for all");
        // For a non-banner request, adslotId is "", so the first check below always ends it with
        // -2, the same code as the else branch.
        AdRequestDispatcher.getInstance().removeAllMessage(requestArgs);

        if (null == adParams || CollectionUtils.isEmpty(priorityList) || TextUtils.isEmpty(adslotId)) {
            AdLogger.info(TAG + "notifyFailure() cannt find mParams and mSohuRequest");
            reportFailureCode(callback, -2);
            clearRequestState();
            return;
        }

        // 捕捉activity为null的情况
        Activity activity = null == adParams.getActivity() ? null : adParams.getActivity().get();

        if (null == activity) {
            AdLogger.info(TAG + "notifyFailure() cannt find activity");
            reportFailureCode(callback, -2);
            clearRequestState();
            return;
        }

        ViewGroup parentViewGroup = null == adParams.getParentView() ? null : adParams.getParentView().get();

        if (adParams.isRequestBottomSlide() && null == parentViewGroup) {
            AdLogger.info(TAG + "notifyFailure() cannt find parentView");
            reportFailureCode(callback, -2);
            clearRequestState();
            return;
        }

        // A banner-list failure still tries a build, so ads from DSPs that did answer can be
        // shown; the timeout flag false maps an empty build to -2.
        if (adParams.isRequestBannerList()) {
            AdLogger.info(TAG + "notifyFailure() request bannerList");
            final Map<String, String> params = adParams.getParams();

            final Activity activity2 = activity;
            final ViewGroup parentViewGroup2 = parentViewGroup;

            // 网络请求时，回调可能不是主线程
            if (UIUtils.isMainThread()) {
                createPartialLoaders(activity2, parentViewGroup2, false, params, priorityList, adslotId);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        createPartialLoaders(activity2, parentViewGroup2, false, params, priorityList, adslotId);
                    }
                });
            }

        } else {
            reportFailureCode(callback,-2);
            clearRequestState();
        }

    }

    /**
     * renderList and loaderParams are left as they are, since the next request's recycleRenders
     * and destroyLoaders need them.
     */
    private void clearRequestState() {

        AdLogger.info(TAG + "clear all request args and request holders");

        adParams = null;
        sohuRequest = null;
        priorityList = null;
        requestArgs = null;
        callback = null;
        adslotId = "";
        requesting = false;
    }

    @Override
    public void notifyTimeout() {
        AdLogger.info(TAG + "notifyTimeout() for all");
        // Cancels any pending messages for this request so the timeout cannot fire twice or after
        // a success.
        AdRequestDispatcher.getInstance().removeAllMessage(requestArgs);

        // Every early exit reports a timeout rather than a failure, so the caller sees one
        // consistent outcome for an expired request.
        if (null == adParams || CollectionUtils.isEmpty(priorityList) || TextUtils.isEmpty(adslotId)) {
            AdLogger.info(TAG + "notifyTimeout() cannt find mParams and mSohuRequest");
            reportTimeout(callback);
            clearRequestState();
            return;
        }

        // 捕捉activity为null的情况
        Activity activity = null == adParams.getActivity() ? null : adParams.getActivity().get();

        if (null == activity) {
            AdLogger.info(TAG + "notifyTimeout() cannt find activity");
            reportTimeout(callback);
            clearRequestState();
            return;
        }

        ViewGroup parentViewGroup = null == adParams.getParentView() ? null : adParams.getParentView().get();

        if (adParams.isRequestBottomSlide() && null == parentViewGroup) {
            AdLogger.info(TAG + "notifyTimeout() cannt find parentView");
            reportTimeout(callback);
            clearRequestState();
            return;
        }

        // Banner lists get a partial build from whatever has arrived by now; other request kinds
        // just report the timeout.
        if (adParams.isRequestBannerList()) {
            AdLogger.info(TAG + "notifyTimeout() request bannerList");
            final Map<String, String> params = adParams.getParams();

            final Activity activity2 = activity;
            final ViewGroup parentViewGroup2 = parentViewGroup;

            // 网络请求时，回调可能不是主线程
            if (UIUtils.isMainThread()) {
                createPartialLoaders(activity2, parentViewGroup2, true, params, priorityList, adslotId);
            } else {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        createPartialLoaders(activity2, parentViewGroup2, true, params, priorityList, adslotId);
                    }
                });
            }

        } else {
            AdLogger.info(TAG + "notifyTimeout() request NO bannerList");
            reportTimeout(callback);

            clearRequestState();
        }

    }

    /**
     * Shared end step for failure and timeout. On success it keeps both the renders and the
     * loaders for later cleanup; an empty build becomes onAdsTimeout when timeout is true, else
     * failure -2.
     */
    private void createPartialLoaders(Activity activity, ViewGroup parentViewGroup, boolean timeout,
                                      Map<String, String> params, List<DspName> priorityList, String allslotid) {
        AdLogger.info(TAG + "lastCheck() partialSuccess requests");

        LoadersBuilder builder = new LoadersBuilder(sohuRequest, priorityList, activity, parentViewGroup, params, allslotid);
        CombinedLoaderParams l = builder.build();
        if (null != l) {
            renderList = builder.getLoaders();
            AdLogger.info(TAG + "lastCheck() partialSuccess requests SUCCESS");
            loaderParams = l;
            reportSuccess(callback, l);
            clearRequestState();
        } else {
            renderList = null;
            AdLogger.info(TAG + "lastCheck() partialSuccess requests FAILURE, timeout");
            if (timeout) {
                reportTimeout(callback);
            } else {
                reportFailureCode(callback, -2);
            }
            clearRequestState();
        }
    }

    /**
     * A null callback drops the result silently. Otherwise the result is delivered directly on the
     * main looper, or posted to it from any other thread.
     */
    private void postResult(final Result result, final ICombinedLoaderCallback callback, final CombinedLoaderParams params, final int errorCode) {
        if (callback == null) {
            return;
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            deliverResult(result, callback, params, errorCode);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliverResult(result, callback, params, errorCode);
                }
            });
        }
    }

    /**
     * The error code matters only for FAILURE and params only for SUCCESS; each result calls
     * exactly one callback method.
     */
    private void deliverResult(Result result, ICombinedLoaderCallback callback, CombinedLoaderParams params, int errorCode) {

        switch (result) {
            case FAILURE:
                AdLogger.info("request channel ads ==> fail");
                callback.onAdsFailure(errorCode);
                break;
            case TIMEOUT:
                AdLogger.info("request channel ads ==> timeout");
                callback.onAdsTimeout();
                break;
            case SUCCESS:
                AdLogger.info("request channel ads ==> loaded");
                callback.onAdsLoaded(params);

                break;
            default:
                break;
        }
    }

}

/*
 * Loads the video pause ad and shows it in a popup over the player. requestAd checks its
 * arguments, the static wrap-frame flag and the busy flag, then calls startRequest. When the
 * network is up, startRequest starts the Sohu pause request, the dispatcher messages and a
 * timeout. Offline, it either shows the ad cached for the vid or only records that ad's exposure.
 * Dispatcher results come back through notifySuccess, notifyFailure or notifyTimeout, which move
 * to the main thread, build a PauseRender and hand its view to deliverResult. The caller learns
 * the outcome through PopWindowCallback.onOpenResult, often only once the view reports onShow or
 * onEmpty.
 */
package com.sohu.app.ads.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.app.ads.sdk.common.adswitch.AdSwitch;
import com.sohu.app.ads.sdk.common.adswitch.AdSwitchConfig;
import com.sohu.app.ads.sdk.common.dispatcher.AdRequestDispatcher;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.app.ads.sdk.common.dispatcher.INetRequest;
import com.sohu.app.ads.sdk.common.dispatcher.RequestArgs;
import com.sohu.app.ads.sdk.common.render.PauseRender;
import com.sohu.mptv.ad.sdk.module.control.res.CategoryCode;
import ad.utils.CollectionUtils;
import com.sohu.app.ads.sdk.common.utils.ParamUtils;
import com.sohu.app.ads.sdk.common.utils.UIUtils;
import com.sohu.app.ads.sdk.common.view.IPauseView;
import com.sohu.app.ads.sdk.data.AdDataLoader;
import com.sohu.app.ads.sdk.exception.SdkException;
import com.sohu.app.ads.sdk.iterface.PopWindowCallback;
import app.toutiao.AdLogger;
import com.sohu.app.ads.sdk.model.AdCommon;
import com.sohu.app.ads.sdk.request.PauseRenderBuilder;
import com.sohu.app.ads.sdk.request.SohuPauseRequest;
import com.sohu.app.ads.sdk.res.AdType;
import com.sohu.app.ads.sdk.utils.Utils;
import com.sohu.app.ads.sdk.utils.VideoUtils;
import app.ad.util.Logger2;
import com.sohu.app.ads.sdk.view.PauseView;
import com.sohu.newsscadsdk.tracking.st.expose.Plugin_ExposeAction;
import com.sohu.newsscadsdk.tracking.st.expose.Plugin_ExposeAdBoby;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PauseAdLoader implements INetRequest  {

    private static final String TAG = "PauseAdLoader";
    private volatile List<DspName> priorityList;
    private volatile RequestArgs requestArgs;
    /**
     * Nulled by reset after the first result, so later dispatcher notifications return early.
     */
    private volatile PopWindowCallback callback;
    private volatile SohuPauseRequest pauseRequest;
    /**
     * Busy flag for a request; set in requestAd and cleared by reset.
     */
    private volatile boolean inProgress = false;
    private Handler handler = new Handler(Looper.getMainLooper());
    //WrapFrame显示状态
    private static boolean wrapFrameShow = false;

    /**
     * Sets the static flag shared by all loaders; while it is true, requestAd ignores calls and
     * onShow drops a freshly loaded view. removePauseAd sets it back to false.
     */
    public static void setWrapFrameStatus(boolean wrapFrameShow){
        PauseAdLoader.wrapFrameShow = wrapFrameShow;
    }


    /**
     * The current view; it survives reset so that removePauseAd and the orientation handlers can
     * reach it after loading ends.
     */
    private IPauseView pauseView = null;
    private volatile Map<String, String> params;
    private volatile Activity activity;
    private volatile ViewGroup parentView;


    public void requestAd(Activity mContext, ViewGroup parentView, final HashMap<String, String> mParams,
                                                 final PopWindowCallback callback) throws SdkException{

        // With the switch off the call returns with no callback at all, unlike the failure paths.
        if (AdSwitch.getInstance().isPauseAdClosed()) {
            return;
        }

        AdLogger.info("request pad");

        // The argument checks throw before any state changes, so a rejected call leaves a running
        // request untouched.
        if (mContext == null) {
            throw new SdkException("mContext is null");
        }
        if (parentView == null) {
            throw new SdkException("requestPause Ad ViewGroup is null");
        }

        if (mParams == null) {
            throw new SdkException("mParams is null");
        }

        if (callback == null) {
            throw new SdkException("PopWindowCallback is null");
        }

        // This return and the busy check below both skip the callback.
        if (wrapFrameShow) {
            AdLogger.log("requestPauseAd just return for wrapframe is on");
            return;
        }

        if (inProgress) {
            AdLogger.log("requestPauseAd is on progress.....");
            return;
        }

        ParamUtils.printParams(this.getClass().getSimpleName(), mParams);
        try {
            inProgress = true;
            params = mParams;
            activity = mContext;
            this.callback = callback;
            // Pause ads use the fixed "ad9" code for the priority list, and the same value is
            // written as catecode below.
            priorityList =  CategoryCode.getPriorityList("ad9");
			requestArgs = new RequestArgs(this);
            this.parentView = parentView;
            // Written before the URLs are built from mParams.
            mParams.put("offline", "0");
            // Elements 0 and 1 of the returned array are passed on to the Sohu pause request as
            // its two URLs.
            final String[] videoUrlList = Utils.convertVideoRequestUrl(AdType.PAD, mParams);
            final String videoUrl = videoUrlList[0];
            final String autoPaymentUrl = videoUrlList[1];
            final String vid = mParams.get("vid");

            mParams.put("arg_baidu_support", "key_pause_support");
            mParams.put("arg_toutiao_support", "pause_support_key");

            //渠道商
            mParams.put("catecode", "ad9");

            startRequest(mContext, parentView, videoUrl, autoPaymentUrl, vid, mParams, callback);
        }catch (Exception e) {
            AdLogger.printException(e);
            // Reports onOpenResult(false), then clears the state so that the next request can
            // start.
            callFailure(callback);
            //重置
            reset();
        }
    }


    /**
     * @param context 上下文.
     * @param parentView  广告加载处View.
     * @param strVidUrl  在线广告地址.
     * @param strVid vid.
     */
    private void startRequest(Context context, ViewGroup parentView, String strVidUrl, String autoPaymentUrl, String strVid,
                             Map<String, String> params, PopWindowCallback callback) {
        try {
            AdLogger.log("PauseAd VID="+strVid);
            // Any earlier pause view is torn down first, which also clears the static wrap-frame
            // flag.
            removePauseAd();
            if (Utils.isNetEnable()) {
                try {

                   // Only a Sohu DSP in the priority list gets a direct request; without one,
                   // pauseRequest stays null and onDspSuccess reports failure.
                   if (priorityList.contains(DspName.SOHU_UNION) || priorityList.contains(DspName.SOHU_BRAND)) {
                       pauseRequest = new SohuPauseRequest(requestArgs, params);
                   }

                    AdLogger.debug("PauseAdLoader", "init all requests");
                    //发送各个广告请求消息
                    AdRequestDispatcher.getInstance().sendMessage(6, requestArgs);

                   if (pauseRequest != null) {
                       pauseRequest.request(strVidUrl, autoPaymentUrl, strVid);
                       AdLogger.debug("PauseAdLoader", "request sohu ad");
                   }

                    //发送超时消息
                    AdRequestDispatcher.getInstance().sendTimeoutMessage(requestArgs, AdSwitchConfig.getPauseTimeout());

                } catch (Exception e) {
                    Logger2.printException(e);
                    callFailure(callback);
                    //重置
                    reset();
                }

            } else {
                // Offline, no network request is made: the cached ad for the vid is used and the
                // state is reset at once. With an empty vid the caller gets no callback at all.
                if (Utils.isNotEmpty(strVid)) {
                    AdDataLoader dataLoader = new AdDataLoader(context);
                    AdCommon adCommon = dataLoader.loadAd(strVid);
                    // The cached ad is shown only when MadLoader reports isMoadClosed and offline
                    // play is not restricted; otherwise its impressions and tracking are exported
                    // without showing anything.
                    if (MadLoader.getInstance().isMoadClosed() && !VideoUtils.isOfflineRestricted()) {
                        createPauseView(context, strVid);
                        if (pauseView == null || adCommon == null) {
                            callback.onOpenResult(false);
                        } else {
                            // The caller's callback is captured by the view callback, so it still
                            // works after reset nulls the field.
                            pauseView.loadImage(adCommon, createViewCallback(parentView, callback));
                        }
                    } else {
                        if (adCommon != null) {
                            exportExposure(adCommon);
                        }
                    }
                }
                //重置
                reset();
            }
        } catch (Exception e) {
            // No callback is made here; only the state is cleared.
            AdLogger.printException(e);
            //重置
            reset();
        }
    }


    private void createPauseView(Context context, String vid) {
        pauseView = new PauseView(context, vid);
    }

    private IPauseView.PauseViewCallBack createViewCallback(final ViewGroup parentView, final PopWindowCallback callback) {

        return new IPauseView.PauseViewCallBack() {
            @Override
            public void onCloseClick() {
                // Close tears down the popup and view before telling the caller.
                removePauseAd();
                callback.onClose();
            }

            @Override
            public void onShow() {
                AdLogger.log("PauseAd onShow bWrapFrameShow="+ wrapFrameShow);
                // A wrap frame that appeared while the image loaded takes precedence: the ad is
                // removed and reported as not opened.
                if (wrapFrameShow || !(pauseView instanceof View)) {
                    removePauseAd();
                    callback.onOpenResult(false);
                } else {
                    // The view is shown in the popup at the current screen location, anchored to
                    // parentView.
                    int[] screenLocation = Utils.getScreenLocation();
                    PauseWindowHelper.getInstance().show(parentView, (View) pauseView, screenLocation);
                    callback.onOpenResult(true);
                }
            }

            @Override
            public void onEmpty() {
                callback.onOpenResult(false);
            }
        };
    }

    private void exportExposure(AdCommon adCommon) {
        Utils.exportImpressionList(adCommon.getImpressionList(), Plugin_ExposeAdBoby.PAD);
        Utils.exportTrackingList(adCommon.getTrackingList(), Plugin_ExposeAdBoby.PAD, Plugin_ExposeAction.EXPOSE_SHOW);
    }

    /**
     * params and pauseView are left as they are; pauseView must outlive the request for
     * removePauseAd and rotation.
     */
    private void reset() {
        this.callback = null;
        this.priorityList = null;
        this.inProgress = false;
        this.pauseRequest = null;
        this.requestArgs = null;

        this.activity = null;
        this.parentView = null;
    }

    public void removePauseAd(){
        try {
            // Cleared even when no pause view exists.
            wrapFrameShow = false;
            if (pauseView != null) {
                AdLogger.info("removePauseAd");
                // The popup is dismissed before the view is destroyed.
                if (PauseWindowHelper.isShowing()) {
                    PauseWindowHelper.getInstance().dismiss();
                }
                pauseView.destroy();
                pauseView = null;
            }
        }catch (Exception e) {
            AdLogger.printException(e);
        }
    }

    @Override
    public void notifySuccess(final DspName dspName) {
        AdLogger.log(TAG + " notifySuccess() dspName = " + dspName);

        if (UIUtils.isMainThread()) {
            onDspSuccess(dspName);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onDspSuccess(dspName);
                }
            });
        }
    }

    /**
     * Unlike finishLoading, this path also requires pauseRequest. The first success ends the
     * request, and later notifications find callback null.
     */
    private void onDspSuccess(final DspName dspName) {
        if (callback == null) {
            return;
        }
        // Null fields here mean reset already ran, so failure is reported and the state is cleared
        // again.
        if (params == null || activity == null || parentView == null) {
            AdLogger.log("mParams or context or parentView is invalid");
            callFailure(callback);
            //重置
            reset();
            return;
        }
        if (pauseRequest == null || CollectionUtils.isEmptyList(priorityList)) {
            AdLogger.log("sohuRequest or prioritylist is invalid");
            callFailure(callback);
            //重置
            reset();
            return;
        }
        createRenderList3();

    }

    private void createRenderList3() {
        AdLogger.log(TAG + " focusAdLoader createRenderList()");
        // Builds a single render from the Sohu request and the priority list; null means nothing
        // usable came back.
        PauseRender render = new PauseRenderBuilder(pauseRequest, priorityList, params, activity).build();
        if (render == null) {
            callFailure(callback);
        } else {
            // Success only hands the render to deliverResult; the caller gets its open result
            // later from the view callback.
            callSuccess(callback, render, parentView);
        }
        //重置
        reset();
    }

    @Override
    public void notifyFailure() {
        AdLogger.log(TAG + " notifyFailure() all request failure");
        if (UIUtils.isMainThread()) {
            finishLoading();
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    finishLoading();
                }
            });
        }
    }

    /**
     * Failure or timeout still tries to build a render from whatever responded; pauseRequest may
     * be null here and is passed through to the builder.
     */
    private void finishLoading() {
        if (callback == null) {
            return;
        }

        if (params == null || CollectionUtils.isEmptyList(priorityList) || activity == null || parentView == null) {
            callFailure(callback);
            //重置
            reset();
            return;
        }

        createRenderList3();

    }

    @Override
    public void notifyTimeout() {
        AdLogger.log(TAG + " notifyTimeout() same as failure");
        notifyFailure();
    }


    //横竖屏控制
    public void onPortrait(ViewGroup viewGroup) {
        AdLogger.info("onPortrait parentView = " + viewGroup);
        // Acts only while the popup is showing: the popup is dismissed, the view switches to
        // portrait layout and is shown again in the given group at a fresh screen location.
        if (pauseView instanceof View && PauseWindowHelper.isShowing()) {
            PauseWindowHelper.getInstance().dismiss();

            int[] screenLocation = Utils.getScreenLocation();
            pauseView.onPortrait();
            PauseWindowHelper.getInstance().show(viewGroup, (View) pauseView, screenLocation);

        }
    }

    public void onLandscape(ViewGroup viewGroup) {
        AdLogger.info("onLandscape parentView = " + viewGroup);
        // Same steps as onPortrait, with the view switched to landscape layout.
        if (pauseView instanceof View && PauseWindowHelper.isShowing()) {
            PauseWindowHelper.getInstance().dismiss();
            int[] screenLocation = Utils.getScreenLocation();
            pauseView.onLandscape();
            PauseWindowHelper.getInstance().show(viewGroup, (View) pauseView, screenLocation);
        }
    }

    /**
     * 失败回调
     *
     * @param callback
     */
    private void callFailure(PopWindowCallback callback) {
        // Failure needs neither a render nor a parent, hence the nulls.
        dispatchResult(PauseAdLoader.Result.FAILURE, callback, null, null);
    }

    /**
     * 成功回调
     *
     * @param callback
     * @param render
     */
    private void callSuccess(PopWindowCallback callback, final PauseRender render, final ViewGroup parentView) {
        dispatchResult(PauseAdLoader.Result.SUCCESS, callback, render, parentView);
    }

    /**
     * 整合回调接口类
     *
     * @param result
     * @param callback
     * @param render
     */
    private void dispatchResult(final PauseAdLoader.Result result, final PopWindowCallback callback, final PauseRender render, final ViewGroup parentView) {
        // The callback is passed in rather than read from the field, because reset clears the
        // field right after dispatch.
        if (callback == null) {
            return;
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            //UI线程，直接返回
            deliverResult(result, callback, render, parentView);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    deliverResult(result, callback, render, parentView);
                }
            });
        }
    }

    /**
     * UI线程中返回结果
     *
     * @param result
     * @param callback
     * @param render
     */
    private void deliverResult(PauseAdLoader.Result result, PopWindowCallback callback, PauseRender render, ViewGroup parentView) {
        if (callback == null) {
            return;
        }
        if (result == PauseAdLoader.Result.SUCCESS) {
            try {
                // The render's view is stored in pauseView so that removePauseAd, onShow and
                // rotation act on it; onOpenResult is called later by the view callback.
                pauseView = render.getPauseView();
                pauseView.loadImage(render.getAdCommon(), createViewCallback(parentView, callback));
                //加载广告成功
                AdLogger.log(TAG + " PauseAdLoader ===> loaded");
            } catch (Exception e) {
                // A missing view or a failed load is reported as not opened.
                AdLogger.printException(e);
                callback.onOpenResult(false);
                AdLogger.log(TAG + " PauseAdLoader ===> failure");
            }
        } else {
            callback.onOpenResult(false);
            AdLogger.log(TAG + " PauseAdLoader ===> failure");
        }
    }

    enum Result{
        SUCCESS, FAILURE
    }
}

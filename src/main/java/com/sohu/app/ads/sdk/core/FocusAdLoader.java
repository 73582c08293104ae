/*
 * Loads focus-image ads for a channel and hands them out by slot index. requestFocusAd validates
 * the request, maps the catecode to slot codes and a DSP priority list, starts the Sohu request
 * and the dispatcher messages, and arms a timeout. The dispatcher answers through notifySuccess,
 * notifyFailure or notifyTimeout. These move to the main thread, build the index-to-render map
 * once and report per-slot counts through IFocusAdCallback. reset then clears the per-request
 * state, but renderMap survives, so showAd can later turn renders into views, reportFocusAdAv can
 * track them and destoryAd can tear them down.
 */
package com.sohu.app.ads.sdk.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.sohu.app.ads.sdk.common.adswitch.AdSwitch;
import com.sohu.app.ads.sdk.common.adswitch.AdSwitchConfig;
import com.sohu.app.ads.sdk.common.dispatcher.AdRequestDispatcher;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.app.ads.sdk.common.dispatcher.INetRequest;
import com.sohu.app.ads.sdk.common.dispatcher.RequestArgs;
import com.sohu.app.ads.sdk.common.render.AdRender;
import com.sohu.mptv.ad.sdk.module.control.res.CategoryCode;
import ad.utils.CollectionUtils;
import com.sohu.app.ads.sdk.common.utils.ParamUtils;
import com.sohu.app.ads.sdk.common.utils.UIUtils;
import com.sohu.app.ads.sdk.common.view.IFocusView;
import com.sohu.app.ads.sdk.exception.SdkException;
import com.sohu.app.ads.sdk.iterface.IFocusAdCallback;
import com.sohu.app.ads.sdk.iterface.IFocusAdLoader;
import app.toutiao.AdLogger;
import com.sohu.app.ads.sdk.request.RenderListBuilder;
import com.sohu.app.ads.sdk.request.SohuRequest;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 焦点图广告加载.
 */

public class FocusAdLoader implements INetRequest, IFocusAdLoader {
    private static final String TAG = "SOHUSDK:FocusAdLoader";
    /**
     * DSP order for the current catecode; it is set per request and nulled by reset, so an empty
     * list on a completion path means the request already ended.
     */
    private volatile List<DspName> priorityList;
    private volatile RequestArgs requestArgs;
    private volatile SohuRequest sohuRequest;
    /**
     * Guards against overlapping loads; it is set only after validation passes and cleared by
     * reset, so a second call while it is set returns without any callback.
     */
    private volatile boolean requesting = false;
    /**
     * Cleared by reset after the first result is delivered; later notify calls then find it null
     * and return, so the caller hears at most once per request.
     */
    private volatile IFocusAdCallback callback;
    private volatile String posCode;
    /**
     * Bound to the main looper so that dispatcher callbacks arriving on other threads are posted
     * to the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    //参数
    private volatile Map<String, String> params;
    /**
     * Slot index to render, rebuilt on each completion; reset does not touch it, so showAd can
     * still use it after loading finishes.
     */
    private volatile Map<Integer, AdRender> renderMap = new HashMap<>();
    /**
     * Views built lazily from renderMap by showAd, and cleared by requestFocusAd and destoryAd.
     */
    private Map<Integer, IFocusView> viewMap = new HashMap<>();
    private Activity activity;

    @Override
    public void requestFocusAd(HashMap<String, String> mParams, Activity mContext, IFocusAdCallback callback) {
        AdLogger.debug(TAG, " requestFocusAd====");
        boolean started = false;
        try {
            // With the switch off the callback gets counts {0, 0}, the same shape as a failure,
            // and no state is touched.
            if (AdSwitch.getInstance().isFocusAdClosed()) {
                if (callback != null) {
                    AdLogger.debug(TAG, "focus view is closed by switch");
                    int[] counts = new int[2];
                    counts[0] = 0;
                    counts[1] = 0;
                    callback.onComplete(counts);
                }
                return;
            }

            if (mParams == null) {
                AdLogger.debug(TAG, " requestFocusAd mParams is null====");
                // Thrown before started is set, so the catch reports failure to the caller but
                // leaves any running request intact.
                throw new SdkException("mParams is null");
            }

            ParamUtils.printParams(this.getClass().getSimpleName(), mParams);

            //获取广告的槽位信息
            String catecode = mParams.get("catecode");
            // 根据不同catecode匹配posCode
            String poscodes = CategoryCode.ADS_CHANNEL_RELATION_MAP.get(catecode);
            if (TextUtils.isEmpty(poscodes)) {
                AdLogger.debug(TAG, " requestFocusAd mParams poscode is null==== ");
                throw new SdkException("mParams poscode is null");
            }

            // The mapped slot codes are split on the URL-encoded pipe "%7C" only to check that
            // some exist; the whole unsplit string is what gets stored as posCode and the poscode
            // param.
            String[] allSlotIds = poscodes.split("%7C");
            if (CollectionUtils.isEmptyArray(allSlotIds)) {
                AdLogger.debug(TAG, " requestFocusAd mParams poscode is null==== ");
                throw new SdkException("mParams poscode is null");
            }

            //检查正在请求
            if (requesting) {
                // The duplicate check comes after validation, so a bad request still gets a
                // failure callback even while another request is running.
                AdLogger.debug(TAG, " requestBannerList onRequest now==== ");
                return;
            }

            mParams.put("poscode", poscodes);

            //设置正在请求
            requesting = true;
            // Records that this call now owns the request state, so the catch resets only in that
            // case and an early throw cannot clear another request's state.
            started = true;
            this.callback = callback;
            priorityList = CategoryCode.getPriorityList(catecode);

            //初始化,各种reuqest
            this.requestArgs = new RequestArgs(this);

            //初始化
            renderMap.clear();

            //参数
            this.activity = mContext;
            this.params = mParams;
            posCode = poscodes;

            // Cleared so the next showAd rebuilds views from the new renders instead of reusing
            // old ones.
            viewMap.clear();

            mParams.put("arg_baidu_support", "key_focus_support");
            mParams.put("arg_toutiao_support", "focus_support_key");

            //搜狐请求
            if (priorityList.contains(DspName.SOHU_UNION) || priorityList.contains(DspName.SOHU_BRAND)) {
                // A Sohu request exists only when the priority list names a Sohu DSP; otherwise
                // sohuRequest stays null and only the dispatcher-driven requests run.
                sohuRequest = new SohuRequest(requestArgs, mParams);
            }

            AdLogger.debug(TAG, "init all requests");
            //发送各个广告请求消息
            AdRequestDispatcher.getInstance().sendMessage(6, requestArgs);

            if (sohuRequest != null) {
                sohuRequest.request();
                AdLogger.debug(TAG, "request sohu ad");
            }

            //发送超时消息
            AdRequestDispatcher.getInstance().sendTimeoutMessage(requestArgs, AdSwitchConfig.getFocusTimeout());

        }catch (Exception e) {
            AdLogger.printException(e);
            // Uses the method argument rather than the field, so a failure raised before the field
            // is set still reaches the caller.
            callFailure(callback);
            //重置
            if (started) {
                reset();
            }
        }
    }

    @Override
    public void showAd(int index, final ViewGroup container) {
        try {
            if (AdSwitch.getInstance().isFocusAdClosed()) {
                AdLogger.log("FocusAdLoader frame ad is closed!!");
                return;
            }
            // Nothing can be shown until a load has produced renders.
            if (CollectionUtils.isEmptyMap(renderMap)) {
                AdLogger.log("FocusAdLoader focusRenderList is empty");
                return;
            }
            if (CollectionUtils.isEmptyMap(viewMap)) {
                // Views for every render are created at once on the first showAd after a load, and
                // later calls reuse them.
                for (Map.Entry entry : renderMap.entrySet()) {
                    AdLogger.trace(TAG, "add entry key = " + entry.getKey() + ", value = " + entry.getValue());
                    viewMap.put((Integer) entry.getKey(), ((AdRender) entry.getValue()).createFocusView());
                }
            }
            AdLogger.trace(TAG, "showAd index = " + index);
            AdLogger.trace(TAG, "showAd viewMap = " + viewMap);

            IFocusView focusView = viewMap.get(index);
            // Missing indices and non-View implementations are skipped without any callback.
            if (!(focusView instanceof View)) {
                return;
            }
            View v = (View) focusView;
            //移除view原来的parentView
            ViewParent parent = v.getParent();
            // A View can have only one parent, so the previous parent's children are removed
            // before the view is added to container.
            if (parent != null) {
                ((ViewGroup) parent).removeAllViews();
            }

            focusView.show();

            // The container is emptied so that it holds only this ad view.
            container.removeAllViews();
            container.addView(v);
        } catch (Exception e) {
            AdLogger.printException(e);
        }
    }

    @Override
    public void reportFocusAdAv(int index) {
        try {
            AdLogger.trace(TAG, "reportFocusAdAv index = " + index);
            AdLogger.trace(TAG, "reportFocusAdAv viewMap = " + viewMap);
            // AV上报
            IFocusView focusView = viewMap.get(index);
            // Indices without a built view are ignored, which includes every index before the
            // first showAd.
            if (focusView != null) {
                focusView.trackingAv();
            }
        } catch (Exception e) {
            AdLogger.printException(e);
        }
    }

    @Override
    public void destoryAd() {
        try {
            AdLogger.debug(TAG, "bannerListAd  destoryAd ====");
            // Views are destroyed but renderMap is kept, so a later showAd builds fresh views from
            // the same renders.
            for (Integer key : viewMap.keySet()) {
                IFocusView view = viewMap.get(key);
                if (view != null) {
                    view.destroyView();
                }
            }
            viewMap.clear();
        } catch (Exception e) {
            AdLogger.printException(e);
        }
    }

    /**
     * Clears the per-request state and the busy flag; renderMap and viewMap are left in place for
     * showing.
     */
    private void reset() {
        this.sohuRequest = null;
        this.requestArgs = null;
        this.priorityList = null;
        this.requesting = false;
        this.callback = null;
        this.posCode = "";
        this.params = null;
        this.activity = null;
    }

    @Override
    public void notifySuccess(final DspName dspName) {
        AdLogger.log(TAG + " notifySuccess() dspName = " + dspName);

        // Dispatcher callbacks may arrive on any thread, so completion always runs on the main
        // thread.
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
     * The first success ends the request: rendering uses whatever has responded so far, then reset
     * drops the callback so further notifications are ignored.
     */
    private void onDspSuccess(final DspName dspName) {
        if (callback == null) {
            return;
        }
        // These fields are null or empty after reset, so reaching this branch means the request
        // state is gone; failure is reported and the state is reset again.
        if (params == null || TextUtils.isEmpty(posCode) || activity == null) {
            AdLogger.log("mParams or context or allslotid is invalid");
            callFailure(callback);
            //重置
            reset();
            return;
        }
        if (CollectionUtils.isEmptyList(priorityList)) {
            AdLogger.log("prioritylist is invalid");
            callFailure(callback);
            //重置
            reset();
            return;
        }

        createRenderList2();
    }

    private void createRenderList2() {
        AdLogger.log(TAG + " focusAdLoader createRenderList()");
        // Built into a local map and then copied in, so the field keeps its identity while its
        // contents are replaced.
        Map<Integer, AdRender> renderMap = new RenderListBuilder(sohuRequest, priorityList, params, posCode, activity).build();
        this.renderMap.clear();
        this.renderMap.putAll(renderMap);
        if (this.renderMap.size() > 0) {
            // counts[i] is 1 when slot i has a render. Renders at keys {0, 3} give {1, 0} and
            // still count as success, because only map size decides success and only keys 0 and 1
            // are reported.
            boolean has1 = this.renderMap.containsKey(0);
            boolean has2 = this.renderMap.containsKey(1);
            int[] counts = new int[2];
            counts[0] = has1 ? 1 : 0;
            counts[1] = has2 ? 1 : 0;
            callSuccess(callback, counts);
        } else {
            callFailure(callback);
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
     * Like onDspSuccess, this does not need sohuRequest. Renders are built from whatever
     * responded before the failure or timeout.
     */
    private void finishLoading() {
        if (callback == null) {
            return;
        }
        if (params == null || TextUtils.isEmpty(posCode) || CollectionUtils.isEmptyList(priorityList) || activity == null) {
            callFailure(callback);
            //重置
            reset();
            return;
        }

        createRenderList2();
    }

    @Override
    public void notifyTimeout() {
        AdLogger.log(TAG + " notifyTimeout() same as failure");
        // A timeout takes exactly the failure path.
        notifyFailure();
    }

    /**
     * 失败回调
     *
     * @param callback
     */
    private void callFailure(IFocusAdCallback callback) {
        // Failure carries no counts; deliverResult substitutes {0, 0}.
        dispatchResult(Result.FAILURE, callback, null);
    }

    private void callSuccess(IFocusAdCallback callback, final int[] counts) {
        dispatchResult(Result.SUCCESS, callback, counts);
    }

    private void dispatchResult(final FocusAdLoader.Result result, final IFocusAdCallback callback, final int[] counts) {
        // The callback is passed in as a parameter so delivery does not depend on the field that
        // reset clears right after dispatch.
        if (callback == null) {
            return;
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            //UI线程，直接返回
            deliverResult(result, callback, counts);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    deliverResult(result, callback, counts);
                }
            });
        }
    }

    /**
     * UI线程中返回结果
     *
     * @param result
     * @param callback
     */
    private void deliverResult(FocusAdLoader.Result result, IFocusAdCallback callback, int[] counts) {
        if (callback == null) {
            return;
        }
        if (result == FocusAdLoader.Result.SUCCESS) {
            // Success passes the counts from createRenderList2 unchanged.
            callback.onComplete(counts);
            //加载广告成功
            AdLogger.log(TAG + " focusAdLoader ===> loaded");
        } else {
            // Failure is reported as zero counts through the same onComplete method, so to the
            // caller it looks the same as a load with no slots.
            int[] zeroCounts = new int[2];
            zeroCounts[0] = 0;
            zeroCounts[1] = 0;
            callback.onComplete(zeroCounts);
            AdLogger.log(TAG + " focusAdLoader ===> failure");
        }
    }

    enum Result {
        SUCCESS, FAILURE
    }

}

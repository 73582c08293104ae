/*
 * Shows one splash ad per load by trying the position's mediation configs one after another, with
 * a timeout that falls back to cached ads. load checks its inputs and marks a request as running
 * through isRequestFinish. On the background handler it reads and sorts the config, arms
 * timeoutTask on the UI handler and calls fetchAdFlow, which starts each SohuSplashAdLoader on the
 * UI thread. Loader callbacks drive the flow: a failure or an unshowable cached ad moves to the
 * next config, while a presented ad or the timeout ends the request through requestFinish. preload
 * only fills caches for native TT configs, and does nothing once preload or load has been called.
 */
package com.sohu.scadsdk.mediation.loader.splash;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sohu.scadsdk.base.utils.MLog;
import com.sohu.scadsdk.base.utils.ThreadHelper;
import com.sohu.scadsdk.mconfig.MConfig;
import com.sohu.scadsdk.mconfig.bean.AdId;
import com.sohu.scadsdk.mconfig.bean.MConfigBean;
import com.sohu.scadsdk.mconfig.bean.MediationAdConfig;
import com.sohu.scadsdk.mediation.bean.ISplashAd;
import com.sohu.scadsdk.mediation.bean.SohuBaseSplashAd;
import com.sohu.scadsdk.mediation.core.loader.splash.SohuSplashAdLoader;
import com.sohu.scadsdk.mediation.core.utils.LoaderMap;
import com.sohu.scadsdk.mediation.core.utils.MConst;
import com.sohu.scadsdk.mediation.loader.RequestConfig;
import com.sohu.scadsdk.mtracking.MTracking;
import com.sohu.scadsdk.mtracking.bean.MReportParams;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 对外开放的开屏广告加载类，会根据外部的请求配置 preload、load 的时机做自己的逻辑
 * <p>
 * 比如缓存策略、比如轮询 SDK 进行请求等
 */
public class MSplashAdLoader implements SohuSplashAdLoader.SplashAdLoaderListener {
    private static final String TAG = "MSplashAdLoader";
    private String mSohuId;
    private ViewGroup mAdContainer;// 开屏广告的 view 容器
    private RequestConfig mRequestConfig;
    /**
     * Fetched and sorted in place by getConfigBean only while null or empty, so once filled it is
     * reused by every later load and preload.
     */
    private List<MediationAdConfig> mediationAdConfigList;
    private boolean isRequestFinish = true;// 标志对外请求的结果是否返回
    private IMSplashAdListener mListener;
    // 具体 SDK 缓存的 loader Map
    private LoaderMap mLoaders;
    /**
     * Reset to 0 at each load; points at the config fetchAdFlow will try next.
     */
    private int requestIndex;// 轮询的 SDK 的标志位
    private boolean isNeedPreload = true;// 配置中是否允许预加载
    /**
     * Both only ever go from false to true, so once load has been called, preload never runs
     * again.
     */
    private volatile boolean isCallPreload, isCallLoad;
    /**
     * Assigned only from the constructor's Activity; used to build the wrapper FrameLayout and as
     * the loaders' context.
     */
    private Context activity;

    /**
     * Set once onAdFailed has been sent outward for the current load; blocks later onAdPresent and
     * onAdDismissed forwarding and is cleared when the next load starts.
     */
    private boolean isCallBackAdFailed;
    private volatile boolean isTimeOut;// 广告获取超时后，只通过 tryShowAd() 展示可预缓存的广告，展示失败则调用 onAdFailed

    public MSplashAdLoader(String sohuId, Activity activity) {
        mSohuId = sohuId;
        this.activity = activity;
        mLoaders = new LoaderMap();
    }

    // 预加载：在配置允许时，对可预缓存的广告类型进行预缓存
    public void preload() {
        // Runs at most once per instance and never after load; the config read and requests happen
        // later on the background handler.
        if (isCallPreload || isCallLoad) {
            MLog.w(TAG, "not need call preload ,isCallPreload:" + isCallPreload + ",isCallLoad:" + isCallLoad);
            return;
        }
        isCallPreload = true;
        ThreadHelper.getThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                fetchAd(true);
            }
        });
    }

    public void load(final RequestConfig requestConfig, final ViewGroup adContainer,
                     final IMSplashAdListener listener) throws Exception {
        // A null listener throws, while a null container or request config fails through the
        // listener at once without touching any state.
        if (listener == null) {
            throw new RuntimeException("MSplashAdLoader.load listener is null");
        }
        if (adContainer == null) {
            MLog.e(TAG, "ad container is null, request finish");
            listener.onAdFailed();
            return;
        }
        if (requestConfig == null) {
            MLog.e(TAG, "RequestConfig is null, request finish");
            listener.onAdFailed();
            return;
        }

        // Set before the in-progress check, so even a rejected load blocks later preloads.
        isCallLoad = true;
        MLog.i(TAG, mSohuId + ": begin load splash ad");
        // 广告正在请求过程中，这次请求结束，不再进行
        if (!isRequestFinish) {
            MLog.e(TAG, "last Request is not finish, request finish");
            listener.onAdFailed();
            return;
        }
        // Per-request state is reset only after confirming no request is running, so a rejected
        // call leaves the running one intact.
        isCallBackAdFailed = false;
        requestIndex = 0;
        isTimeOut = false;
        //  标识正在进行广告请求
        isRequestFinish = false;
        mRequestConfig = requestConfig;
        mAdContainer = adContainer;
        if (MLog.DEBUG) {
            MLog.i(TAG, "requestConfig is :" + mRequestConfig.toString());
        }
        // 超时时间未配置，直接在主线程走超时逻辑
        if (mRequestConfig.getTimeout() <= 0) {
            // With no timeout configured nothing is requested: timeOut goes straight to
            // checkCache, so only an ad already cached by a native TT loader can show, and on a
            // first load without config the call fails.
            this.mListener = listener;
            ThreadHelper.getUiThreadHandler().post(timeoutTask);
            return;
        }
        // 在子线程获取配置并轮询请求
        ThreadHelper.getThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                mListener = listener;
                fetchAd(false);
            }
        });
    }

    /**
     * Kept in a field so requestFinish can remove this same instance from the UI handler when a
     * request ends before the timeout.
     */
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            timeOut();
        }
    };

    /**
     * Runs on the UI thread. isTimeOut is set first so pending fetchAdFlow posts and late
     * onAdCached calls stop, then the request is closed and only native TT caches get a chance to
     * show.
     */
    private void timeOut() {
        isTimeOut = true;
        MLog.e(TAG, "timeout , begin check cache");
        requestFinish();
        checkCache();
    }

    /**
     * 超时之后检查缓存
     */
    private void checkCache() {
        boolean isHaveCache = false;
        // 轮询请求列表
        if (mediationAdConfigList != null) {
            for (MediationAdConfig config : mediationAdConfigList) {
                if (canPreload(config.getAdType())) {
                    // 只检查可预缓存的广告类型
                    SohuSplashAdLoader loader = mLoaders.getSplashLoader(config);
                    if (loader != null) {
                        // The listener is reattached so the shown ad's present and dismiss
                        // callbacks come back to this loader.
                        loader.setListener(this);
                        // 只要缓存中有一个有数据，就展示，然后结束
                        if (loader.tryShowAd(mAdContainer)) {
                            isHaveCache = true;
                            if (MLog.DEBUG) {
                                MLog.e(TAG, "sohuId:" + mSohuId + " check cache ,show ad success," +
                                        "adType is " + config.getAdType());
                            }
                            break;
                        }
                    }
                }
            }
        }
        // Failure is reported as empty 'v' and 'av' events before onAdFailed; isCallBackAdFailed
        // then stops any late present from reaching the caller.
        if (!isHaveCache) {
            MLog.e(TAG, "sohuId:" + mSohuId + " check cache finish, no cache");
            isCallBackAdFailed = true;
            report(null, "v");
            report(null, "av");
            if (mListener != null) {
                mListener.onAdFailed();
            }
        }
    }

    /**
     * load 的开头标识正在广告请求
     * load 结束的 fetchAdFlow、requestFinish 标识广告请求已结束
     * 在这期间如果有其他调用 load 的请求过来直接 finish 掉
     * 在请求返回或者是超时的时候都会调逻辑 requestFinish 进行广告请求结束的状态变更
     */
    private void requestFinish() {
        // Only the first call per request flips the flag and removes timeoutTask; later calls from
        // other callbacks do nothing.
        if (!isRequestFinish) {
            isRequestFinish = true;
            // 移除超时的 callback
            ThreadHelper.getUiThreadHandler().removeCallbacks(timeoutTask);
        }
    }

    /**
     * 因为预加载和正常请求的过程中都需要根据是否预加载做逻辑执行，所以抽出来成一个公用的部分
     */
    private void fetchAd(final boolean isPreload) {
        // getConfigBean must run first because checkConfigAndRequest reads the list it fills.
        getConfigBean();
        checkConfigAndRequest(isPreload);
    }

    private void checkConfigAndRequest(final boolean isPreload) {
        if (mediationAdConfigList != null && mediationAdConfigList.size() > 0) {
            if (isPreload) {
                if (isNeedPreload) {
                    fetchCanPreloadAd();
                } else {
                    MLog.i(TAG, mSohuId + ": not allow preload");
                }
            } else {
                // The timeout is armed only once the config is known to be non-empty, and it is
                // measured from here rather than from the load call.
                ThreadHelper.getUiThreadHandler().postDelayed(timeoutTask, mRequestConfig.getTimeout());
                fetchAdFlow();
            }
        } else {
            if (MLog.DEBUG) {
                MLog.w(TAG, "mediation config is error, pos:" + mSohuId + ",isPreload:" + isPreload);
            }
            // 如果没有广告配置又不是预加载的情况才回失败
            if (!isPreload) {
                requestFinish();
                isCallBackAdFailed = true;
                report(null, "v");
                report(null, "av");
                if (mListener != null) {
                    mListener.onAdFailed();
                }
            }
        }
    }

    /**
     * 按配置顺序依次轮询请求各个 SDK 的广告
     */
    private void fetchAdFlow() {
        // 广告请求已结束，不再继续请求
        if (isRequestFinish) {
            return;
        }
        // 按顺序取出 mediationAdConfigList 中的配置和对应的 SohuSplashAdLoader
        if (mediationAdConfigList != null && requestIndex < mediationAdConfigList.size()) {
            // requestIndex advances before the post, so a failure callback from this loader moves
            // to the next config. With three configs, indexes 0, 1 and 2 are tried, and the fourth
            // call ends the flow as failed.
            final MediationAdConfig config = mediationAdConfigList.get(requestIndex++);
            if (MLog.DEBUG) {
                MLog.i(TAG, "flow request ,index:" + (requestIndex - 1) + ", adType is " + config.getAdType());
            }
            final SohuSplashAdLoader loader = mLoaders.getSplashLoader(config);
            if (loader != null) {
                ThreadHelper.getUiThreadHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (isTimeOut) {// 超时后把轮询请求去掉。
                            MLog.i(TAG, "timeout ,not need request.index:" + (requestIndex - 1) +
                                    ", adType is " + config.getAdType());
                            return;
                        }
                        // 在主线程中执行 load
                        mAdContainer.removeAllViews();// 清空容器中的旧视图
                        FrameLayout adContainer = new FrameLayout(activity);
                        FrameLayout.LayoutParams params = new FrameLayout
                                .LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT);
                        // The loader draws into this fresh full-size child rather than into the
                        // caller's container directly.
                        mAdContainer.addView(adContainer, params);
                        loader.setListener(MSplashAdLoader.this);
                        // Only the first ad id of each config is used; the flag passed is
                        // canPreload's answer for this config's type.
                        loader.load(config.getAdIds().get(0), canPreload(config.getAdType()),
                                adContainer,
                                activity);
                    }
                });

            } else {
                // A config with no loader is skipped at once by recursing to the next index.
                fetchAdFlow();
            }
            // 如果当前的请求轮询的 index 已经不小于 mediationAdConfigList 的大小则不执行了，FINISH 掉
        } else {
            // Reached after every config has been tried without a presented ad; the request ends
            // as a failure reported as empty 'v' and 'av' events.
            MLog.i(TAG, "flow request end ,index:" + requestIndex + ", config size is " + mediationAdConfigList.size());
            requestFinish();
            report(null, "v");
            report(null, "av");
            isCallBackAdFailed = true;
            if (mListener != null) {
                mListener.onAdFailed();
            }
        }

    }

    private void fetchCanPreloadAd() {
        MLog.i(TAG, "begin preload ad..");
        // Unlike fetchAdFlow, each load here gets a null container, does not attach this as
        // listener and does not check the timeout.
        for (MediationAdConfig config : mediationAdConfigList) {
            if (canPreload(config.getAdType())) {
                if (MLog.DEBUG) {
                    MLog.i(TAG, "preload adType:" + config.getAdType());
                }
                SohuSplashAdLoader loader = mLoaders.getSplashLoader(config);
                if (loader != null) {
                    loader.load(config.getAdIds().get(0), true, null,
                            activity);
                }
            }
        }
    }

    /**
     * A missing or non-splash config leaves the list as it was, which checkConfigAndRequest treats
     * as failure for load and as a no-op for preload. isNeedPreload is updated only when the
     * template matches.
     */
    private void getConfigBean() {
        if (mediationAdConfigList == null || mediationAdConfigList.size() == 0) {
            MConfigBean configBean = MConfig.getConfigByPos(mSohuId);
            if (configBean == null || !MConst.AD_TEMPLATE.AD_TEMPLATE_SPLASH.equals(configBean
                    .getAdTemplate())) {
                MLog.e(TAG, mSohuId + ":is not splash id");
                return;
            }
            isNeedPreload = configBean.getPreload() == 1;
            if (configBean.getMediationAdConfigList() != null &&
                    configBean.getMediationAdConfigList().size() > 0) {
                mediationAdConfigList = configBean.getMediationAdConfigList();
                Collections.sort(mediationAdConfigList);
            }
        }
    }

    /**
     * Only the native TT ad type counts as cacheable; null, empty and every other type give false.
     */
    private boolean canPreload(String adType) {
        if (!TextUtils.isEmpty(adType)) {
            if (MConst.AD_TYPE.AD_TYPE_NATIVE_TT.equals(adType)) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    @Override
    public void onAdCached(SohuSplashAdLoader loader, ISplashAd ad) {
        // Before timeout, a cached ad is shown right away, and if the loader can't show it the
        // flow continues. After timeout the request is only closed, since checkCache has already
        // run.
        if (!isTimeOut) {
            MLog.i(TAG, "onAdCached, adType:" + ad.getAdType());
            if (!loader.tryShowAd(mAdContainer)) {
                MLog.i(TAG, "show cahce failed, then request next");
                fetchAdFlow();
            } else {
                requestFinish();
            }
        } else {
            MLog.i(TAG, "onAdCached, timeout");
            requestFinish();
        }
    }

    /**
     * 当广告加载失败时，开屏广告不会向外回调，而是继续请求下一个 SDK
     */
    @Override
    public void onAdFailed(ISplashAd ad) {
        // After timeout or a presented ad, fetchAdFlow returns at once because requestFinish has
        // already set isRequestFinish.
        MLog.i(TAG, "onAdFailed, not call back out, adType:" + ad.getAdType());
        fetchAdFlow();
    }

    /**
     * 已对外回调失败时不再回调；超时后只对可预缓存类型的广告回调
     */
    @Override
    public void onAdPresent(ISplashAd ad) {
        // requestFinish runs before the guard, so even a suppressed present stops the flow and
        // cancels the timeout; for example, a non-TT ad presenting after the timeout is neither
        // reported nor forwarded.
        requestFinish();
        if (isCallBackAdFailed || (isTimeOut && !canPreload(ad.getAdType()))) {
            return;
        }
        MLog.i(TAG, "onAdPresent, adType:" + ad.getAdType());
        report((SohuBaseSplashAd) ad, "v");
        report((SohuBaseSplashAd) ad, "av");
        if (mListener != null) {
            mListener.onAdPresent(ad);
        }
    }

    @Override
    public void onAdClick(ISplashAd ad) {
        // Clicks are reported with type 'c' and forwarded without the failure or timeout guard
        // used for present and dismiss.
        MLog.i(TAG, "onAdClick, adType:" + ad.getAdType());
        report((SohuBaseSplashAd) ad, "c");
        if (mListener != null) {
            mListener.onAdClick(ad);
        }
    }

    /**
     * 已对外回调失败时不再回调；超时后只对可预缓存类型的广告回调
     */
    @Override
    public void onAdDismissed(ISplashAd ad) {
        MLog.i(TAG, "onAdDismissed, adType:" + ad.getAdType());
        if (isCallBackAdFailed || (isTimeOut && !canPreload(ad.getAdType()))) {
            return;
        }
        if (mListener != null) {
            mListener.onAdDismissed(ad);
        }
    }

    /**
     * Builds a tracking event with the given report type and the fixed ad form 'apploading'. A
     * null ad marks the event empty, and a null RequestConfig or null report params gives an empty
     * extras map.
     */
    private void report(SohuBaseSplashAd ad, String reportType) {
        Map reportExtras;
        if (mRequestConfig != null) {
            if (mRequestConfig.getReportParams() == null) {
                reportExtras = new HashMap<>();
            } else {
                reportExtras = new HashMap<>(mRequestConfig.getReportParams());
            }
        } else {
            reportExtras = new HashMap<>();
        }

        MReportParams params = new MReportParams();
        params.setItemspaceid(mSohuId);
        params.setReportExtras(reportExtras);
        if (ad == null) {
            params.setEmpty(true);
        } else {
            params.setUnionid(ad.getAdType());
            params.setUnionadid(ad.getId());
        }
        params.setAdForm("apploading");
        params.setReportType(reportType);

        MTracking.tracking(params);
    }
}

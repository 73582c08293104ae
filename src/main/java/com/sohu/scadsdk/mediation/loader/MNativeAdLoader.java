/*
 * Mediates one native ad placement across several ad networks. load() checks the request and the
 * placement config, sorts the network configs, and starts a SohuNativeAdLoader for each one. Those
 * loaders call back into onSuccess/onFailed on this object. The top-priority network (index 0)
 * drives completion, backed by two delayed timeouts posted on ThreadHelper's handler. When the
 * request finishes, the ads are pulled from the loaders' caches into a list sized to the request,
 * with empty placeholders and sensitive slots kept. The list is reported as a "v" event and handed
 * to the wrapped listener, except for preloads. Only one request runs at a time, guarded by
 * isFinish.
 */
package com.sohu.scadsdk.mediation.loader;

import com.sohu.scadsdk.base.utils.MLog;
import com.sohu.scadsdk.base.utils.ThreadHelper;
import com.sohu.scadsdk.mconfig.MConfig;
import com.sohu.scadsdk.mconfig.bean.MConfigBean;
import com.sohu.scadsdk.mconfig.bean.MediationAdConfig;
import com.sohu.scadsdk.mediation.bean.IMNativeAd;
import com.sohu.scadsdk.mediation.core.loader.SohuNativeAdLoader;
import com.sohu.scadsdk.mediation.core.utils.EmptyAdCreater;
import com.sohu.scadsdk.mediation.core.utils.LoadResult;
import com.sohu.scadsdk.mediation.core.utils.LoaderMap;
import com.sohu.scadsdk.mediation.core.utils.LoaderStatus;
import com.sohu.scadsdk.mediation.core.utils.MConst;
import com.sohu.scadsdk.mtracking.MTracking;
import com.sohu.scadsdk.mtracking.bean.MReportParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MNativeAdLoader implements SohuNativeAdLoader.SohuNativeAdLoaderListener {

    private static String TAG = "MNativeAdLoader";

    private String sohuId;
    /**
     * True when idle. load() sets it to false and setFinish() sets it back, and a new load() is
     * rejected while it is false.
     */
    private boolean isFinish = true;
    private RequestConfig requestConfig;
    private List<MediationAdConfig> mediationAdConfigList;
    /**
     * Posted when the index-0 network reports back, so the completion check runs later on the
     * handler thread instead of inside the network callback.
     */
    private Runnable checkIsFinish = new Runnable() {
        @Override
        public void run() {
            checkIsFinish();
        }
    };

    private int timeOut;
    private int requestNum;
    /**
     * Fires after timeOut ms if the index-0 network has not answered, ending the request with
     * whatever the caches hold.
     */
    private Runnable priorityProtectTimeout = new Runnable() {
        @Override
        public void run() {
            MLog.i(TAG, "(priorityProtectTimeout)ad load timeout, begin check cache, then finish the request:" + sohuId);
            requestFinish();
        }
    };

    /**
     * Fallback timeout at timeOut + 1000 ms, covering the whole request even when the priority
     * timer was never posted.
     */
    private Runnable requestTimeOut = new Runnable() {
        @Override
        public void run() {
            MLog.i(TAG, "(requestTimeOut)ad load timeout, begin check cache, then finish the request:" + sohuId);
            requestFinish();
        }
    };

    private LoaderStatus mLoaderStatus;
    private LoaderMap mLoaderCache;
    private LoadResult mLoaderResult;
    private MNativeAdLoaderListener mListener;

    public MNativeAdLoader(String sohuId){
        this.sohuId = sohuId;
        mLoaderStatus = new LoaderStatus();
        mLoaderCache = new LoaderMap();
        mLoaderResult = new LoadResult();
    }

    /**
     * Requests one ad with a 500 ms timeout, so the priority timer fires at 500 ms and the overall
     * timer at 1500 ms. Because isPreload is set, requestFinish() stops before any callback, and a
     * null listener is harmless.
     */
    public void preload() throws Exception {
        load(new RequestConfig.Builder().requestNum(1).timeout(500).isPreload(true).build(), null);
    }

    /**
     * An invalid config, a busy loader, or a placement that is not a native template each end in
     * listener.onFailed with empty ads produced by createEmptyAdsAndReport. The first two also
     * leave the state of the current request untouched.
     */
    public void load(RequestConfig requestConfig, MNativeAdLoaderListener listener) throws Exception {
        if (requestConfig == null || !requestConfig.isAvailable()){
            MLog.w(TAG, "RequestConfig is not available....\n" + (requestConfig != null ? requestConfig.toString() : ""));
            if (listener != null) {
                listener.onFailed(EmptyAdCreater.createEmptyAdsAndReport(sohuId, requestConfig, true));
            }
            return;
        }

        if (!isFinish) {
            MLog.w(TAG, "last request is not finish , load to frequently\n" + (requestConfig != null ? requestConfig.toString() : ""));
            if (listener != null) {
                listener.onFailed(EmptyAdCreater.createEmptyAdsAndReport(sohuId, requestConfig, true));
            }
            return;
        }

        // 设置请求状态
        isFinish = false;
        // Clears the per-network results of the previous request so checkIsFinish only sees this
        // request's callbacks.
        mLoaderResult.reset();

        this.requestConfig = requestConfig;

        timeOut = requestConfig.getTimeout();
        requestNum = requestConfig.getNum();

        // Replaces the listener on every load, so a callback from an earlier request that finishes
        // late is delivered to the newest listener.
        mListener = new MInternalNativeAdListener(listener);

        // 请求超时
        ThreadHelper.getThreadHandler().postDelayed(requestTimeOut, timeOut + 1000);

        // 检查素材位配置
        MConfigBean configBean = MConfig.getConfigByPos(sohuId);
        // isFinish is reset here before onFailed, but the requestTimeOut posted just above stays
        // queued; when it fires, requestFinish() returns early because isFinish is already true.
        if (configBean != null && MConst.AD_TEMPLATE.AD_TEMPLATE_NATIVE.equals(configBean.getAdTemplate())) {
            checkConfigAndRequest(configBean);
        } else {
            MLog.i(TAG, sohuId + ": is not native ad id");
            setFinish();
            if (mListener != null) {
                mListener.onFailed(EmptyAdCreater.createEmptyAdsAndReport(sohuId, requestConfig, true));
            }
        }
    }

    /**
     * Fails the request when the placement has no network configs. Otherwise it sorts them in
     * place, which fixes which network is index 0 for the callbacks and the cache walk. It then
     * refreshes the loader cache before starting requests.
     */
    private void checkConfigAndRequest(MConfigBean configBean) {
        if (configBean == null
                || configBean.getMediationAdConfigList() == null
                || configBean.getMediationAdConfigList().size() <= 0) {
            if (MLog.DEBUG) {
                MLog.w(TAG, "mediation config is error, pos:" + sohuId + ".\n" + requestConfig.toString());
            }
            setFinish();
            if (mListener != null) {
                mListener.onFailed(EmptyAdCreater.createEmptyAdsAndReport(sohuId, requestConfig, true));
            }
            return;
        }

        if (MLog.DEBUG){
            MLog.i(TAG, "ready to request ad," + requestConfig.toString());
        }

        // 按照 AdType 优先级排序
        mediationAdConfigList = configBean.getMediationAdConfigList();
        Collections.sort(mediationAdConfigList);
        updateLoaders();
        requestAd();
    }

    private void updateLoaders() {
        try {
            mLoaderCache.updateLoaders(mediationAdConfigList);
        } catch (Exception e) {
            MLog.ex(e);
        }
    }

    /**
     * Resets per-index loading state to the number of networks, then starts each one. An index is
     * marked loading only if its loader actually started.
     */
    private void requestAd() {

        mLoaderStatus.initStatus(mediationAdConfigList.size());
        for (int i = 0; i < mediationAdConfigList.size(); i++) {
            if (startRequestAd(mediationAdConfigList.get(i), i)) {
                // 记录 loading 状态
                mLoaderStatus.beginLoading(i);
            }
        }
    }

    /**
     * Returns true only when loader.load() was called. A network already marked loading is
     * skipped. A missing loader is reported at once through onFailed, which for index 0 schedules
     * the completion check immediately. Only index 0 posts the priority timeout.
     */
    private boolean startRequestAd(MediationAdConfig config, int i) {
        config.setItemSpaceId(sohuId);

        if (!mLoaderStatus.isLoading(i)) {
            SohuNativeAdLoader loader = mLoaderCache.getLoader(config);
            // 开始请求广告
            mLoaderResult.beginRequest(config.getAdType());
            if (loader != null) {
                if (i == 0) {
                    // 记录优先请求的广告，判断是否超时
                    if (MLog.DEBUG) {
                        MLog.i(TAG, "start call " + config.getAdType() + " to load ad");
                    }
                    ThreadHelper.getThreadHandler().postDelayed(priorityProtectTimeout, timeOut);
                } else {
                    if (MLog.DEBUG) {
                        MLog.i(TAG, "start call " + config.getAdType() + " to preload ad");
                    }
                }
                loader.setListener(this);
                loader.isPreload(requestConfig.isPreload());
                loader.load();
                return true;
            } else {
                if (MLog.DEBUG) {
                    MLog.w(TAG, "create loader failed, adType is " + config.getAdType());
                }
                onFailed(config.getAdType());
            }
        } else {
            if (MLog.DEBUG) {
                MLog.i(TAG, config.getAdType() + " is loading");
            }
        }
        return false;
    }

    /**
     * Walks the networks in priority order. It returns and keeps waiting at the first one with no
     * result yet, finishes at the first whose model has finish set, and moves on to the next index
     * when finish is false.
     */
    private void checkIsFinish() {
        for (int i = 0; i < mediationAdConfigList.size(); i++) {
            MediationAdConfig mediationAdConfig = mediationAdConfigList.get(i);
            LoadResult.Model model = mLoaderResult.getFinishRequest(mediationAdConfig.getAdType());
            if (model == null) {
                // 等待中
                return;
            } else {
                if (model.finish) {
                    requestFinish();
                    break;
                }
            }
        }
    }

    private void setFinish(){
        isFinish = true;
    }

    /**
     * The isFinish guard makes this idempotent, so the timeouts and the completion check cannot
     * deliver twice. After it runs, all three pending runnables are cancelled, and a preload stops
     * here without a callback.
     */
    private void requestFinish() {
        if (isFinish) {
            return;
        }

        setFinish();
        ThreadHelper.getThreadHandler().removeCallbacks(priorityProtectTimeout);
        ThreadHelper.getThreadHandler().removeCallbacks(checkIsFinish);
        ThreadHelper.getThreadHandler().removeCallbacks(requestTimeOut);

        if (requestConfig.isPreload()){
            MLog.i(TAG, "preload is end........");
            return;
        }

        readyCallBack();
    }

    /**
     * If getAdFromCache throws, the catch returns, but the finally block still runs. It then
     * reports and delivers the initial list, which was created with capacity requestNum and is
     * still empty.
     */
    private void readyCallBack() {
        List<IMNativeAd> adList = new ArrayList<>(requestNum);
        try {
            adList = getAdFromCache(requestNum, requestConfig);
        } catch (Exception e){
            MLog.ex(e);
            return;
        } finally {

            // 上报已获取给客户端的广告
            MLog.i(TAG, "report ad v");
            recordAdLoaded(adList, requestConfig, requestNum);

            if (mListener != null) {
                if (MLog.DEBUG) {
                    for (IMNativeAd ad : adList) {
                        if (ad.isAdAvailable()) {
                            MLog.i(TAG, "#CALL_BACK# title:" + ad.getAdTitle() + ", isAdAvailable:" + ad.isAdAvailable() + ", adType:" + ad.getAdType());
                        } else {
                            MLog.i(TAG, "#CALL_BACK# empty ad");
                        }
                    }
                }
                mListener.onSuccess(adList);
            }
        }
    }

    /**
     * Starts with requestNum empty placeholders and fills only the slots that are not sensitive,
     * taking ads from the networks in priority order. Example: requestNum 3 with index 1 sensitive
     * gives needNum 2. The first network returns one ad, which fills slot 0; slot 1 is skipped and
     * the loop stops because no ads remain. The second network's ad then fills slot 2, giving [ad,
     * empty, ad].
     */
    private List<IMNativeAd> getAdFromCache(int requestNum, RequestConfig requestConfig) {

        List<IMNativeAd> adList = new ArrayList<>(requestNum);

        // 从广告位缓存中获取广告
        try {
            sensitiveLogic(adList, requestConfig, requestNum);
            int sensitiveNum = getSensitiveNum(requestConfig);
            // Sensitive slots stay as placeholders, so only the remaining slots are requested from
            // the networks.
            int needNum = requestNum - sensitiveNum;
            int loaderIndex = 0;
            int allocIndex = 0;
            if (needNum > 0) {
                for (int i = 0; i < mediationAdConfigList.size(); i++) {
                    SohuNativeAdLoader loader = mLoaderCache.getLoader(mediationAdConfigList.get(i));
                    if (loader != null) {
                        List<IMNativeAd> ads = loader.getAd(needNum);
                        if (ads != null && ads.size() > 0) {
                            // 分配广告
                            for (int k = loaderIndex; k < adList.size() && needNum > 0; k++) {
                                // 检查敏感
                                if (requestConfig.getSensitive() != null && MConst.SENSITIVE_AD.SENSITIVE == requestConfig.getSensitive().get(k)) {
                                    loaderIndex++;
                                    continue;
                                }
                                // k and loaderIndex advance together in this loop, so the next
                                // network resumes at the first slot that has not been filled or
                                // skipped.
                                if (ads.size() > 0 && loaderIndex < adList.size()) {
                                    adList.set(loaderIndex++, ads.remove(0));
                                    allocIndex++;
                                    needNum--;
                                } else {
                                    break;
                                }
                            }
                        }

                    }
                    if (needNum <= 0) {
                        break;
                    }
                }
            }
            // Any exception inside the allocation is logged, and the partly filled list, padded
            // with placeholders, is still returned.
            MLog.i(TAG, "really ad num is " + allocIndex + ", empty ad num is " + (requestNum - allocIndex));
        } catch (Exception e) {
            MLog.ex(e);
        }
        return adList;
    }

    /**
     * Same cache pull as readyCallBack, used by MNativeAdCacheLoader. The result is returned
     * instead of sent to a listener, and the ads are still reported as a "v" event.
     */
    List<IMNativeAd> getAds(int requestNum, RequestConfig requestConfig) {

        List<IMNativeAd> adList = new ArrayList<>(requestNum);

        // 从广告位缓存中获取广告
        try {
            adList = getAdFromCache(requestNum, requestConfig);
        } catch (Exception e) {
            MLog.ex(e);
        } finally {

            // 上报已获取给客户端的广告
            MLog.i(TAG, "report ad v, cache loader");
            recordAdLoaded(adList, requestConfig, requestNum);

            if (MLog.DEBUG) {
                for (IMNativeAd ad : adList) {
                    if (ad.isAdAvailable()) {
                        MLog.i(TAG, "#CALL_BACK(cache loader)# title:" + ad.getAdTitle() + ", isAdAvailable:" + ad.isAdAvailable() + ", adType:" + ad.getAdType());
                    } else {
                        MLog.i(TAG, "#CALL_BACK(cache loader)# empty ad");
                    }
                }
            }
        }
        return adList;
    }

    /**
     * Counts entries equal to MConst.SENSITIVE_AD.SENSITIVE in the config's sensitive list, and
     * returns 0 when the list is null or empty.
     */
    private int getSensitiveNum(RequestConfig requestConfig) {
        int sensitiveNum = 0;

        if (requestConfig.getSensitive() != null && requestConfig.getSensitive().size() > 0) {
            for (Integer i : requestConfig.getSensitive()) {
                if (MConst.SENSITIVE_AD.SENSITIVE == i) {
                    sensitiveNum++;
                }
            }
        }
        return sensitiveNum;
    }

    /**
     * Fills the list with requestNum empty ads carrying the config's report params, so that every
     * position exists before real ads are placed into it.
     */
    private void sensitiveLogic(List<IMNativeAd> adList, RequestConfig requestConfig, int requestNum) {

        for (int i = 0; i < requestNum; i++) {
            adList.add(EmptyAdCreater.createEmptyAd(sohuId, requestConfig.getReportParams()));
        }
    }

    /**
     * Reports each of the first min(list size, requestNum) ads on its own. Each ad gets a fresh
     * copy of the report params, so the entries do not share one map. Failures are caught per ad
     * so one bad ad does not stop the rest.
     */
    private void recordAdLoaded(List<IMNativeAd> adList, RequestConfig requestConfig, int requestNum) {
        int count = Math.min(adList.size(), requestNum);
        List<RequestConfig.KeyValueParams> keyValueParams = requestConfig.extraParams();
        for (int i = 0; i < count; i++) {
            IMNativeAd ad = adList.get(i);

            try {
                Map<String, String> reportParams;
                if (requestConfig.getReportParams() == null) {
                    reportParams = new HashMap<>();
                } else {
                    reportParams = new HashMap<>(requestConfig.getReportParams());
                }
                // 上报数据拼接
                if (keyValueParams != null && keyValueParams.size() > 0) {
                    for (RequestConfig.KeyValueParams kp : keyValueParams) {
                        // The value for each extra key is chosen by the ad's position i, so each
                        // slot can carry its own value.
                        reportParams.put(kp.key, requestConfig.extraParamsValue(kp.values, i));
                    }
                }

                ad.setReportParams(reportParams);

                MReportParams params = new MReportParams();
                params.setItemspaceid(sohuId);
                params.setReportExtras(reportParams);

                // An ad without an origin ad is a placeholder and is reported as empty, without
                // network fields.
                if (ad.getOriginAd() == null) {
                    params.setEmpty(true);
                } else {
                    params.setAdForm(ad.getAdForm());
                    params.setUnionid(ad.getAdType());
                    params.setUnionadid(ad.getOriginAdId());
                }
                params.setReportType("v");
                MTracking.tracking(params);
            } catch (Exception e) {
                MLog.ex(e);
            }
        }
    }

    /**
     * Every network records its result, but only the index-0 network schedules the completion
     * check and cancels both timeouts. Results from lower-priority networks are only consulted
     * once that check runs.
     */
    @Override
    public void onSuccess(String adType) {
        MLog.i(TAG, adType + " load success");
        // 记录广告是否返回
        mLoaderResult.endRequest(adType, true);
        // 检查是否结束
        if (getIndexByAdType(adType) == 0) {
            ThreadHelper.getThreadHandler().post(checkIsFinish);
            ThreadHelper.getThreadHandler().removeCallbacks(priorityProtectTimeout);
            ThreadHelper.getThreadHandler().removeCallbacks(requestTimeOut);
        }
    }

    /**
     * Mirrors onSuccess with a false result. startRequestAd also calls it directly when no loader
     * could be created.
     */
    @Override
    public void onFailed(String adType) {
        MLog.i(TAG, adType + " load failed");
        // 记录广告是否返回
        mLoaderResult.endRequest(adType, false);
        // 检查是否结束
        if (getIndexByAdType(adType) == 0) {
            ThreadHelper.getThreadHandler().post(checkIsFinish);
            ThreadHelper.getThreadHandler().removeCallbacks(priorityProtectTimeout);
            ThreadHelper.getThreadHandler().removeCallbacks(requestTimeOut);
        }
    }

    /**
     * Returns the first index whose adType matches, or -1 when the list is null, empty or has no
     * match. With -1 the callback neither schedules the check nor cancels the timers.
     */
    private int getIndexByAdType(String adType) {
        if (this.mediationAdConfigList != null && this.mediationAdConfigList.size() > 0) {
            for (int i = 0; i < mediationAdConfigList.size(); i++) {
                if (mediationAdConfigList.get(i).getAdType().equals(adType)) {
                    return i;
                }
            }
        }
        return -1;
    }
}

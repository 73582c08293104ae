/*
 * Turns a list of JSON ad slots into native ad objects and delivers a rendered feed to an
 * INativeAdListener. loadNativeAd parses each slot through parserNativeAd, with the ad type picked
 * by selectTemplete. It stores the results in allRequstList along with fixed request params and a
 * priority list, then sends a RequestArgs wrapping this loader to AdRequestDispatcher. When
 * notifySuccess is called, initThirdBanners runs on the main looper, gives the stored state to
 * CombinedFeedRender and passes the rendered list to the listener. clear and destroy drop the
 * shared state, and a later load then reports onError until mContext is set again.
 */
package com.sohu.mptv.ad.sdk.module.api.loader;

import app.ad.request.NetRequestCallback;
import app.ad.util.ExposeReporter;
import ad.utils.CollectionUtils;
import app.ad.util.Logger2;
import app.ad.banner.ToutiaoNativeBannerAd;
import nativead.baidu.BaiduNativeBannerAd;
import app.ad.model.NativeAdData;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sohu.mptv.ad.sdk.module.api.exception.IllegalParamException;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeAd;
import com.sohu.mptv.ad.sdk.module.api.nativead.SohuNativePicAd;
import com.sohu.mptv.ad.sdk.module.api.nativead.SohuNativeVideoAd;
import com.sohu.mptv.ad.sdk.module.api.nativead.SohuNativeVideoStreamAd;
import com.sohu.mptv.ad.sdk.module.api.slot.SohuNativeAdJsonSlot;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.AdRequestDispatcher;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.RequestArgs;
import com.sohu.mptv.ad.sdk.module.control.res.CategoryCode;
import com.sohu.mptv.ad.sdk.module.model.entity.AdCollectionEntity;
import com.sohu.mptv.ad.sdk.module.model.entity.MonitorEntity;
import com.sohu.mptv.ad.sdk.module.model.entity.ResponseEntity;
import com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st.expose.Plugin_ExposeAdBoby;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * nativead装载器实现
 *
 */
public class SohuNativeAdLoader implements ISohuNativeAdLoader, NetRequestCallback {

    public static final String TAG = "SohuNativeAdLoader";

    public final Object adsLock = new Object();
    /**
     * Parsed slot ads from the latest loadNativeAd. The whole list is replaced on each load and is
     * the input that CombinedFeedRender receives.
     */
    public List<ISohuNativeAd> allRequstList = new ArrayList<>();
    /**
     * Request state is written by loadNativeAd and read by notifySuccess. It is volatile so the
     * writes are visible if the callback arrives on another thread; once clear() nulls these
     * fields, a later notifySuccess bails out.
     */
    public volatile Map<String, String> requestParams;
    /**
     * Output list passed to onNativeAdLoad, refilled on each successful render.
     */
    public List<ISohuNativeAd> mSohuNativeAdList = new ArrayList<>();
    /**
     * Bound to the main looper so notifySuccess can move rendering onto the main thread.
     */
    public final Handler mMainHandler;
    public Context mContext;
    public volatile List<DspName> mPriorityList;
    public volatile RequestArgs mRequestArgs;
    public INativeAdListener mNativeAdListener;
    /**
     * Pos code of the last slot processed by loadNativeAd. Each slot overwrites it, so with
     * several slots only the final one reaches the renderer.
     */
    public String mSpmPosCode;

    public SohuNativeAdLoader(Context context) {
        this.mMainHandler = new Handler(Looper.getMainLooper());
        this.mContext = context;
    }

    @Override
    public void notifySuccess(final DspName dspName) {
        // Missing request state means nothing is pending or it was already cleared, so the
        // remaining state is wiped instead of rendering.
        if (requestParams == null || CollectionUtils.isEmpty(mPriorityList) || mContext == null) {
            if (Logger2.enabled) {
                Logger2.w(TAG, " notifySuccess, but cannt find mParams and mSohuRequest");
            }
            clear();
            return;
        } else {
            // On the main looper, rendering runs at once on the calling thread. Off the main
            // looper it is posted to the main looper and runs there.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                initThirdBanners(dspName, mSpmPosCode, requestParams);
            } else {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        initThirdBanners(dspName, mSpmPosCode, requestParams);
                    }
                });
            }
        }
    }

    @Override
    public void notifyFailure() {

    }

    @Override
    public void notifyTimeout() {

    }

    /**
     * Drops the per-request state and the context. With mContext null, loadNativeAd on this
     * instance reports onError unless mContext is reassigned.
     */
    private void clear() {
        requestParams = null;
        mPriorityList = null;
        mRequestArgs = null;
        mContext = null;
    }

    /**
     * Normalises the slot's spm into mSpmPosCode, which is reset to empty first. The spm is split
     * on dots and rejoined, and it needs at least two segments with none empty. Examples: "a.b.c"
     * gives "a.b.c"; "abc" has one segment and gives ""; "a..c" hits an empty segment and returns
     * leaving ""; "a.b." gives "a.b" because String.split drops trailing empty strings.
     */
    public void getSpmPosCodes(SohuNativeAdJsonSlot sohuNativeAdJsonSlot) {
        mSpmPosCode = "";
        if (sohuNativeAdJsonSlot != null && !TextUtils.isEmpty(sohuNativeAdJsonSlot.getSpm())) {
            String spm = sohuNativeAdJsonSlot.getSpm();
            String[] split = spm.split("\\.");
            StringBuilder stringBuilder = new StringBuilder();
            if (split != null && split.length >= 2) {
                for (int i = 0; i < split.length; i++) {
                    if (TextUtils.isEmpty(split[i])) {
                        //请求slot不包含pos，认为slot不合法，直接返回
                        return;
                    }
                    if (i != 0) {
                        stringBuilder.append(".");
                    }
                    stringBuilder.append(split[i]);
                }
            }
            mSpmPosCode = stringBuilder.toString();
        }
    }

    /**
     * load广告数据
     *
     * @param adJsonList
     * @param listener
     */
    @Override
    public void loadNativeAd(List<SohuNativeAdJsonSlot> adJsonList, INativeAdListener listener) throws IllegalParamException {
        if (Logger2.enabled) {
            Logger2.d(TAG, "loadNativeAd adJsonList = " + adJsonList);
        }
        // The listener is stored before validation. With a null listener nothing is reported at
        // all, not even onError.
        mNativeAdListener = listener;
        if (mNativeAdListener == null) {
            return;
        }
        // mContext is null after destroy() or clear(), so a reused loader fails here.
        if (CollectionUtils.isEmpty(adJsonList) || mContext == null) {
            if (Logger2.enabled) {
                Logger2.d(TAG, "onError()");
            }
            mNativeAdListener.onError();
        } else {
            List<ISohuNativeAd> sohuNativeAdList = new ArrayList<>();
            for (SohuNativeAdJsonSlot adJsonSlot : adJsonList) {

                if (Logger2.enabled) {
                    Logger2.d(TAG, "adJsonSlot = " + adJsonSlot);
                }
                getSpmPosCodes(adJsonSlot);
                // parserNativeAd returns null only for a null slot or one whose adJson and spm are
                // both empty. Malformed JSON still yields an ad flagged invalid, so that ad stays
                // in the list.
                ISohuNativeAd sohuNativeAd = parserNativeAd(adJsonSlot);
                if (Logger2.enabled) {
                    Logger2.d(TAG, "sohuNativeAd: " + sohuNativeAd);
                }
                if (null != sohuNativeAd) {
                    sohuNativeAdList.add(sohuNativeAd);
                }
            }

            // Empty here means every slot was null or had neither adJson nor spm.
            if (CollectionUtils.isEmpty(sohuNativeAdList)) {
                if (Logger2.enabled) {
                    Logger2.d(TAG, "onError()");
                }
                mNativeAdListener.onError();
            } else {
                if (Logger2.enabled) {
                    Logger2.d(TAG, "onLoad() sohuNativeAdList before: " + sohuNativeAdList);
                    Logger2.d(TAG, "onLoad() mNativeAdListener before: " + mNativeAdListener);
                }
                // The same two fixed entries are used on every load, whatever the slots contain.
                Map<String, String> map = new HashMap<>();
                map.put("arg_toutiao_support", "feed_support_key");
                map.put("arg_baidu_support", "key_feed_list_support");
                Logger2.d(TAG, "" + map);
                requestParams = map;
                // The priority list always comes from the "default" category, independent of the
                // slots.
                String posPriority = "default";
                mPriorityList = CategoryCode.getPriorityList(posPriority);
                if (Logger2.enabled) {
                    Logger2.d(TAG, "cache mPriorityList" + mPriorityList);
                }
                // The RequestArgs wraps this loader and is kept in mRequestArgs. Both dispatcher
                // messages below carry it.
                mRequestArgs = new RequestArgs(this, true);
                AdRequestDispatcher.getInstance().sendMessage(6, mRequestArgs);

                // Assigned before the SOHU dispatch, because initThirdBanners reads it when it
                // renders.
                allRequstList = sohuNativeAdList;

                if (Logger2.enabled) {
                    Logger2.d(TAG, "notifySuccess");
                }
                AdRequestDispatcher.getInstance().sendMessage1(3, mRequestArgs, DspName.SOHU);
            }
        }
    }

    /**
     * CombinedFeedRender takes the parsed slot ads, the priority list and the request params, and
     * returns the list to show. dspName is only logged. On a non-empty result mSohuNativeAdList is
     * refilled and passed to onNativeAdLoad; on an empty result the listener is not called at all.
     */
    private void initThirdBanners(final DspName dspName, final String posCode, final Map<String, String> requestParams) {

        if (Logger2.enabled) {
            Logger2.d(TAG, "init toutitao feedlist banners, dspName = " + dspName);
        }

        // Checked again because clear() or destroy() may have run between notifySuccess and this
        // posted call.
        if (CollectionUtils.isEmpty(mPriorityList) || mContext == null) {
            Logger2.d(TAG, "init mPriorityList is empty");
            clear();
            return;
        }
        if (Logger2.enabled) {
            Logger2.d(TAG, "CombinedFeedRender mContext:" + mContext +
                    ", posCode:" + posCode +
                    ", requestParams:" + requestParams +
                    ", allRequstList:" + allRequstList +
                    ", mPriorityList:" + mPriorityList);
        }
        CombinedFeedRender combinedFeedRender = new CombinedFeedRender(mContext, posCode, requestParams, allRequstList, mPriorityList);
        List<ISohuNativeAd> list = combinedFeedRender.render();
        if (CollectionUtils.isEmpty(list)) {
            Logger2.d(TAG + "lastCheck() FAILURE");
        } else {
            // 加入select后的 list
            Logger2.d(TAG, "chosen list put into adMap");
            // The list is cleared in place and refilled, so the listener receives the same
            // instance on every successful render and its contents change under any holder.
            if (mSohuNativeAdList != null) {
                mSohuNativeAdList.clear();
            } else {
                mSohuNativeAdList = new ArrayList<>();
            }
            mSohuNativeAdList.addAll(list);
            Logger2.d(TAG, "chosen mSohuNativeAdList  size = " + mSohuNativeAdList.size());
            mNativeAdListener.onNativeAdLoad(mSohuNativeAdList);

            if (Logger2.enabled) {
                if (mSohuNativeAdList != null && mSohuNativeAdList.size() > 0) {
                    for (ISohuNativeAd sohuNativeAd : mSohuNativeAdList) {
                        // indexOf returns the first match, so an ad present twice logs the same
                        // position twice.
                        int i = mSohuNativeAdList.indexOf(sohuNativeAd);
                        if (sohuNativeAd instanceof SohuNativePicAd) {
                            Logger2.d(TAG, "onLoad() SohuNativePicAd i: " + i);
                            Logger2.d(TAG, "imgUrls: " + ((SohuNativePicAd) sohuNativeAd).getImageUrls().get(0) +
                                    " title: " + sohuNativeAd.getTitle() +
                                    " Height: " + sohuNativeAd.getHeight() +
                                    " Width: " + sohuNativeAd.getWidth() +
                                    " PosCode: " + posCode);

                        }
                        if (sohuNativeAd instanceof ToutiaoNativeBannerAd) {
                            Logger2.d(TAG, "onLoad() ToutiaoNativeBanner i: " + i);
                        }
                        if (sohuNativeAd instanceof BaiduNativeBannerAd) {
                            if (Logger2.enabled)
                                Logger2.d(TAG, "onLoad() BaiduNativeBanner i: " + i);
                        }
                    }
                }
            }


            if (Logger2.enabled) {
                Logger2.d(TAG, "onLoad() sohuNativeAdList after: " + mSohuNativeAdList);
                Logger2.d(TAG, "onLoad() mNativeAdListener after: " + mNativeAdListener);
            }

        }

    }

    /**
     * Only the context and listener are released here. A later notifySuccess sees the null context
     * and calls clear() to drop the rest.
     */
    @Override
    public void destroy() {
        mContext = null;
        //清理监听
        mNativeAdListener = null;
    }

    /**
     * 解析广告数据，生成ISohuNativeAd
     *
     * @param sohuNativeAdJsonSlot
     */
    private ISohuNativeAd parserNativeAd(SohuNativeAdJsonSlot sohuNativeAdJsonSlot) {
        // Only the first collection entity and its first NativeAdData are used. If any piece is
        // missing or an exception is thrown, the result is a SohuNativePicAd with null data,
        // flagged invalid, that keeps the slot's spm and index.
        if (Logger2.enabled) {
            Logger2.d(TAG, "parserNativeAd");
        }
        // && binds tighter than ||. The slot is skipped only if it is null or if adJson and spm
        // are both empty, so a slot with spm but no adJson still goes through parsing.
        if (null == sohuNativeAdJsonSlot || TextUtils.isEmpty(sohuNativeAdJsonSlot.getAdJson()) && TextUtils.isEmpty(sohuNativeAdJsonSlot.getSpm())) {
            return null;
        }

        String adJson = sohuNativeAdJsonSlot.getAdJson();
        String spm = sohuNativeAdJsonSlot.getSpm();
        String index = sohuNativeAdJsonSlot.getIndex();
        if (Logger2.enabled) {
            Logger2.d(TAG, "spm = " + spm);
            Logger2.d(TAG, "adJson = " + adJson);
        }
        ISohuNativeAd sohuNativeAd = null;
        try {
            Gson mGson = new Gson();
            ResponseEntity responseEntity = mGson.fromJson(adJson, ResponseEntity.class);
            if (Logger2.enabled) {
                if (responseEntity != null) {
                    Logger2.d(TAG, "responseEntity = " + responseEntity.toString());
                }
            }

            if (responseEntity != null) {
                List<AdCollectionEntity> adCollectionEntityList = responseEntity.getAdCollectionEntities();
                if (!CollectionUtils.isEmpty(adCollectionEntityList)) {
                    AdCollectionEntity collectionEntity = adCollectionEntityList.get(0);
                    if (collectionEntity != null) {
                        collectionEntity.getPt();
                        List<? extends NativeAdData> nativeAdDataList = collectionEntity
                                .getNativeAdList();
                        if (!CollectionUtils.isEmpty(nativeAdDataList)) {
                            NativeAdData nativeAdData = nativeAdDataList.get(0);
                            if (nativeAdData != null) {
                                sohuNativeAd = selectTemplete(nativeAdData);
                                if (sohuNativeAd == null) { // 如果没有模板名称，那么默认是图片广告
                                    sohuNativeAd = new SohuNativePicAd(
                                            mContext, nativeAdData);
                                    // A picture ad built from empty data is kept but flagged
                                    // invalid.
                                    if (nativeAdData.isEmpty()) {
                                        sohuNativeAd.setIsParseInValid(1);
                                    }
                                }
                                sohuNativeAd.setSpm(spm);
                                sohuNativeAd.setIndex(index);
                                nativeAdData.splitMonitorList();
                                List<MonitorEntity> loadMonitorList = nativeAdData.getLoadMonitorList();

                                // Invalid ads are flagged and not reported. Only a valid ad sends
                                // its load monitor list through ExposeReporter.reportPv.
                                if (ExposeReporter.isInvalidAd(sohuNativeAd, nativeAdData)) {
                                    sohuNativeAd.setIsParseInValid(1);
                                    if (Logger2.enabled) {
                                        Logger2.d(TAG, "reportPV InValidAd");
                                    }
                                } else {
                                    ExposeReporter.reportPv(Plugin_ExposeAdBoby.NATIVE,
                                            loadMonitorList);
                                    if (Logger2.enabled) {
                                        Logger2.d(TAG, "reportPv loadMonitorList = " + loadMonitorList);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when the JSON yields no ResponseEntity, no collection entity or no ad data.
            if (sohuNativeAd == null) {
                sohuNativeAd = new SohuNativePicAd(mContext, null);
                sohuNativeAd.setIsParseInValid(1);
                sohuNativeAd.setSpm(spm);
                sohuNativeAd.setIndex(index);
                if (Logger2.enabled) {
                    Logger2.d(TAG, "adJson == null reportPV InValidAd");
                }
            }
        } catch (Exception e) {
            // Any exception during parsing, such as a Gson syntax error, falls back to the same
            // invalid picture ad.
            sohuNativeAd = new SohuNativePicAd(mContext, null);
            sohuNativeAd.setIsParseInValid(1);
            sohuNativeAd.setSpm(spm);
            sohuNativeAd.setIndex(index);
            if (Logger2.enabled)
                Logger2.d(TAG, "catch reportPV InValidAd");
            Logger2.e(TAG, e.toString());
        }
        return sohuNativeAd;
    }

    /**
     * Maps the template name to an ad class: nine picture templates, two video templates and two
     * stream templates. An unknown or null template returns null, which parserNativeAd turns into
     * a picture ad. Example: "videodownloadtxt" gives SohuNativeVideoAd, while "tvstreambigpic"
     * gives SohuNativePicAd.
     */
    private ISohuNativeAd selectTemplete(NativeAdData nativeAdData) {
        String adTemplete = nativeAdData == null ? null : nativeAdData.getTemplate();
        if (Logger2.enabled) {
            Logger2.d(TAG, "selectTemplete, adTemplete = " + adTemplete);
        }
        if ("banner".equals(adTemplete) || "pictxt".equals(adTemplete)
                || "picdownloadtxt".equals(adTemplete)
                || "bigpicturetxt".equals(adTemplete)
                || "bigpicdownloadtxt".equals(adTemplete)
                || "info_mixpictxt".equals(adTemplete)
                || "mixpicdownload".equals(adTemplete)
                || "tvstreambigpicdownload".equals(adTemplete)
                || "tvstreambigpic".equals(adTemplete)) {
            return new SohuNativePicAd(mContext, nativeAdData);
        } else if ("videotxt".equals(adTemplete)
                || "videodownloadtxt".equals(adTemplete)) {
            return new SohuNativeVideoAd(mContext, nativeAdData);
        } else if ("tvstreamtxt".equals(adTemplete)
                || "tvstreamdownload".equals(adTemplete)) {
            return new SohuNativeVideoStreamAd(mContext, nativeAdData);
        }
        return null;
    }

}

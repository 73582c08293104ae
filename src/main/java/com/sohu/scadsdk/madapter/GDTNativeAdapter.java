/*
 * Adapts GDT feed ads to the mediation layer's native-ad interface. loadAd checks the GDT init
 * flag and starts a GDT request that asks NativeAD for adId.getCacheNum() ads, with the GDT object
 * serving as the SDK listener. A non-empty result becomes a list of GDTAd wrappers passed to
 * onSuccess; an empty result, onADError and onNoAD all end in onFailed. Each GDTAd records when it
 * was created and counts as available for 40 minutes afterwards. As in the Baidu adapter,
 * registerViewForInteraction must run before recordAdImpression so that the exposure can be
 * reported on the registered view.
 */
package com.sohu.scadsdk.madapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.qq.e.comm.util.AdError;
import com.sohu.scadsdk.base.utils.MLog;
import com.sohu.scadsdk.mconfig.bean.AdId;
import com.sohu.scadsdk.mediation.MediationSDK;
import com.sohu.scadsdk.mediation.bean.IMNativeAd;
import com.sohu.scadsdk.mediation.bean.SohuBaseNativeAd;
import com.sohu.scadsdk.mediation.core.inter.NativeAdLoaderAdapter;
import com.sohu.scadsdk.mediation.core.utils.MConst;
import com.sohu.scadsdk.utils.UnConfusion;
import com.tencent.qapmsdk.impl.instrumentation.QAPMActionInstrumentation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 广点通信息流广告
 *
 */
public class GDTNativeAdapter extends NativeAdLoaderAdapter implements UnConfusion {
    private final static String TAG = "GDTNativeAdapter";

    @Override
    public void loadAd(Context context, AdId id, NativeAdLoaderAdapterListener listener, Map<String, String> params) {
        try {
            // When the flag is missing, this branch only logs an error and makes no listener call.
            if (MediationSDK.isAdInit(MConst.AD_TYPE.AD_TYPE_NATIVE_GDT)) {
                GDT gdt = new GDT(context, id, listener, params);
                gdt.load();
            } else {
                MLog.e(TAG, "gdt sdk not init");
            }
        } catch (Exception e) {
            MLog.ex(e);
        }
    }

    /**
     * One instance per request. It holds the listener, ad id, itemspace id and context, and
     * receives the SDK's load, status, error and no-ad callbacks.
     */
    private class GDT implements NativeAD.NativeAdListener {
        private NativeAdLoaderAdapterListener loaderAdapterListener;
        private AdId adId;
        private String itemspaceId;
        private Context context;

        public GDT(Context pContext, AdId pId, NativeAdLoaderAdapterListener pLoaderAdapterListener, Map<String, String> params) {
            this.loaderAdapterListener = pLoaderAdapterListener;
            this.adId = pId;
            this.context = pContext;
            // Uses the same params key as the Baidu adapter; params must not be null, and a null
            // map throws inside loadAd's try.
            this.itemspaceId = params.get("key_params_itemspaceid");
        }

        @Override
        public void onADLoaded(List<NativeADDataRef> list) {
            // Each NativeADDataRef becomes one GDTAd, in the order given, so if the SDK returns
            // two items, onSuccess receives two wrappers, whatever the cache number asked for.
            if(list != null && list.size()>0) {
                MLog.i(TAG,  itemspaceId + ":gdt load success, ad num is " + list.size());

                final List<IMNativeAd> data = new ArrayList<>(list.size());
                for (NativeADDataRef nativeADDataRef : list) {
                    final GDTAd ad = new GDTAd(nativeADDataRef, context, adId, itemspaceId);
                    data.add(ad);
                    MLog.i(TAG,  "#NEW#adType:" + ad.getAdType() + ", title:" + ad.getAdTitle() + ",form:" + ad.getAdForm());
                }
                if (loaderAdapterListener != null) {
                    MLog.i(TAG,  itemspaceId + ":gdt load success, really ad num is " + data.size());
                    loaderAdapterListener.onSuccess(adId, data);
                }
            }else{
                // A null or empty list is reported as a failure, never as a success with no ads.
                MLog.i(TAG,  itemspaceId + ":gdt load success, ad num is 0");
                if (loaderAdapterListener != null) {
                    loaderAdapterListener.onFailed(adId);
                }
            }
        }

        /**
         * Status changes are ignored; no state is updated and no listener is called.
         */
        @Override
        public void onADStatusChanged(NativeADDataRef nativeADDataRef) {

        }

        @Override
        public void onADError(NativeADDataRef nativeADDataRef, AdError adError) {
            // An error reported for any single data ref fails the whole request; the code and
            // message are only logged.
            MLog.i(TAG,  itemspaceId +  "gdt load failed,code:" + adError.getErrorCode() + ", msg:" + adError.getErrorMsg());
            if (loaderAdapterListener != null) {
                loaderAdapterListener.onFailed(adId);
            }
        }

        @Override
        public void onNoAD(AdError adError) {
            MLog.i(TAG, itemspaceId +  "gdt load failed, no ad,code:" + adError.getErrorCode() + ", msg:" + adError.getErrorMsg());
            if (loaderAdapterListener != null) {
                loaderAdapterListener.onFailed(adId);
            }
        }

        public void load() {
            // The app id is the shared GDT app id from MediationSDK, the placement id comes from
            // adId, and the number of ads requested is adId.getCacheNum().
            NativeAD nativeAD = new NativeAD(context, MediationSDK.getGdtAppId(), adId.getId(), this);
            nativeAD.loadAD(adId.getCacheNum());
            MLog.i(TAG, itemspaceId + ":gdt begin load ,num is :" + adId.getCacheNum());
        }
    }

    /**
     * Wraps one NativeADDataRef. Unlike the Baidu wrapper, it decides availability locally from
     * its age instead of asking the SDK.
     */
    private class GDTAd extends SohuBaseNativeAd implements View.OnClickListener {
        private NativeADDataRef originAd;

        private WeakReference<View> adView;
        private Context context;
        private AdId adId;
        /**
         * Set to the wall-clock time in the constructor; isAdAvailable measures the ad's age from
         * it.
         */
        private long createTime = 0L;

        public GDTAd(NativeADDataRef pAd, Context pContext, AdId pId, String itemspaceId) {
            this.originAd = pAd;
            this.context = pContext;
            this.adId = pId;
            this.createTime = System.currentTimeMillis();

            setUp(pAd, itemspaceId);
        }

        /**
         * The ad is available while fewer than CACHE_TIME ms (40 × 60 × 1000 = 2,400,000) have
         * passed since construction. An ad created at t = 0 is still available at 2,399,999 ms,
         * but not at 2,400,000.
         */
        @Override
        public boolean isAdAvailable() {
            // 40分钟有效时间
            return System.currentTimeMillis() - createTime < CACHE_TIME;
        }

        @Override
        public void recordAdImpression(int adPositionInList) {
            super.recordAdImpression(adPositionInList);
            // The base class call runs for every position, but only position 1 reports onExposured
            // to GDT, and only when a registered view is still reachable.
            if (adPositionInList == 1) {
                if (adView != null) {
                    View pAdView = adView.get();
                    if (pAdView != null) {
                        originAd.onExposured(pAdView);
                    } else {
                        MLog.i(TAG, "adView is gc, can not report");
                    }
                } else {
                    MLog.i(TAG, "adView is null, first call registerViewForInteraction");
                }
            }
        }

        /**
         * Wiring is identical to the Baidu wrapper: the container, every click view and every
         * creative view get this object as their click listener, and null or empty lists are
         * skipped.
         */
        @Override
        public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                               MNativeAdActionListener actionListener) {
            setActionListener(actionListener);
            this.adView = new WeakReference<>(container);

            if (container != null) {
                container.setOnClickListener(this);
            }
            if (clickViews != null && clickViews.size() > 0) {
                for (View view : clickViews) {
                    view.setOnClickListener(this);
                }
            }
            if (creativeViews != null && creativeViews.size() > 0) {
                for (View view : creativeViews) {
                    view.setOnClickListener(this);
                }
            }
        }

        @Override
        public void onClick(View v) {
            // First the base class records the click, then GDT is told which view was clicked,
            // then the host listener is notified, all inside the QAPM enter and exit bracket.
            QAPMActionInstrumentation.onClickEventEnter(v, this);
            recordAdClick();
            originAd.onClicked(v);
            if (mActionListener != null) {
                mActionListener.onAdClicked(v);
            }
            QAPMActionInstrumentation.onClickEventExit();
        }

        private void setUp(NativeADDataRef pAd, String itemspaceId) {
            setOriginAdId(adId.getId());
            setOriginAd(pAd);
            setItemspaceId(itemspaceId);
            // Unlike the Baidu wrapper, an empty form falls back to a default, through
            // getOriginForm.
            setForm(getOriginForm(adId.getForm()));
            setAdType(MConst.AD_TYPE.AD_TYPE_NATIVE_GDT);

            setBigImageUrls(this.getImages());
            setTitle(pAd.getTitle());
            setDesc(pAd.getDesc());
        }

        /**
         * Returns pForm unless TextUtils.isEmpty finds it null or empty, in which case it returns
         * MConst.FORM_TYPE.AD_TYPE_INFO_PICTXT; for example, "" gives that constant and "x" gives
         * "x".
         */
        private String getOriginForm(String pForm) {
            String form = MConst.FORM_TYPE.AD_TYPE_INFO_PICTXT;
            if (!TextUtils.isEmpty(pForm)) {
                form = pForm;
            }
            return form;
        }

        /**
         * Always a one-element list holding getImgUrl(), even when that value is null or empty.
         */
        private List<String> getImages() {
            List<String> list = new ArrayList<>();
            list.add(originAd.getImgUrl());
            return list;
        }
    }

    /**
     * Forty minutes in milliseconds, read by every GDTAd's isAdAvailable.
     */
    private static int CACHE_TIME = 40 * 60 * 1000;
}

/*
 * Adapts Baidu feed ads to the mediation layer's native-ad interface. loadAd first checks that the
 * Baidu SDK has been marked initialised, then creates a Baidu request object that also acts as the
 * SDK's network listener. A non-empty response has each NativeResponse wrapped in a BaiduAd, and
 * the whole list goes to the loader listener's onSuccess; a null or empty list, or an SDK error,
 * goes to onFailed. Each BaiduAd copies title, description, icon and image URLs into its
 * SohuBaseNativeAd base. registerViewForInteraction must run before recordAdImpression, so that
 * there is a view to report the impression on.
 */
package com.sohu.scadsdk.madapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeErrorCode;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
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
 * 百度信息流
 *
 */
public class BaiduNativeAdapter extends NativeAdLoaderAdapter implements UnConfusion {
    private static String TAG = "BaiduNativeAdapter";

    /**
     * Any exception thrown while building or starting the request, including one from the Baidu
     * constructor, is logged by MLog.ex and not passed on to the caller.
     */
    @Override
    public void loadAd(Context context, AdId id, NativeAdLoaderAdapterListener listener, Map<String, String> params) {
        try {
            // The flag is set through MediationSDK.setAdInit, which CustomThirdSDKInit.initBaidu
            // calls for this same type key. Without the flag the request is refused, and the
            // listener, if present, gets onFailed at once.
            if (MediationSDK.isAdInit(MConst.AD_TYPE.AD_TYPE_NATIVE_BAIDU)) {
                Baidu baidu = new Baidu(context, listener, id, params);
                baidu.load();
            } else {
                MLog.i(TAG, "baidu sdk not init, request stop ");
                if (listener != null) {
                    listener.onFailed(id);
                }
            }
        } catch (Exception e) {
            MLog.ex(e);
        }
    }

    /**
     * One instance per request. It holds the listener, ad id, itemspace id and context, starts the
     * SDK request in load, and receives the result through onNativeLoad or onNativeFail.
     */
    private class Baidu implements BaiduNative.BaiduNativeNetworkListener {
        private NativeAdLoaderAdapterListener loaderAdapterListener;
        private AdId adId;
        /**
         * Passed on to every wrapped ad and used as a prefix in log lines; it is null when the
         * params map has no such key.
         */
        private String itemspaceId;
        private Context context;

        public Baidu(Context pContext, NativeAdLoaderAdapterListener pLoaderAdapterListener, AdId pId, Map<String, String> pParams) {
            this.loaderAdapterListener = pLoaderAdapterListener;
            this.adId = pId;
            this.context = pContext;

            // pParams must not be null here; a null map throws, and loadAd's catch absorbs the
            // exception.
            this.itemspaceId = pParams.get("key_params_itemspaceid");
        }

        public void load() {
            // The manager is keyed by the placement id from adId, with this object as its
            // listener, so results come back to the two callbacks below.
            BaiduNative manager = new BaiduNative(context, adId.getId(), this);

            RequestParameters requestParameters = new RequestParameters.Builder().c(1).build();
            manager.makeRequest(requestParameters);
            MLog.i(TAG, itemspaceId + "baidu begin load ");
        }


        /**
         * 请求到广告之后的回调
         *
         * @param list the list
         */
        @Override
        public void onNativeLoad(List<NativeResponse> list) {
            //广告返回可能为null
            if(list != null && list.size()>0) {
                // A non-empty list is converted one to one in the SDK's order, so three responses
                // give three BaiduAd objects in onSuccess.
                MLog.i(TAG,  itemspaceId + "baidu load success, ad num is " + list.size());

                final List<IMNativeAd> data = new ArrayList<>(list.size());
                for (NativeResponse nativeResponse : list) {
                    final BaiduAd ad = new BaiduAd(nativeResponse, context, adId, itemspaceId);
                    data.add(ad);
                    MLog.i(TAG, "#NEW#adType:" + ad.getAdType() + ", title:" + ad.getAdTitle() + ",form:" + ad.getAdForm());
                }

                // With a null listener the wrappers are still built and logged, but are then
                // discarded.
                if (loaderAdapterListener != null) {
                    MLog.i(TAG,  itemspaceId + "baidu load success, really ad num is " + data.size());
                    loaderAdapterListener.onSuccess(adId, data);
                }
            }else{
                // A null or empty result is reported as a failure, so onSuccess never receives an
                // empty list.
                MLog.i(TAG,  itemspaceId + "baidu load success, ad num is 0");
                if (loaderAdapterListener != null) {
                    loaderAdapterListener.onFailed(adId);
                }
            }
        }


        /**
         * The error code is only logged; the listener just gets onFailed with the ad id.
         */
        @Override
        public void onNativeFail(NativeErrorCode nativeErrorCode) {
            MLog.i(TAG,  itemspaceId +  "baidu load failed:" + nativeErrorCode.toString());
            if (loaderAdapterListener != null) {
                loaderAdapterListener.onFailed(adId);
            }

        }
    }

    /**
     * Wraps one NativeResponse. Availability is delegated to the SDK, while impression and click
     * reporting depend on the views registered in registerViewForInteraction.
     */
    private class BaiduAd extends SohuBaseNativeAd implements View.OnClickListener {

        private NativeResponse baidAd;

        /**
         * Held weakly so the ad object does not keep the host's view alive; once the view is
         * collected, the impression can no longer be reported.
         */
        private WeakReference<View> adView;
        private Context context;
        private AdId adId;


        public BaiduAd(NativeResponse pAd, Context pContext, AdId pId, String itemspaceId) {
            this.baidAd = pAd;
            this.context = pContext;
            this.adId = pId;

            setUpAd(pAd, itemspaceId);
        }

        @Override
        public boolean isAdAvailable() {
            // Availability is decided by the Baidu response itself for the given context.
            return baidAd.isAdAvailable(context);
        }

        @Override
        public void recordAdImpression(int adPositionInList) {
            super.recordAdImpression(adPositionInList);
            // The base class call above runs for every position, but only position 1 reaches the
            // SDK. For example, recordAdImpression(2) updates the base class and sends nothing to
            // Baidu.
            if (adPositionInList == 1) {
                if (adView != null) {
                    View pAdView = adView.get();
                    if (pAdView != null) {
                        baidAd.recordImpression(pAdView);
                    } else {
                        MLog.i(TAG, "adView is gc, can not report");
                    }
                } else {
                    MLog.i(TAG, "adView is null, first call registerViewForInteraction");
                }

            }
        }

        /**
         * Must be called before recordAdImpression so that adView is set. This object becomes the
         * click listener of the container, of every click view and of every creative view, so a
         * tap on any of them goes through onClick; null or empty lists are skipped. A null
         * container still yields a WeakReference whose get() is null, so a later impression at
         * position 1 logs "adView is gc".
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
            // First the click is recorded in the base class, then the Baidu response handles the
            // tapped view, then the host listener set at registration is notified. The QAPM enter
            // and exit calls bracket the whole handler.
            QAPMActionInstrumentation.onClickEventEnter(v, this);
            recordAdClick();
            baidAd.handleClick(v);
            if (mActionListener != null) {
                mActionListener.onAdClicked(v);
            }
            QAPMActionInstrumentation.onClickEventExit();
        }

        /**
         * Fills the base class with the placement id, the raw response, the itemspace id, the form
         * and the Baidu type key, then with the display fields taken from the response.
         */
        private void setUpAd(NativeResponse pAd, String itemspaceId) {
            this.baidAd = pAd;

            setOriginAdId(adId.getId());
            setOriginAd(baidAd);
            setItemspaceId(itemspaceId);
            // The form from adId is used as is; no default is applied here, unlike the GDT
            // adapter.
            setForm(adId.getForm());
            setAdType(MConst.AD_TYPE.AD_TYPE_NATIVE_BAIDU);

            setBigImageUrls(this.collectImageUrls(pAd));
            setDesc(baidAd.getDesc());
            setIconUrl(baidAd.getIconUrl());
            setTitle(baidAd.getTitle());
        }

        /**
         * Prefers the multi-picture list when it has at least one entry, and returns that list
         * object itself rather than a copy. Otherwise it returns a one-element list holding the
         * single image URL, and a null response gives an empty list. For example, three multi-pic
         * URLs give those three; none gives [imageUrl].
         */
        private List<String> collectImageUrls(NativeResponse nativeResponse) {
            List<String> list = new ArrayList<>();
            if (nativeResponse != null) {
                MLog.i(TAG, "MultiPicUrls size:" + (nativeResponse.getMultiPicUrls() != null ? nativeResponse.getMultiPicUrls().size() : 0));
                if (nativeResponse.getMultiPicUrls() != null && nativeResponse.getMultiPicUrls().size() > 0) {
                    list = nativeResponse.getMultiPicUrls();
                } else {
                    MLog.i(TAG, "imageUrl:" + nativeResponse.getImageUrl());
                    list.add(nativeResponse.getImageUrl());
                }
            }

            return list;
        }
    }
}

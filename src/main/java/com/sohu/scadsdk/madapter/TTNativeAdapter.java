/*
 * Loads Toutiao feed ads and converts them into the mediation layer's IMNativeAd form. loadAd
 * refuses the request unless MediationSDK has marked Toutiao as initialised, then builds a TT
 * request from the AdId and the string params map. TT asks the Toutiao SDK for feed ads and wraps
 * each one in a TTAd. It keeps only the ads whose derived form matches the requested form, then
 * reports success or failure to the loader listener. TTAd maps the Toutiao image mode and
 * interaction type to a form constant, collects valid image URLs, forwards video events, and
 * expires one hour after creation.
 */
package com.sohu.scadsdk.madapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.sohu.scadsdk.base.utils.MLog;
import com.sohu.scadsdk.mconfig.bean.AdId;
import com.sohu.scadsdk.mediation.MediationSDK;
import com.sohu.scadsdk.mediation.bean.IMNativeAd;
import com.sohu.scadsdk.mediation.bean.SohuBaseNativeAd;
import com.sohu.scadsdk.mediation.core.inter.NativeAdLoaderAdapter;
import com.sohu.scadsdk.mediation.core.utils.MConst;
import com.sohu.scadsdk.utils.UnConfusion;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 今日头条原生适配器
 */
public class TTNativeAdapter extends NativeAdLoaderAdapter implements UnConfusion {
    private static String TAG = "TTNativeAdapter";
    /**
     * Equals 3,600,000 ms, which is one hour. TTAd.isAdAvailable measures it from when each
     * wrapper was created.
     */
    private static int CACHE_TIME = 1000 * 60 * 60;

    /**
     * These codes are compared with TTFeedAd.getImageMode(). ACTION_MODEL_DOWNLOAD is compared
     * with getInteractionType(), and only in getOriginForm.
     */
    private static int IMAGE_MODEL_SMALL_IMAGE = 2; //小图
    private static int IMAGE_MODEL_BIG_IMAGE = 3; //大图
    private static int IMAGE_MODEL_GROUP_IMAGE = 4; //组图
    private static int IMAGE_MODEL_VIDEO = 5; //视频
    private static int ACTION_MODEL_DOWNLOAD = 4;//下载

    @Override
    public void loadAd(Context context, AdId adid, NativeAdLoaderAdapterListener listener, Map<String, String> params) {
        // An exception thrown while building or sending the request is logged here and does not
        // propagate to the caller.
        try {
            if (MediationSDK.isAdInit(MConst.AD_TYPE.AD_TYPE_NATIVE_TT)) {
                (new TT(context, listener, adid, params)).load();
            } else {
                MLog.i(TAG, "toutiao sdk not init, request stop ");
                if (null != listener) {
                    listener.onFailed(adid);
                }
            }
        } catch (Exception e) {
            MLog.ex(e);
        }

    }

    /**
     * Holds the state for one request. The anonymous feed listener reads the placement id,
     * listener, context and itemspace id from its fields.
     */
    private class TT {
        private AdId adId;
        private NativeAdLoaderAdapterListener loaderAdapterListener;
        private Context context;
        private int reqNum;
        private String itemspaceId;

        public TT(Context context, NativeAdLoaderAdapterListener listener, AdId adid, Map<String, String> params) {
            this.loaderAdapterListener = listener;
            this.adId = adid;
            this.context = context;
            // params must not be null. Both values are read from it by their fixed string keys.
            this.itemspaceId = params.get("key_params_itemspaceid");
            try {
                // If the count is missing or not a number, parseInt throws and the count falls
                // back to 1. For example, "3" gives 3, while null or "abc" gives 1.
                this.reqNum = Integer.parseInt(params.get("key_params_req_num"));
            } catch (Exception e) {
                MLog.ex(e);
                reqNum = 1;
            }
        }

        public void load() {
            //step1:获取广告管理对象
            TTAdManager ttAdManager = TTAdSdk.getAdManager();
            //step2:创建TTAdNative对象
            TTAdNative mTTAdNative = ttAdManager.createAdNative(context);
            //step3:创建广告请求参数AdSlot,具体参数含义参考文档
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(adId.getId())
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(640, 320)
                    .setAdCount(reqNum)
                    .build();
            MLog.i(TAG, itemspaceId + " toutiao load ad num is " + reqNum);
            //step4:请求广告，对请求回调的广告作渲染处理
            mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
                @Override
                public void onError(int code, String msg) {
                    MLog.i(TAG, itemspaceId + " toutiao load failed, code: " + code + ", msg:" + msg);
                    if (loaderAdapterListener != null) {
                        loaderAdapterListener.onFailed(adId);
                    }
                }

                @Override
                public void onFeedAdLoad(List<TTFeedAd> list) {
                    // A null or empty result counts as a failure, and onFailed is sent only when a
                    // listener exists.
                    if (null == list || list.size() <= 0) {
                        if (loaderAdapterListener != null) {
                            MLog.i(TAG, itemspaceId + "toutiao load success, ad num is 0");
                            loaderAdapterListener.onFailed(adId);
                        }
                    } else {
                        MLog.i(TAG, itemspaceId + "toutiao load success, ad num is " + list.size());
                        List<IMNativeAd> result = new ArrayList<>(list.size());
                        for (TTFeedAd ttFeedAd : list) {
                            IMNativeAd ad = new TTAd(ttFeedAd, context, adId, itemspaceId);
                            // An empty requested form accepts every ad. Otherwise an ad is kept
                            // only when its getAdForm() equals the request's form. For example, if
                            // the request asks for the big-picture text form, a video ad is
                            // dropped.
                            if (TextUtils.isEmpty(adId.getForm()) || adId.getForm().equals(ad.getAdForm())) {
                                result.add(ad);
                                MLog.i(TAG, "#NEW#adType:" + ad.getAdType() + ", title:" + ad.getAdTitle() + ",form:" + ad.getAdForm());
                            } else {
                                MLog.i(TAG, "#NEW#adType:" + ad.getAdType() + ", title:" + ad.getAdTitle() + ",form not match");
                            }

                        }

                        // onSuccess is called even when the form filter has left the list empty.
                        if (loaderAdapterListener != null) {
                            MLog.i(TAG, itemspaceId + "toutiao load success, really ad num is " + result.size());
                            loaderAdapterListener.onSuccess(adId, result);
                        }
                    }
                }
            });
            MLog.i(TAG, itemspaceId + "toutiao begin load ");
        }
    }


    /**
     * Wraps one TTFeedAd as an IMNativeAd. All of its fields are filled at construction time
     * through setUpAd.
     */
    private class TTAd extends SohuBaseNativeAd {
        private TTFeedAd ttAd;
        private Context context;
        private long createTime = 0;
        private AdId adId;

        public TTAd(TTFeedAd ad, Context context, AdId adId, String itemspaceId) {
            this.ttAd = ad;
            this.context = context;
            this.adId = adId;
            // Must be set before the ad is offered, because isAdAvailable measures its one-hour
            // lifetime from this value.
            this.createTime = System.currentTimeMillis();
            // setUpAd reads ttAd and adId, so both must be assigned before this call.
            setUpAd(ad, itemspaceId);
        }

        @Override
        public boolean isAdAvailable() {
            boolean result = false;
            if (System.currentTimeMillis() - createTime < CACHE_TIME) {
                result = true;
            }
            return result;
        }

        /**
         * Fills the base-class fields in order. getOriginForm, called for the form, reads ttAd, so
         * ttAd is assigned first.
         */
        private void setUpAd(TTFeedAd ad, String itemspaceId) {
            this.ttAd = ad;
            setOriginAdId(adId.getId());
            setOriginAd(ttAd);
            setItemspaceId(itemspaceId);
            setForm(getOriginForm(adId.getForm()));
            setAdType(MConst.AD_TYPE.AD_TYPE_NATIVE_TT);
            // getImages never returns null, so the big-image list is at worst empty.
            setBigImageUrls(getImages(ttAd.getImageList()));
            // The icon URL is set only for a non-null, valid icon. Otherwise it is left at
            // whatever the base class holds.
            if (null != ad.getIcon() && ad.getIcon().isValid()) {
                setIconUrl(ad.getIcon().getImageUrl());
            }
            setTitle(ad.getDescription());
            setDesc(ad.getTitle());
        }

        @Override
        public View getVideoView() {
            // Returns null when no Toutiao ad is wrapped. The constructor always sets ttAd, so in
            // practice this returns the Toutiao ad view.
            if (null != ttAd) {
                return ttAd.getAdView();
            }
            return null;
        }

        @Override
        public void setVideoListener(final IMNativeAd.MNativeVideoListener listener) {
            if (null != ttAd) {
                // Each Toutiao video event that has a matching MNativeVideoListener method is
                // forwarded, and a null listener is checked on every event. The error codes are
                // not passed on.
                ttAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                    @Override
                    public void onVideoLoad(TTFeedAd ttFeedAd) {
                        if (null != listener) {
                            listener.onVideoLoad();
                        }
                    }

                    @Override
                    public void onVideoError(int errorCode, int extraCode) {
                        if (null != listener) {
                            listener.onVideoError();
                        }
                    }

                    @Override
                    public void onVideoAdStartPlay(TTFeedAd ttNativeAd) {
                        if (null != listener) {
                            listener.onVideoAdStartPlay();
                        }
                    }

                    @Override
                    public void onVideoAdComplete(TTFeedAd ttFeedAd) {
                    }

                    @Override
                    public void onVideoAdPaused(TTFeedAd ttFeedAd) {
                        if (null != listener) {
                            listener.onVideoAdPaused();
                        }
                    }

                    @Override
                    public void onVideoAdContinuePlay(TTFeedAd ttFeedAd) {
                        if (null != listener) {
                            listener.onVideoAdContinuePlay();
                        }
                    }

                    @Override
                    public void onProgressUpdate(long current, long duration) {
                    }
                });
            }
        }


        @Override
        public void registerViewForInteraction(ViewGroup container, List<View> imageViews, List<View> clickViews, final IMNativeAd.MNativeAdActionListener listener) {
            // The listener is stored on the base class before the views are registered with the
            // Toutiao SDK.
            setActionListener(listener);
            ttAd.registerViewForInteraction(container, imageViews, clickViews, new TTNativeAd.AdInteractionListener() {
                @Override
                public void onAdClicked(View view, TTNativeAd ttNativeAd) {
                    recordAdClick();
                    if (listener != null) {
                        listener.onAdClicked(view);
                    }
                }

                @Override
                public void onAdCreativeClick(View view, TTNativeAd ttNativeAd) {
                    // A creative click is reported through the same onAdClicked as a plain click,
                    // so the listener cannot tell them apart.
                    recordAdClick();
                    if (listener != null) {
                        listener.onAdClicked(view);
                    }
                }

                @Override
                public void onAdShow(TTNativeAd ttNativeAd) {
                    // The impression is counted only when the Toutiao SDK reports the ad as shown.
                    recordReallyAdImpression();
                    if (listener != null) {
                        listener.onAdShow();
                    }
                }
            });
        }

        private List<String> getImages(List<TTImage> images) {
            List<String> results = new ArrayList<>();
            // Null entries and images that Toutiao marks invalid are skipped. A null or empty
            // input gives an empty list.
            if (null != images && images.size() > 0) {
                for (TTImage image : images) {
                    if (null != image && image.isValid()) {
                        results.add(image.getImageUrl());
                    }
                }
            }
            return results;
        }

        /**
         * The starting value covers any image mode not listed below. Within each known mode,
         * interaction type 4 selects the download variant. For example, image mode 5 with
         * interaction 4 gives AD_TYPE_INFO_VIDEODOWNLOAD, and mode 3 with interaction 2 gives
         * AD_TYPE_INFO_BIGPICTXT.
         */
        private String getOriginForm(String adForm) {
            String result = MConst.FORM_TYPE.AD_TYPE_INFO_PICTXT;
            int imageMode = ttAd.getImageMode(); //获取图片显示模样
            int actionMode = ttAd.getInteractionType(); //获取广告交互类型
            MLog.i(TAG, "imageModel:" + imageMode + ", interactionType:" + actionMode);
            if (IMAGE_MODEL_BIG_IMAGE == imageMode) { //大图
                if (ACTION_MODEL_DOWNLOAD == actionMode) {
                    result = MConst.FORM_TYPE.AD_TYPE_INFO_BIGPICDOWNLOAD;
                } else {
                    result = MConst.FORM_TYPE.AD_TYPE_INFO_BIGPICTXT;
                }
            } else if (IMAGE_MODEL_SMALL_IMAGE == imageMode) { //小图
                if (ACTION_MODEL_DOWNLOAD == actionMode) {
                    //小图下载
                    result = MConst.FORM_TYPE.AD_TYPE_INFO_PICDOWNLOAD;
                } else {
                    //小图
                    result = MConst.FORM_TYPE.AD_TYPE_INFO_PICTXT;
                }

            } else if (IMAGE_MODEL_GROUP_IMAGE == imageMode) { //组图
                if (ACTION_MODEL_DOWNLOAD == actionMode) {
                    //组图下载
                    result = MConst.FORM_TYPE.AD_TYPE_INFO_MIXPICDOWNLOAD;
                } else {
                    result = MConst.FORM_TYPE.AD_TYPE_INFO_MIXPICTXT;
                }

            } else if (IMAGE_MODEL_VIDEO == imageMode) { //视频
                if (ACTION_MODEL_DOWNLOAD == actionMode) {
                    //视频下载
                    result = MConst.FORM_TYPE.AD_TYPE_INFO_VIDEODOWNLOAD;
                } else {
                    //视频
                    result = MConst.FORM_TYPE.AD_TYPE_INFO_VIDEO;
                }
            }

            return result;
        }

    }


}

/*
 * Factories that hand one ad, or a list of ads, to a listener. Callers pass a factory to a produce
 * helper, which calls produce. produce first checks that the ad switch proxy is initialized and
 * calls onFail at once if it is not. Otherwise it calls the subclass's create, which reports back
 * through onSuccess or onFail. The splash and article-page factories yield a single AdFromLoad,
 * while the feed factory yields a list of native ad resources from AdLoader.
 */
package com.sohu.quicknews.adModel;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.sohu.commonLib.bean.AdResourceBean;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeAd;
import com.sohu.quicknews.adModel.bean.AdCommonResponseBean;
import com.sohu.quicknews.articleModel.bean.BaseArticleResponse;
import com.sohu.quicknews.articleModel.bean.ChannelBean;
import com.sohu.quicknews.commonLib.switchproxy.AdSwitchProxy;
import com.sohu.quicknews.splashModel.activity.SplashActivity;
import com.sohu.scadsdk.general.SohuAdSDK;
import com.sohu.scadsdk.general.loader.SingleNativeAdListener;
import com.sohu.scadsdk.general.model.AdError;
import com.sohu.scadsdk.general.model.NativeAd;
import com.sohu.scadsdk.general.model.RequestParams;

import java.util.List;

public class AdFactory {

    /**
     * The three helpers differ only in their generic bounds, and each just calls produce.
     */
    public static <T extends AdFromLoad> void produceAdFromLoad(BaseAdFromLoadFactoryImpl<T> factory, AdFromLoadListener<T> l) {
        factory.produce(l);
    }

    public static <T extends List<? extends BaseAd>, F extends AdLoadListener<T>> void produceAdInFeed(BaseAdFactoryImpl<T, F> factory, F l) {
        factory.produce(l);
    }

    public static <T extends AdResourceBean<? extends ISohuNativeAd>, F extends AdLoadListener<List<T>>>
                void produceAdInFeedX(BaseAdFactoryImpl<List<T>, F> factory, F l) {
            factory.produce(l);
    }

    interface BaseAdFactory<T, F extends AdLoadListener<T>> {
        void create(F l);
    }

    /**
     * Generic over the result type T and the listener type F, so a subclass fixes both and create
     * receives the same listener that produce was given.
     */
    public static abstract class BaseAdFactoryImpl<T, F extends AdLoadListener<T>> implements BaseAdFactory<T, F> {
        public void produce(F l) {
            // Keeps create from running before the ad switches are set up; the listener gets a
            // failure callback instead.
            if (!AdSwitchProxy.getInstance().initialized()) {
                l.onFail();
                return;
            }

            create(l);
        }
    }

    public static abstract class BaseAdFromLoadFactoryImpl<T extends AdFromLoad> extends BaseAdFactoryImpl<T, AdFromLoadListener<T>> {

    }

    public static class SplashAdFactory extends BaseAdFromLoadFactoryImpl<SplashAdProxy> {
        private int mType;
        private ViewGroup mAdContainer;
        private String mPvId;
        private SplashActivity mSplashActivity;

        public SplashAdFactory(int type, SplashActivity splashActivity, ViewGroup adContainer, String pvId) {
            mType = type;
            mSplashActivity = splashActivity;
            mAdContainer = adContainer;
            mPvId = pvId;
        }

        @Override
        public void create(AdFromLoadListener<SplashAdProxy> l) {
            // Only the SOHU_VIDEO type yields an ad, built at once and passed to onSuccess
            // synchronously. FORBID_AD and every other type call onFail.
            if (mType == BaseArticleResponse.AdsType.SOHU_VIDEO.getType()) {
                l.onSuccess(new SplashSohuVideoAd(mSplashActivity, mAdContainer, null, mPvId));

            } else if (mType == BaseArticleResponse.AdsType.FORBID_AD.getType()) {
                l.onFail();
            } else {
                l.onFail();
            }
        }
    }

    /**
     * The in-text ad of an article page, loaded through the mediation SDK's native loader for the
     * page's slot (spm). No ad or a failed load calls onFail.
     */
    public static class DetailAdFactory extends BaseAdFromLoadFactoryImpl<AbstractAdItemBean> {
        private Context mContext;
        private AdCommonResponseBean mResponse;
        private ChannelBean mChannelBean;
        private String mPvId;
        private String mSpm;

        public DetailAdFactory(Context context, AdCommonResponseBean response, ChannelBean channelBean, String pvId, String spm) {
            mContext = context;
            mResponse = response;
            mChannelBean = channelBean;
            mPvId = pvId;
            mSpm = spm;
        }

        @Override
        public void create(final AdFromLoadListener<AbstractAdItemBean> l) {
            RequestParams params = new RequestParams.Builder().itemspaceid(mSpm).build();
            SohuAdSDK.createNativeAdLoader().loadAdWithMediation(params, new SingleNativeAdListener() {
                @Override
                public void onLoaded(NativeAd nativeAd) {
                    // Casts mContext to Activity, so the factory must be built with an Activity
                    // context or this callback throws ClassCastException. The result arrives in
                    // the loader's callback, not during create.
                    l.onSuccess(new SohuAdItemBean((Activity) mContext, nativeAd, mPvId, mChannelBean, 1000007, false));
                }

                @Override
                public void onError(AdError adError) {
                    LogUtil.debug("DetailAd", adError.toString());
                    l.onFail();
                }
            });
        }
    }

    public static class FeedAdFactoryX extends BaseAdFactoryImpl<List<AdResourceBean<ISohuNativeAd>>, AdLoadListener<List<AdResourceBean<ISohuNativeAd>>>> {
        private String mSpm;
        private List<String> mContents;

        public FeedAdFactoryX(String spm, List<String> contents) {
            mSpm = spm;
            mContents = contents;
        }

        @Override
        public void create(AdLoadListener<List<AdResourceBean<ISohuNativeAd>>> l) {
            // Delegates to AdLoader, which builds one slot per content string under mSpm.
            AdLoader.generateSohuVideoAd(mSpm, mContents, l);
        }
    }

    //广告加载监听器
    public interface AdLoadListener<T> {
        /**
         * Every factory reports through one of these methods; onFail carries no reason.
         */
        void onSuccess(T t);
        void onFail();
    }

    public interface AdFromLoadListener<T extends AdFromLoad> extends AdLoadListener<T> {

    }
}

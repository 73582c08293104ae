/*
 * Wraps ad loading behind small factory objects, so callers get results only through a listener's
 * onSuccess or onFail. Every load enters through produce. produce fails at once when the ad switch
 * proxy is not initialized, and otherwise calls the subclass's create. The static produceAdInFeed,
 * produceAdInFeedX and produceAdFromLoad methods are thin typed entry points onto produce.
 * FeedAdFactoryX hands its spm and content strings to AdLoader, while SplashAdFactory builds a
 * splash ad directly inside create from the stored ads type.
 */
package com.sohu.businesslibrary.adModel;

import android.view.ViewGroup;

import com.sohu.businesslibrary.activity.SplashActivity;
import com.sohu.businesslibrary.articleModel.bean.BaseArticleResponse;
import com.sohu.businesslibrary.commonLib.bean.AdResourceBean;
import com.sohu.businesslibrary.commonLib.switchproxy.AdSwitchProxy;
import com.sohu.mptv.ad.sdk.module.api.nativead.ISohuNativeAd;

import java.util.List;

/**
 * 广告加载适配器
 */
public class AdFactory {
    interface BaseAdFactory<T, F extends AdLoadListener<T>> {//基础接口
        void create(F listener);
    }

    public interface AdLoadListener<T> {//接口
        void onSuccess(T ad);

        void onFail();
    }

    public abstract static class BaseAdFactoryImpl<T, F extends AdLoadListener<T>> implements BaseAdFactory<T, F> {//默认实现
        /**
         * Callers should go through produce rather than create so the initialization gate applies;
         * when the gate fails, create is never called and the listener gets onFail on the caller's
         * thread.
         */
        public void produce(F listener) {
            // 广告开关未就绪时直接失败
            if (!AdSwitchProxy.getInstance().isInitialized()) {
                listener.onFail();
                return;
            }
            create(listener);
        }
    }

    public abstract static class BaseAdFromLoadFactoryImpl<T extends AdFromLoad> extends BaseAdFactoryImpl<T, AdFromLoadListener<T>> {//外部加载的广告默认实现
    }

    public interface AdFromLoadListener<T extends AdFromLoad> extends AdLoadListener<T> {//外部加载的广告接口

    }

    /**
     * 信息流广告加载器
     */
    public static class FeedAdFactoryX extends BaseAdFactoryImpl<List<AdResourceBean<ISohuNativeAd>>, AdLoadListener<List<AdResourceBean<ISohuNativeAd>>>> {
        private String mSpm;
        private List<String> mContents;

        /**
         * Stores the list reference as given; AdLoader later turns each string into one native ad
         * slot.
         */
        public FeedAdFactoryX(String spm, List<String> contents) {
            this.mSpm = spm;
            this.mContents = contents;
        }

        @Override
        public void create(AdLoadListener<List<AdResourceBean<ISohuNativeAd>>> listener) {
            AdLoader.generateSohuVideoAd(mSpm, mContents, listener);
        }
    }

    /**
     * 开屏广告加载器
     */
    public static class SplashAdFactory extends BaseAdFromLoadFactoryImpl<SplashAdProxy> {
        private int mType;
        private SplashActivity mSplashActivity;
        private ViewGroup mAdContainer;
        private String mPvId;

        public SplashAdFactory(int adsType, SplashActivity splashActivity, ViewGroup adContainer, String pvId) {
            mType = adsType;
            mSplashActivity = splashActivity;
            mAdContainer = adContainer;
            mPvId = pvId;
        }

        @Override
        public void create(AdFromLoadListener<SplashAdProxy> listener) {
            // Only the SOHU_VIDEO type yields an ad, built with the stored activity, container and
            // pvId and a null third argument. FORBID_AD and every other value end in onFail, so an
            // unknown type such as -1 behaves the same as a forbidden one. The listener is called
            // before create returns.
            if (mType == BaseArticleResponse.AdsType.SOHU_VIDEO.getType()) {
                listener.onSuccess(new SplashSohuVideoAd(mSplashActivity, mAdContainer, null, mPvId));
            } else if (mType == BaseArticleResponse.AdsType.FORBID_AD.getType()) {
                listener.onFail();
            } else {//默认什么都不展示
                listener.onFail();
            }
        }
    }

    /**
     * 广告构造入口
     *
     * @param baseAdFactoryImpl 广告产品
     * @param listener          回调接口
     * @param <T>
     * @param <F>
     */
    public static <T extends List<? extends BaseAd>, F extends AdLoadListener<T>> void produceAdInFeed(BaseAdFactoryImpl<T, F> baseAdFactoryImpl, F listener) {
        baseAdFactoryImpl.produce(listener);
    }

    public static <T extends AdResourceBean<? extends ISohuNativeAd>, F extends AdLoadListener<List<T>>> void produceAdInFeedX(BaseAdFactoryImpl<List<T>, F> baseAdFactoryImpl, F listener) {
        baseAdFactoryImpl.produce(listener);
    }

    public static <T extends AdFromLoad> void produceAdFromLoad(BaseAdFromLoadFactoryImpl<T> baseAdFromLoadFactoryImpl, AdFromLoadListener<T> listener) {
        baseAdFromLoadFactoryImpl.produce(listener);
    }
}

/*
 * Wraps a SplashAdLoaderAdapter with a one-ad cache and a single in-flight request. load either
 * hands back the cached ad, when the caller allows it, or starts an adapter request unless one is
 * already running. Adapter callbacks clear the in-flight flag, store a SohuBaseSplashAd as the
 * cache and forward each event to the outer listener. tryShowAd puts the cached ad's view into a
 * container on the main thread and routes its present, click and dismiss events to the same
 * listener.
 */
package com.sohu.scadsdk.mediation.core.loader.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sohu.scadsdk.base.utils.MLog;
import com.sohu.scadsdk.mconfig.bean.AdId;
import com.sohu.scadsdk.mediation.bean.ISplashAd;
import com.sohu.scadsdk.mediation.bean.SohuBaseSplashAd;
import com.sohu.scadsdk.mediation.core.inter.SplashAdLoaderAdapter;

public class SohuSplashAdLoader implements SplashAdLoaderAdapter.SplashAdLoaderAdapterListener {

    private static final String TAG = "SohuSplashAdLoader";

    /**
     * Last ad delivered by onAdCached. Only SohuBaseSplashAd instances are stored, which the casts
     * elsewhere rely on. Nothing here clears it after it is shown.
     */
    private ISplashAd mCacheAd;
    private SplashAdLoaderAdapter mAdapter;
    private ViewGroup mAdContainer;

    private SplashAdLoaderListener mListener;

    /**
     * 上一次请求是否已经结束
     */
    private boolean isRequestFinish = true;

    public SohuSplashAdLoader(SplashAdLoaderAdapter adapter) {
        this.mAdapter = adapter;
    }

    public void setListener(SplashAdLoaderListener listener) {
        this.mListener = listener;
    }

    // 允许使用缓存且缓存可用时直接回调缓存广告，否则在上次请求结束后重新拉取
    public void load(final AdId adId, final boolean useCache, final ViewGroup container, final Context context) {
        // The cache path needs a non-null container and an available cached ad. It reports through
        // onAdCached with this loader and starts no request.
        if (useCache && container != null && isCanShowCache()) {
            MLog.i(TAG, "show cache success...");
            if(mListener != null) {
                mListener.onAdCached(this, mCacheAd);
            }
        }else {
            mAdContainer = container;
            if (isRequestFinish) {
                // Claimed before calling the adapter. If a request is still pending, the call is
                // dropped, though the container above has already been replaced.
                isRequestFinish = false;
                mAdapter.loadSplashAd(context, adId, this, container);
            }
        }
    }

    private boolean isCanShowCache() {
        return mCacheAd != null && ((SohuBaseSplashAd) mCacheAd).isAdAvailable();
    }

    /**
     * 如果有可用的缓存广告，则在主线程中把它展示到容器里
     *
     * @param container
     * @return 是否有可展示的缓存广告
     */
    public boolean tryShowAd(final ViewGroup container) {
        try {
            if (mCacheAd != null && ((SohuBaseSplashAd) mCacheAd).isAdAvailable()) {
                // Views are changed on the main thread. From any other thread the show is posted,
                // and true is returned before the view is actually added.
                if (Looper.myLooper() == Looper.getMainLooper()) { // UI thread
                    MLog.i(TAG, "show splash cache ad in main thread");
                    showAd(container);
                } else { // other thread
                    MLog.i(TAG, "show splash cache ad in child thread");
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            showAd(container);
                        }
                    });
                }
                return true;
            }
        } catch (Exception e) {
            MLog.ex(e);
        }
        return false;
    }

    /**
     * Replaces everything in the container with the cached ad's view, then installs a listener
     * that forwards the ad's own events. mCacheAd is read when this runs, so a posted show uses
     * whichever ad is cached at that moment.
     */
    private void showAd(ViewGroup container) {
        if(MLog.DEBUG) {
            MLog.i(TAG, "show splash cache ad, container, attached:" + container.isAttachedToWindow() + ", alph:" + container.getAlpha() + ",visible:" + container.getVisibility());
        }
        container.removeAllViews();
        View adView = ((SohuBaseSplashAd) mCacheAd).getAdView();
        container.addView(adView);
        if(MLog.DEBUG) {
            if(adView != null) {
                MLog.i(TAG, "ad view , attached:" + adView.isAttachedToWindow() + ", alph:" + adView.getAlpha() + ",visible:" + adView.getVisibility());
            } else {
                MLog.i(TAG, "splash ad view is null");
            }
        }

        ((SohuBaseSplashAd) mCacheAd).setAdListener(new ISplashAd.ISplashAdListener() {
            @Override
            public void onAdPresent(ISplashAd ad) {
                if(mListener != null) {
                    mListener.onAdPresent(ad);
                }
            }

            @Override
            public void onAdClick(ISplashAd ad) {
                if(mListener != null) {
                    mListener.onAdClick(ad);
                }
            }

            @Override
            public void onAdDismissed(ISplashAd ad) {
                if(mListener != null) {
                    mListener.onAdDismissed(ad);
                }
            }
        });
    }

    /**
     * Every adapter callback ends the pending request. An ad that is not a SohuBaseSplashAd is
     * neither cached nor reported.
     */
    @Override
    public void onAdCached(ISplashAd ad) {
        isRequestFinish = true;

        if (ad instanceof SohuBaseSplashAd) {
            mCacheAd = ad;
            if(mListener != null) {
                mListener.onAdCached(this, ad);
            }
        }
    }

    @Override
    public void onAdFailed(ISplashAd ad) {
        isRequestFinish = true;

        if(mListener != null) {
            mListener.onAdFailed(ad);
        }
    }

    @Override
    public void onAdPresent(ISplashAd ad) {
        isRequestFinish = true;

        if(mListener != null) {
            mListener.onAdPresent(ad);
        }
    }

    @Override
    public void onAdClick(ISplashAd ad) {
        isRequestFinish = true;

        if(mListener != null) {
            mListener.onAdClick(ad);
        }
    }

    @Override
    public void onAdDismissed(ISplashAd ad) {
        isRequestFinish = true;

        if(mListener != null) {
            mListener.onAdDismissed(ad);
        }
    }

    /**
     * onAdCached also passes this loader, so the receiver can, for example, call tryShowAd on it.
     */
    public interface SplashAdLoaderListener {

        void onAdCached(SohuSplashAdLoader adLoader, ISplashAd ad);

        void onAdFailed(ISplashAd ad);

        void onAdPresent(ISplashAd ad);

        void onAdClick(ISplashAd ad);

        void onAdDismissed(ISplashAd ad);
    }


}

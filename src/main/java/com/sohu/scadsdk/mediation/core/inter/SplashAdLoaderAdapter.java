/*
 * Contract for a splash ad network adapter: loadSplashAd requests one ad for an AdId into a
 * container and reports caching, failure, display, click and dismissal through the listener.
 */
package com.sohu.scadsdk.mediation.core.inter;

import android.content.Context;
import android.view.ViewGroup;

import com.sohu.scadsdk.mconfig.bean.AdId;
import com.sohu.scadsdk.mediation.bean.ISplashAd;

public abstract class SplashAdLoaderAdapter {

    public interface SplashAdLoaderAdapterListener {

        void onAdCached(ISplashAd ad);

        void onAdFailed(ISplashAd ad);

        void onAdPresent(ISplashAd ad);

        void onAdClick(ISplashAd ad);

        void onAdDismissed(ISplashAd ad);
    }

    public abstract void loadSplashAd(Context context, AdId id, SplashAdLoaderAdapterListener listener, ViewGroup container);
}

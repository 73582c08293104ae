// Stand-in for the HX ad SDK (com.qq.e.o): the base of the splash ad delegates.
package com.qq.e.o.ads.v2.base;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.o.ads.v2.ads.splash.SplashADListener;
import com.qq.e.o.ads.v2.error.AdError;
import com.qq.e.o.data.model.AdInfo;

public abstract class BaseSplashADDelegate extends BaseADDelegate {
    protected ViewGroup mAdContainer;
    protected SplashADListener mADListener;

    protected BaseSplashADDelegate(AdInfo adInfo, Activity activity, ViewGroup adContainer,
                                   SplashADListener listener, int index) {
        super(activity);
        mAdContainer = adContainer;
        mADListener = listener;
    }

    @Override
    protected void handleAdReqError() {
        if (mADListener != null) {
            mADListener.onNoAD(new AdError(AdError.NO_AD, AdError.NO_AD_MESSAGE));
        }
    }
}

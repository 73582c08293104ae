// Stand-in for the HX ad SDK (com.qq.e.o): the base of the interstitial ad delegates.
package com.qq.e.o.ads.v2.base;

import android.app.Activity;

import com.qq.e.o.ads.v2.ads.interstitial.InterstitialADListener;
import com.qq.e.o.ads.v2.error.AdError;
import com.qq.e.o.data.model.AdInfo;

public abstract class BaseInterstitialADDelegate extends BaseADDelegate {
    protected InterstitialADListener mADListener;
    protected int mAdIndex;

    protected BaseInterstitialADDelegate(AdInfo adInfo, int sdkc, Activity activity,
                                         InterstitialADListener listener, int index) {
        super(activity);
        mADListener = listener;
        mAdIndex = index;
    }

    @Override
    protected void handleAdReqError() {
        if (mADListener != null) {
            mADListener.onFailed(mAdIndex, new AdError(AdError.NO_AD, AdError.NO_AD_MESSAGE));
        }
    }
}

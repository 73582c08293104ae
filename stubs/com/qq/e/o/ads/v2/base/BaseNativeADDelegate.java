// Stand-in for the HX ad SDK (com.qq.e.o): the base of the native ad delegates.
package com.qq.e.o.ads.v2.base;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.o.ads.v2.ads.nativ.NativeADListener;
import com.qq.e.o.ads.v2.error.AdError;
import com.qq.e.o.data.model.AdInfo;

public abstract class BaseNativeADDelegate extends BaseADDelegate {
    protected ViewGroup mAdContainer;
    protected NativeADListener mADListener;
    protected int mAdIndex;

    protected BaseNativeADDelegate(AdInfo adInfo, int adIndex, Activity activity, ViewGroup adContainer,
                                   NativeADListener listener, int loadAdFlag) {
        super(activity);
        mAdIndex = adIndex;
        mAdContainer = adContainer;
        mADListener = listener;
    }

    /** The ad's view was shown. */
    public abstract void onAdShow();

    @Override
    protected void handleAdReqError() {
        if (mADListener != null) {
            mADListener.onFailed(mAdIndex, new AdError(AdError.NO_AD, AdError.NO_AD_MESSAGE));
        }
    }
}

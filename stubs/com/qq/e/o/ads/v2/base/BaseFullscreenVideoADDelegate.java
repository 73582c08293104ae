// Stand-in for the HX ad SDK (com.qq.e.o): the base of the full-screen video ad delegates.
package com.qq.e.o.ads.v2.base;

import android.app.Activity;

import com.qq.e.o.ads.v2.ads.video.FullscreenVideoADListener;
import com.qq.e.o.ads.v2.error.AdError;
import com.qq.e.o.data.model.AdInfo;

public abstract class BaseFullscreenVideoADDelegate extends BaseADDelegate {
    protected FullscreenVideoADListener mADListener;
    protected int mAdIndex;

    protected BaseFullscreenVideoADDelegate(Activity activity, AdInfo adInfo, int sdkc, String orderId,
                                            FullscreenVideoADListener listener, int index) {
        super(activity);
        mOrderId = orderId;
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

// Stand-in for the HX ad SDK (com.qq.e.o): the base of the rewarded video ad delegates.
package com.qq.e.o.ads.v2.base;

import android.app.Activity;

import com.qq.e.o.ads.v2.ads.video.RewardVideoADListener;
import com.qq.e.o.ads.v2.error.AdError;
import com.qq.e.o.data.model.AdInfo;

public abstract class BaseRewardVideoADDelegate extends BaseADDelegate {
    protected RewardVideoADListener mADListener;
    protected int mAdIndex;

    protected BaseRewardVideoADDelegate(Activity activity, AdInfo adInfo, int adIndex, String orderId,
                                        RewardVideoADListener listener, int loadAdFlag) {
        super(activity);
        mAdIndex = adIndex;
        mOrderId = orderId;
        mADListener = listener;
    }

    @Override
    protected void handleAdReqError() {
        if (mADListener != null) {
            mADListener.onFailed(mAdIndex, new AdError(AdError.NO_AD, AdError.NO_AD_MESSAGE));
        }
    }
}

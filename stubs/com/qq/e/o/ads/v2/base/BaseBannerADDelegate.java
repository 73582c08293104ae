// Stand-in for the HX ad SDK (com.qq.e.o): the base of the banner delegates.
package com.qq.e.o.ads.v2.base;

import android.app.Activity;
import android.view.ViewGroup;

import com.qq.e.o.ads.v2.ads.banner.BannerADListener;
import com.qq.e.o.ads.v2.error.AdError;
import com.qq.e.o.data.model.AdInfo;

public abstract class BaseBannerADDelegate extends BaseADDelegate {
    protected ViewGroup mAdContainer;
    protected BannerADListener mADListener;
    protected int mAdIndex;

    protected BaseBannerADDelegate(AdInfo adInfo, int adr, Activity activity, ViewGroup adContainer,
                                   BannerADListener listener, int index) {
        super(activity);
        mAdContainer = adContainer;
        mADListener = listener;
        mAdIndex = index;
    }

    public abstract void loadAD();

    public abstract void showAD();

    @Override
    protected void handleAdReqError() {
        if (mADListener != null) {
            mADListener.onFailed(mAdIndex, new AdError(AdError.NO_AD, AdError.NO_AD_MESSAGE));
        }
    }
}

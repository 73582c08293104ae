/*
 * Adapts the Baidu splash SDK to the module's SplashADListener. The constructor checks the ad
 * config, reports a request and then, on the main thread, sets the app id and builds a SplashAd in
 * the container with this object as its listener. The SDK's callbacks are passed on to mADListener
 * and reported through adShow, adClick and adError, each with the fixed pair 2, 3 and the stored
 * order id.
 */
package com.qq.e.o.ads.v2.delegate.bd;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.baidu.mobads.AdSettings;
import com.baidu.mobads.AdView;
import com.baidu.mobads.SplashAd;
import com.baidu.mobads.SplashAdListener;
import com.qq.e.o.ads.v2.ads.splash.SplashADListener;
import com.qq.e.o.ads.v2.base.BaseSplashADDelegate;
import com.qq.e.o.ads.v2.error.AdError;
import com.qq.e.o.ads.v2.pi.ISplashAD;
import com.qq.e.o.data.model.AdInfo;
import com.qq.e.o.utils.ILog;
import com.qq.e.o.utils.RunUtil;

public class BDSplashADDelegate extends BaseSplashADDelegate
        implements SplashAdListener, ISplashAD {

    private SplashAd splashAd;
    private String mOrderId;

    public BDSplashADDelegate(AdInfo adInfo, int sdkc, String orderId,
                              Activity activity, ViewGroup adContainer,
                              SplashADListener adListener, int index) {
        super(adInfo, activity, adContainer, adListener, index);

        handleAdInfo(adInfo, sdkc, orderId);
    }

    private void handleAdInfo(AdInfo adInfo, int sdkc, String orderId) {
        // Only AdInfo with sdt 2 is handled here. Any other value ends in handleAdReqError, and no
        // SDK call is made.
        if (adInfo.getSdt() != 2) {
            handleAdReqError();
            return;
        }
        ILog.i("handleAdInfo BD splash AdInfo : " + adInfo.toString());

        handleAdParams(adInfo, sdkc, orderId);
    }

    private void handleAdParams(AdInfo adInfo, int sdkc, String orderId) {
        // sdkc must be 3. Otherwise the request fails before the order id is stored.
        if (sdkc != 3) {
            handleAdReqError();
            return;
        }

        mOrderId = orderId;
        final String appId = adInfo.getAi();
        final String posId = adInfo.getAdpi();

        // An empty app id or position id stops the request before adReq runs, so no request is
        // reported for it.
        if (TextUtils.isEmpty(appId)
                || TextUtils.isEmpty(posId)) {
            handleAdReqError();

            return;
        }

        adReq(mActivity.getApplicationContext(),
                2, 3, mOrderId);

        // The app id must be set before the SplashAd is built, so both steps stay in this one
        // Runnable in that order. The Runnable is posted to the main thread rather than run
        // inline.
        RunUtil.get().mainThread().execute(new Runnable() {
            @Override
            public void run() {
                AdSettings.a(true);
                AdView.setAppSid(mActivity, appId);

                loadSplashAd(posId);
            }
        });
    }

    private void loadSplashAd(String posId) {
        // Building the SplashAd starts the load. Its results come back through the
        // SplashAdListener methods below.
        splashAd = new SplashAd(mActivity, mAdContainer,
                this, posId, true);
    }

    @Override
    public void destroy() {
        // splashAd is still null if the config was rejected or the posted Runnable has not run
        // yet.
        if (splashAd != null) {
            splashAd.c();
        }
    }

    @Override
    public void onAdClick() {
        if (mADListener != null) {
            mADListener.onADClicked();
        }

        adClick(mActivity.getApplicationContext(),
                2, 3, mOrderId);
    }

    @Override
    public void onAdDismissed() {
        // Dismissal of the splash reaches the listener as onADTimeOver.
        if (mADListener != null) {
            mADListener.onADTimeOver();
        }
    }

    @Override
    public void onAdFailed(String message) {
        // The error report always carries the code "0". The listener gets an AdError with code 0
        // and the SDK's message.
        adError(mActivity.getApplicationContext(),
                2, 3, mOrderId, "0");

        if (mADListener != null) {
            mADListener.onNoAD(new AdError(
                    0, message));
        }
    }

    @Override
    public void onAdPresent() {
        if (mADListener != null) {
            mADListener.onADPresent();
        }

        adShow(mActivity.getApplicationContext(),
                2, 3, mOrderId);
    }

}

/*
 * Adapts the GDT unified interstitial, in its popup form, to InterstitialADListener. The
 * constructor checks the config, reports a request, replaces any earlier ad, builds a new one by
 * SDK version and calls loadAD. showAD and closeAD pass through to that ad. When no ad exists,
 * they and destroy report onFailed with code 200006 instead. Callbacks check isAdDestroy and
 * mActivity first, then report with the fixed pair 0, 2 and the stored order id.
 */
package com.qq.e.o.ads.v2.delegate.gdt;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.o.ads.v2.ads.interstitial.InterstitialADListener;
import com.qq.e.o.ads.v2.base.BaseInterstitialADDelegate;
import com.qq.e.o.ads.v2.error.AdError;
import com.qq.e.o.ads.v2.pi.IInterstitialAD;
import com.qq.e.o.data.model.AdInfo;
import com.qq.e.o.utils.ILog;

public class GDTInterstitialADDelegate extends BaseInterstitialADDelegate
        implements UnifiedInterstitialADListener, IInterstitialAD {

    private UnifiedInterstitialAD mInterstitialAD;
    private String mOrderId;

    public GDTInterstitialADDelegate(AdInfo adInfo, int sdt, int sdkc,
                                     String orderId, Activity activity,
                                     InterstitialADListener adListener, int index) {
        super(adInfo, sdkc, activity, adListener, index);

        handleAdInfo(adInfo, sdt, orderId);
    }

    private void handleAdInfo(AdInfo adInfo, int sdt, String orderId) {
        if (adInfo.getSdt() != 0) {
            handleAdReqError();
            return;
        }
        ILog.i("handleAdInfo GDT interstitial AdInfo : " + adInfo.toString());

        handleAdParams(adInfo, sdt, orderId);
    }

    private void handleAdParams(AdInfo adInfo, int sdt, String orderId) {
        if (isAdDestroy || mActivity == null) {
            return;
        }
        // The sdt argument must be 2 for an interstitial.
        if (sdt != 2) {
            handleAdReqError();
            return;
        }

        mOrderId = orderId;
        final String appId = adInfo.getAi();
        final String posId = adInfo.getAdpi();

        if (TextUtils.isEmpty(appId)
                || TextUtils.isEmpty(posId)) {
            handleAdReqError();

            return;
        }

        adReq(mActivity.getApplicationContext(),
                0, 2, mOrderId);

        // Closes and releases any earlier ad before the field is given a new one.
        if (mInterstitialAD != null) {
            mInterstitialAD.close();
            mInterstitialAD.destroy();
            mInterstitialAD = null;
        }

        // Newer SDK versions take the app id through a one-time global init
        if (Float.parseFloat(SDKStatus.getSDKVersion()) >= 4.21f) {
            GDTManager.init(mActivity, appId);
            mInterstitialAD = new UnifiedInterstitialAD(mActivity, posId, this);
        } else {
            mInterstitialAD = new UnifiedInterstitialAD(mActivity, appId, posId, this);
        }

        // The load result arrives through onADReceive or onNoAD. showAD is meant for after
        // receipt.
        mInterstitialAD.loadAD();
    }

    @Override
    public void showAD() {
        if (isAdDestroy) {
            return;
        }
        if (mActivity == null) {
            return;
        }

        if (mInterstitialAD != null
                && mActivity != null) {
            // The show runs in the context the ad was built with.
            mInterstitialAD.show();
        } else {
            // With no ad created, for example after a rejected config, the listener gets
            // onFailed(200006, "iad null.").
            if (mADListener != null) {
                mADListener.onFailed(mAdIndex,
                        new AdError(200006,
                                "iad null."));
            }
        }
    }

    @Override
    public void closeAD() {
        if (isAdDestroy) {
            return;
        }
        if (mActivity == null) {
            return;
        }

        // Closing with no ad gives the same 200006 failure as showAD.
        if (mInterstitialAD != null) {
            mInterstitialAD.close();
        } else {
            if (mADListener != null) {
                mADListener.onFailed(mAdIndex,
                        new AdError(200006,
                                "iad null."));
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();

        // After base cleanup the ad is released. If it was never created, destroying still sends
        // the 200006 failure to the listener.
        if (mInterstitialAD != null) {
            mInterstitialAD.destroy();
            mInterstitialAD = null;
        } else {
            if (mADListener != null) {
                mADListener.onFailed(mAdIndex,
                        new AdError(200006,
                                "iad null."));
            }
        }
    }

    @Override
    public void onADReceive() {
        if (isAdDestroy || mActivity == null) {
            return;
        }

        if (mADListener != null) {
            // onSuccess is called before onADReceive.
            mADListener.onSuccess(mAdIndex);

            mADListener.onADReceive();
        }
    }

    @Override
    public void onVideoCached() {

    }

    @Override
    public void onNoAD(com.qq.e.comm.util.AdError adError) {
        if (isAdDestroy || mActivity == null) {
            return;
        }

        adError(mActivity.getApplicationContext(),
                0, 2, mOrderId,
                adError.getErrorCode() + "");

        if (mADListener != null) {
            mADListener.onFailed(mAdIndex,
                    new AdError(adError.getErrorCode(),
                            adError.getErrorMsg()));
        }
    }

    @Override
    public void onADOpened() {

    }

    @Override
    public void onADExposure() {
        if (isAdDestroy || mActivity == null) {
            return;
        }

        if (mADListener != null) {
            // Exposure is both forwarded and reported as a show. onADOpened does nothing.
            mADListener.onADExposure();
        }

        adShow(mActivity.getApplicationContext(),
                0, 2, mOrderId);
    }

    @Override
    public void onADClicked() {
        if (isAdDestroy || mActivity == null) {
            return;
        }
        if (mADListener != null)
            mADListener.onADClicked();

        adClick(mActivity.getApplicationContext(),
                0, 2, mOrderId);
    }

    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADClosed() {
        if (isAdDestroy || mActivity == null) {
            return;
        }

        // No order-id report is sent on close. Only the listener is told.
        if (mADListener != null)
            mADListener.onADClosed();
    }

}

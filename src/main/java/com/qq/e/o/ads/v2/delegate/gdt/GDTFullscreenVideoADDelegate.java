/*
 * Adapts the GDT unified interstitial, in full-screen mode, to FullscreenVideoADListener. The
 * constructor checks that AdInfo's sdt is 0 and the sdt argument is 7, reports a request, replaces
 * any earlier ad, builds a new one by SDK version, turns off muted autoplay and calls
 * loadFullScreenAD. onADReceive attaches the media listener and signals load and success, and
 * showAD then shows the ad in the given activity. Reports use the fixed pair 0, 7 and the base
 * class's order id, and isCloseNotified makes onADClosed reach the listener only once.
 */
package com.qq.e.o.ads.v2.delegate.gdt;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.util.AdError;
import com.qq.e.o.ads.v2.ads.video.FullscreenVideoADListener;
import com.qq.e.o.ads.v2.base.BaseFullscreenVideoADDelegate;
import com.qq.e.o.ads.v2.pi.IFullscreenVideoAD;
import com.qq.e.o.data.model.AdInfo;
import com.qq.e.o.utils.ILog;

public class GDTFullscreenVideoADDelegate extends BaseFullscreenVideoADDelegate
        implements UnifiedInterstitialADListener, UnifiedInterstitialMediaListener, IFullscreenVideoAD {

    private UnifiedInterstitialAD unifiedInterstitialAD;

    /**
     * Set by whichever of onADClosed or onVideoComplete notifies first. It is never reset, so each
     * delegate sends at most one close.
     */
    private boolean isCloseNotified;

    public GDTFullscreenVideoADDelegate(AdInfo adInfo, int sdt, int sdkc,
                                        String orderId, Activity activity, FullscreenVideoADListener adListener, int index) {
        super(activity, adInfo, sdkc, orderId, adListener, index);

        handleAdInfo(adInfo, sdt);
    }

    private void handleAdInfo(AdInfo adInfo, int sdt) {
        if (adInfo.getSdt() != 0) {
            handleAdReqError();
            return;
        }
        ILog.i("handleAdInfo GDT fullscreen video AdInfo : " + adInfo.toString());

        handleAdParams(adInfo, sdt);
    }

    private void handleAdParams(AdInfo adInfo, int sdt) {
        if (isAdDestroy || mActivity == null) {
            return;
        }

        // The sdt argument, not AdInfo's sdt, is checked here. The value 7 is also used in every
        // later report.
        if (sdt != 7) {
            handleAdReqError();
            return;
        }

        final String appId = adInfo.getAi();
        final String posId = adInfo.getAdpi();

        if (TextUtils.isEmpty(appId)
                || TextUtils.isEmpty(posId)) {
            handleAdReqError();
            return;
        }

        // mOrderId is not declared in this class. It comes from the base class, which receives
        // orderId in the constructor.
        adReq(mActivity.getApplicationContext(),
                0, sdt, mOrderId);

        // Closes and releases any earlier ad before the field is given a new one.
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.close();
            unifiedInterstitialAD.destroy();
            unifiedInterstitialAD = null;
        }

        // Newer SDK versions take the app id through a one-time global init
        if (Float.parseFloat(SDKStatus.getSDKVersion()) >= 4.21f) {
            GDTManager.init(mActivity, appId);
            unifiedInterstitialAD = new UnifiedInterstitialAD(mActivity, posId, this);
        } else {
            unifiedInterstitialAD = new UnifiedInterstitialAD(mActivity, appId, posId, this);
        }

        // setAutoPlayMuted(false) lets the video play with sound.
        VideoOption option = new VideoOption.Builder()
                .setAutoPlayMuted(false).build();

        unifiedInterstitialAD.setVideoOption(option);

        // The load result arrives through onADReceive or onNoAD.
        unifiedInterstitialAD.loadFullScreenAD();
    }

    @Override
    public void loadAD() {

    }

    /**
     * Always false. This delegate does not track whether the ad was shown.
     */
    @Override
    public boolean hasShown() {
        return false;
    }

    @Override
    public long getExpireTimestamp() {
        // Always 0. No expiry time is given.
        return 0;
    }

    @Override
    public void preloadAD() {

    }

    @Override
    public void showAD(Activity activity) {
        if (isAdDestroy || mActivity == null) {
            return;
        }

        // Shows in the activity passed in, not in mActivity. A null activity, or no ad, means
        // nothing happens.
        if (unifiedInterstitialAD != null && activity != null) {
            unifiedInterstitialAD.showFullScreenAD(activity);
        }
    }

    @Override
    public void destroy() {
        // Base cleanup runs first. The ad is then released and set to null.
        super.destroy();

        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.destroy();
            unifiedInterstitialAD = null;
        }
    }

    /**
     * 广告被点击的回调
     */
    @Override
    public void onADClicked() {
        if (isAdDestroy || mActivity == null) {
            return;
        }
        if (mADListener != null)
            mADListener.onADClicked();

        adClick(mActivity.getApplicationContext(),
                0, 7, mOrderId);
    }

    /**
     * 广告离开应用的回调
     */
    @Override
    public void onADLeftApplication() {

    }

    @Override
    public void onADOpened() {
        if (isAdDestroy || mActivity == null) {
            return;
        }

        // Opening maps to onADShow and is reported as a show. Exposure, below, only reaches the
        // listener.
        if (mADListener != null)
            mADListener.onADShow();

        adShow(mActivity.getApplicationContext(),
                0, 7, mOrderId);
    }

    @Override
    public void onADExposure() {
        if (isAdDestroy || mActivity == null) {
            return;
        }

        if (mADListener != null)
            mADListener.onADExpose();
    }

    @Override
    public void onADReceive() {
        if (isAdDestroy || mActivity == null) {
            return;
        }

        // The media listener is attached only after receipt, so video callbacks such as
        // onVideoComplete depend on the ad having loaded.
        if (unifiedInterstitialAD != null) {
            unifiedInterstitialAD.setMediaListener(this);
        }

        if (mADListener != null) {
            // onADLoad is called before onSuccess.
            mADListener.onADLoad();

            mADListener.onSuccess(mAdIndex);
        }
    }

    @Override
    public void onVideoCached() {
        if (isAdDestroy || mActivity == null) {
            return;
        }

        if (mADListener != null)
            mADListener.onVideoCached();

        // The cache report is sent even when there is no listener.
        adVideoCached(mActivity.getApplicationContext(),
                0, 7, mOrderId);
    }

    @Override
    public void onADClosed() {
        if (isAdDestroy || mActivity == null) {
            return;
        }
        // Skipped if onVideoComplete has already sent the close.
        if (mADListener != null && !isCloseNotified) {
            isCloseNotified = true;
            mADListener.onADClosed();
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        if (isAdDestroy || mActivity == null) {
            return;
        }

        adError(mActivity.getApplicationContext(),
                0, 7, mOrderId,
                adError.getErrorCode() + "");

        if (mADListener != null) {
            mADListener.onFailed(mAdIndex,
                    new com.qq.e.o.ads.v2.error.AdError(
                            adError.getErrorCode(), adError.getErrorMsg()));
        }
    }


    @Override
    public void onVideoInit() {

    }

    @Override
    public void onVideoLoading() {

    }

    @Override
    public void onVideoReady(long l) {

    }

    @Override
    public void onVideoStart() {

    }

    @Override
    public void onVideoPause() {

    }

    @Override
    public void onVideoComplete() {
        if (isAdDestroy || mActivity == null) {
            return;
        }

        if (mADListener != null) {
            mADListener.onVideoComplete();

            // onADClosed may be sent here or from the SDK's onADClosed callback; listeners
            // receive it only once.
            if (!isCloseNotified) {
                isCloseNotified = true;
                mADListener.onADClosed();
            }
        }
        // The completion report is sent even when mADListener is null.
        adVideoComplete(mActivity.getApplicationContext(),
                0, 7, mOrderId);
    }

    @Override
    public void onVideoError(AdError adError) {
        if (isAdDestroy || mActivity == null) {
            return;
        }

        // A playback error is handled like onNoAD: it is reported with the SDK code, and the
        // listener gets onFailed.
        adError(mActivity.getApplicationContext(),
                0, 7, mOrderId,
                adError.getErrorCode() + "");

        if (mADListener != null) {
            mADListener.onFailed(mAdIndex,
                    new com.qq.e.o.ads.v2.error.AdError(
                            adError.getErrorCode(), adError.getErrorMsg()));
        }
    }

    @Override
    public void onVideoPageOpen() {

    }

    @Override
    public void onVideoPageClose() {

    }
}

/*
 * Adapts the GDT unified banner to BannerADListener. The constructor stores the configured height,
 * checks the config, reports a request, builds a UnifiedBannerView (which constructor is chosen by
 * SDK version) and starts loading at once. showAD later puts the view into the container, sized
 * from the screen width. Every SDK callback first checks isAdDestroy and mActivity, then forwards
 * to the listener and reports with the fixed pair 0, 1 and the stored order id.
 */
package com.qq.e.o.ads.v2.delegate.gdt;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.util.AdError;
import com.qq.e.o.ads.v2.ads.banner.BannerADListener;
import com.qq.e.o.ads.v2.base.BaseBannerADDelegate;
import com.qq.e.o.data.model.AdInfo;
import com.qq.e.o.utils.DisplayUtil;
import com.qq.e.o.utils.ILog;

public class GDTBannerADDelegate extends BaseBannerADDelegate
        implements UnifiedBannerADListener {

    private UnifiedBannerView bannerView;
    private String mOrderId;
    /**
     * Configured banner height, scaled by display density in getBannerLayoutParams. A value of 0
     * or less leaves the default height in use.
     */
    private int mAdHeight;

    public GDTBannerADDelegate(AdInfo adInfo, int adc, int adr,
                               int adHeight, String orderId, Activity activity,
                               ViewGroup adContainer, BannerADListener adListener, int index) {
        super(adInfo, adr, activity, adContainer, adListener, index);

        mAdHeight = adHeight;

        handleAdInfo(adInfo, adc, orderId);
    }

    /**
     * Width is the full screen width, and the default height is width / 6.4, rounded. Example:
     * width 1080 gives round(168.75) = 169. With mAdHeight 50 at density 3 the scaled height is
     * 150, which is at most 169, so 150 is used. With mAdHeight 60 the scaled height is 180, so
     * the height stays 169.
     */
    private RelativeLayout.LayoutParams getBannerLayoutParams() {
        int dpWidth = DisplayUtil.getScreenWidth(mActivity);
        int dpHeight = Math.round(dpWidth / 6.4f);
        int adHeight = Math.round(mAdHeight * DisplayUtil.getDisplayDensity(mActivity));

        // Use the configured height only if it is positive and not taller than the 6.4:1 default
        if (dpHeight >= adHeight && adHeight > 0) {
            dpHeight = adHeight;
        }

        return new RelativeLayout.LayoutParams(dpWidth, dpHeight);
    }

    private void handleAdInfo(AdInfo adInfo, int adc, String orderId) {
        if (adInfo.getSdt() != 0) {
            handleAdReqError();
            return;
        }
        ILog.i("handleAdInfo GDT banner AdInfo : " + adInfo.toString());

        handleAdParams(adInfo, adc, orderId);
    }

    private void handleAdParams(AdInfo adInfo, int adc, String orderId) {
        // A destroyed delegate or a missing activity stops setup silently, without reporting an
        // error.
        if (isAdDestroy || mActivity == null) {
            return;
        }
        // adc must be 1 for a banner. Any other value is a request error.
        if (adc != 1) {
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
                0, 1, mOrderId);

        // Newer SDK versions take the app id through a one-time global init
        if (Float.parseFloat(SDKStatus.getSDKVersion()) >= 4.21f) {
            GDTManager.init(mActivity, appId);
            bannerView = new UnifiedBannerView(mActivity, posId, this);
        } else {
            bannerView = new UnifiedBannerView(mActivity, appId, posId, this);
        }

        // Loading starts here, from the constructor. The result arrives through onADReceive or
        // onNoAD.
        bannerView.loadAD();
    }

    /**
     * Left empty because handleAdParams has already started the load.
     */
    @Override
    public void loadAD() {

    }

    @Override
    public void showAD() {
        if (isAdDestroy || mActivity == null) {
            return;
        }

        if (mAdContainer != null) {
            // Clears the container first, so the banner is its only child.
            mAdContainer.removeAllViews();

            mAdContainer.addView(bannerView, getBannerLayoutParams());
        }
    }

    @Override
    public void destroy() {
        // Base cleanup runs first. Then the banner is detached from the container and destroyed.
        super.destroy();

        if (bannerView != null) {
            mAdContainer.removeView(bannerView);
            bannerView.destroy();
        }
    }

    /**
     * 广告曝光的回调
     */
    @Override
    public void onADExposure() {
        if (isAdDestroy || mActivity == null) {
            return;
        }
        // Exposure is only reported here. The listener already got onADPresent when the ad was
        // received.
        adShow(mActivity.getApplicationContext(),
                0, 1, mOrderId);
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
                0, 1, mOrderId);
    }

    /**
     * 广告离开应用的回调
     */
    @Override
    public void onADLeftApplication() {

    }

    /**
     * 广告打开浮层的回调
     */
    @Override
    public void onADOpenOverlay() {

    }

    /**
     * 广告关闭浮层的回调
     */
    @Override
    public void onADCloseOverlay() {

    }

    @Override
    public void onADClosed() {
        if (isAdDestroy || mActivity == null) {
            return;
        }
        if (mAdContainer != null) {
            // Closing removes the banner and destroys it. bannerView is set to null, so a later
            // destroy() skips it.
            mAdContainer.removeAllViews();
        }

        if (bannerView != null) {
            bannerView.destroy();
            bannerView = null;
        }

        if (mADListener != null)
            mADListener.onADClosed();
    }

    @Override
    public void onADReceive() {
        if (isAdDestroy || mActivity == null) {
            return;
        }

        if (mADListener != null) {
            // onSuccess and onADPresent both fire on receipt, before showAD has added the view.
            mADListener.onSuccess(mAdIndex);
            mADListener.onADPresent();
        }
    }

    /**
     * 数据拉取失败的回调
     */
    @Override
    public void onNoAD(AdError adError) {
        if (isAdDestroy || mActivity == null) {
            return;
        }
        ILog.e("onNoAD code=" + adError.getErrorCode() + " msg=" + adError.getErrorMsg());

        // The SDK error code is reported as a string. The listener receives the same code and
        // message wrapped in the module's AdError.
        adError(mActivity.getApplicationContext(),
                0, 1, mOrderId,
                adError.getErrorCode() + "");

        if (mADListener != null) {
            mADListener.onFailed(mAdIndex,
                    new com.qq.e.o.ads.v2.error.AdError(
                            adError.getErrorCode(), adError.getErrorMsg()));
        }
    }
}

/*
 * Wraps the GDT native express ad SDK as a native ad delegate. The constructor checks the AdInfo,
 * reports a request and starts loading at once, so preloadAD and loadAD have nothing to do. When
 * the SDK delivers ads, the first view is rendered into a private FrameLayout wrapper. That
 * wrapper is handed to the listener, and showAD later moves it into the host container. SDK
 * callbacks become listener calls plus request, show, click and error reports tagged with the
 * order id, and each callback is dropped once isAdDestroy is set or the activity is null.
 */
package com.qq.e.o.ads.v2.delegate.gdt;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.util.AdError;
import com.qq.e.o.ads.v2.ads.nativ.NativeADListener;
import com.qq.e.o.ads.v2.base.BaseNativeADDelegate;
import com.qq.e.o.ads.v2.pi.INativeAD;
import com.qq.e.o.data.model.AdInfo;
import com.qq.e.o.utils.DisplayUtil;
import com.qq.e.o.utils.ILog;

import java.util.List;

public class GDTNativeADDelegate extends BaseNativeADDelegate implements NativeExpressAD.NativeExpressADListener, INativeAD {
    private NativeExpressAD nativeExpressAD;
    /**
     * The SDK view currently in use; a later load replaces it after destroying the old one.
     */
    private NativeExpressADView nativeExpressADView;
    /**
     * The wrapper the rendered ad sits in; getAdView returns it and showAD attaches it to
     * mAdContainer, so it must exist before onADLoaded runs.
     */
    private FrameLayout adContainer;
    /**
     * Requested ad width in dp; 0 or less means the full screen width.
     */
    private int mAdWidth;
    private String mOrderId;
    /**
     * When true, onADExposure also reports the ad as presented.
     */
    private boolean mAutoRender;

    public GDTNativeADDelegate(AdInfo adInfo, int sdkId, int adIndex, int adWidth, int adSubType, String orderId, Activity activity, ViewGroup adContainer, NativeADListener listener, boolean autoRender, int loadAdFlag) {
        super(adInfo, adIndex, activity, adContainer, listener, loadAdFlag);
        this.mAdWidth = adWidth;
        this.mAutoRender = autoRender;
        handleAdInfo(adInfo, sdkId, orderId);
    }

    /**
     * Keeps the requested width unless it is missing or wider than the screen. With a 1080 px
     * screen, a width that converts to 900 px is kept, while one that converts to 1200 px, or to 0
     * or less, falls back to 1080 px; the result is converted back to dp with automatic height.
     */
    private ADSize getMyADSize() {
        int sWidth = DisplayUtil.getScreenWidth(mActivity);
        int adwPx = DisplayUtil.dp2px(mActivity, mAdWidth);
        int finalWidth = (sWidth < adwPx || adwPx <= 0) ? sWidth : adwPx;
        return new ADSize(DisplayUtil.px2dp(mActivity, finalWidth), ADSize.AUTO_HEIGHT);
    }

    private void handleAdInfo(AdInfo adInfo, int sdkId, String orderId) {
        // A non-zero sdt is rejected before any other check and ends the request as an error.
        if (adInfo.getSdt() != 0) {
            handleAdReqError();
            return;
        }
        ILog.i("handleAdInfo GDT native AdInfo : " + adInfo.toString());
        handleAdParams(adInfo, sdkId, orderId);
    }

    private void handleAdParams(AdInfo adInfo, int sdkId, String orderId) {
        if (isAdDestroy || mActivity == null) {
            return;
        }
        // Only sdk id 4 is handled here; any other id is reported as a request error.
        if (sdkId != 4) {
            handleAdReqError();
        } else {
            // Stored so that every later report in this class carries the same order id.
            mOrderId = orderId;
            String appId = adInfo.getAi();
            String posId = adInfo.getAdpi();
            // Both ids are required; a missing one ends the attempt as a request error without
            // creating any SDK object.
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
                handleAdReqError();
                return;
            }
            adReq(mActivity.getApplicationContext(), 0, 4, mOrderId);
            // The wrapper is created before loading so onADLoaded always has a view to add the ad
            // into.
            initAdContainerView(mActivity);
            // SDK versions 4.21 and later are initialised through GDTManager with the app id, and
            // the ad object gets only the position id; older versions take both ids in the
            // constructor.
            if (Float.parseFloat(SDKStatus.getSDKVersion()) >= 4.21f) {
                GDTManager.init(mActivity, appId);
                nativeExpressAD = new NativeExpressAD(mActivity, getMyADSize(), posId, this);
            } else {
                nativeExpressAD = new NativeExpressAD(mActivity, getMyADSize(), appId, posId, this);
            }
            nativeExpressAD.setVideoPlayPolicy(1);
            // Asks the SDK for one ad; the answer comes back through onADLoaded or onNoAD.
            nativeExpressAD.loadAD(1);
        }
    }

    private void initAdContainerView(Activity activity) {
        adContainer = new FrameLayout(activity);
    }

    @Override
    public void showAD() {
        if (isAdDestroy || mActivity == null) {
            return;
        }
        // Replaces whatever the host holds with the wrapper. If this runs before the load
        // finishes, the wrapper is still empty and fills in when onADLoaded adds the ad.
        if (null != mAdContainer) {
            mAdContainer.removeAllViews();
            mAdContainer.addView(adContainer);
        }
    }

    @Override
    public void preloadAD() {

    }

    @Override
    public void loadAD() {

    }

    @Override
    public void destroy() {
        // The SDK view is destroyed before the reference is cleared, and both the wrapper and the
        // host container are emptied so no ad view stays attached.
        super.destroy();
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
            nativeExpressADView = null;
        }
        if (nativeExpressAD != null) {
            nativeExpressAD = null;
        }
        if (null != adContainer) {
            adContainer.removeAllViews();
        }
        if (null != mAdContainer) {
            mAdContainer.removeAllViews();
        }
    }

    /**
     * Tells the listener about the close first, then tears everything down through destroy.
     */
    private View.OnClickListener mSkipViewOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mADListener != null) {
                mADListener.onADClosed();
            }
            destroy();
        }
    };

    @Override
    public View getAdView() {
        return adContainer;
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        if (isAdDestroy || mActivity == null) {
            return;
        }
        ILog.e("onADLoaded size=" + list.size());
        // Destroying the previous view first means a repeated load keeps only one live SDK view.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        // Only the first delivered ad is used; any others in the list are ignored.
        nativeExpressADView = list.get(0);
        nativeExpressADView.render();
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer.addView(nativeExpressADView);
        }
        if (mADListener != null) {
            // The listener receives the wrapper rather than the SDK view, the same object
            // getAdView returns.
            mADListener.onSuccess(mAdIndex, adContainer);
        }
        // pattern type 2 is a video ad
        if (nativeExpressADView.getBoundData().getAdPatternType() == 2) {
            nativeExpressADView.setMediaListener(new NativeExpressMediaListener() {
                @Override
                public void onVideoInit(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onVideoLoading(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {

                }

                @Override
                public void onVideoStart(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onVideoPause(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onVideoComplete(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onVideoCached(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {

                }

                @Override
                public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {

                }

                @Override
                public void onVideoPageClose(NativeExpressADView nativeExpressADView) {

                }
            });
        }
    }

    /**
     * Render failures are only logged; the listener is not told.
     */
    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        ILog.e("gdt native ad delegate onRenderFail");
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        ILog.e("gdt native ad delegate onRenderSuccess");
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        if (isAdDestroy || mActivity == null) {
            return;
        }
        // With auto render off, exposure is not reported here, and presentation goes through
        // onAdShow instead.
        if (mAutoRender) {
            if (mADListener != null) {
                mADListener.onADPresent();
            }
            adShow(mActivity.getApplicationContext(), 0, 4, mOrderId);
        }
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        if (isAdDestroy || mActivity == null) {
            return;
        }
        if (mADListener != null) {
            mADListener.onADClicked();
        }
        // The click report is sent even when no listener is set.
        adClick(mActivity.getApplicationContext(), 0, 4, mOrderId);
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        if (isAdDestroy || mActivity == null) {
            return;
        }
        if (mADListener != null) {
            mADListener.onADClosed();
        }
    }

    @Override
    public void onNoAD(AdError adError) {
        if (isAdDestroy || mActivity == null) {
            return;
        }
        ILog.e("onNoAD code=" + adError.getErrorCode() + " msg=" + adError.getErrorMsg());
        // The SDK error code is reported as a string alongside the order id.
        adError(mActivity.getApplicationContext(), 0, 4, mOrderId, adError.getErrorCode() + "");
        if (mADListener != null) {
            // The SDK error is converted to the layer's own AdError with the same code and
            // message.
            mADListener.onFailed(mAdIndex, new com.qq.e.o.ads.v2.error.AdError(adError.getErrorCode(), adError.getErrorMsg()));
        }
    }

    @Override
    public void onAdShow() {
        // Unlike onADExposure, this reports presentation whatever mAutoRender is.
        if (isAdDestroy || mActivity == null) {
            return;
        }
        if (mADListener != null) {
            mADListener.onADPresent();
        }
        adShow(mActivity.getApplicationContext(), 0, 4, mOrderId);
    }


}

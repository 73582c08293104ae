/*
 * Adapts the GDT reward video SDK to the reward video delegate. The constructor checks the AdInfo
 * and, for sdk id 5 with non-empty app and position ids, reports a request and starts loading
 * right away. Playback starts separately through showAD. Each SDK callback is forwarded to the
 * listener, and cache, show, reward, click, completion and error are also reported with mOrderId.
 * Callbacks that arrive once isAdDestroy is set or without an activity are ignored.
 */
package com.qq.e.o.ads.v2.delegate.gdt;

import android.app.Activity;
import android.os.SystemClock;
import android.text.TextUtils;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.util.AdError;
import com.qq.e.o.ads.v2.base.BaseRewardVideoADDelegate;
import com.qq.e.o.ads.v2.pi.IRewardVideoAD;
import com.qq.e.o.data.model.AdInfo;
import com.qq.e.o.utils.ILog;

public class GDTRewardVideoADDelegate extends BaseRewardVideoADDelegate implements RewardVideoADListener, IRewardVideoAD {
    private RewardVideoAD rewardVideoAD;

    public GDTRewardVideoADDelegate(AdInfo adInfo, int sdkId, int adIndex, String orderId, Activity activity, com.qq.e.o.ads.v2.ads.video.RewardVideoADListener listener, int loadAdFlag) {
        super(activity, adInfo, adIndex, orderId, listener, loadAdFlag);
        // Loading starts from the constructor, which is why preloadAD and loadAD are empty.
        handleAdInfo(adInfo, sdkId);
    }

    private void handleAdInfo(AdInfo adInfo, int sdkId) {
        // A non-zero sdt ends the request as an error before the sdk id is looked at.
        if (adInfo.getSdt() != 0) {
            handleAdReqError();
            return;
        }
        ILog.i("handleAdInfo GDT reward video AdInfo : " + adInfo.toString());
        handleAdParams(adInfo, sdkId);
    }

    private void handleAdParams(AdInfo adInfo, int sdkId) {
        if (isAdDestroy || mActivity == null) {
            return;
        }
        // Only sdk id 5 is handled; any other id is reported as a request error.
        if (sdkId != 5) {
            handleAdReqError();
        } else {
            String appId = adInfo.getAi();
            String posId = adInfo.getAdpi();
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId)) {
                handleAdReqError();
                return;
            }
            // The request is reported before the SDK object is built, so it is recorded even if no
            // ad comes back.
            adReq(mActivity.getApplicationContext(), 0, 5, mOrderId);
            // SDK versions 4.21 and later get the app id through GDTManager and pass only the
            // position id; older versions take both ids in the constructor.
            if (Float.parseFloat(SDKStatus.getSDKVersion()) >= 4.21f) {
                GDTManager.init(mActivity, appId);
                rewardVideoAD = new RewardVideoAD(mActivity, posId, this);
            } else {
                rewardVideoAD = new RewardVideoAD(mActivity, appId, posId, this);
            }
            // The result arrives through onADLoad or onError.
            rewardVideoAD.loadAD();
        }
    }

    @Override
    public boolean hasShown() {
        // Before an ad object exists, or after destroy, this reports false.
        if (rewardVideoAD != null) {
            return rewardVideoAD.hasShown();
        }
        return false;
    }

    @Override
    public void showAD(Activity activity) {
        if (isAdDestroy || mActivity == null) {
            return;
        }
        // Does nothing if loading never started or destroy already ran; the activity passed in is
        // the one the video plays over.
        if (rewardVideoAD != null) {
            rewardVideoAD.showAD(activity);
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
        super.destroy();
        // Only the reference is dropped; the SDK object itself is not told to release anything.
        if (rewardVideoAD != null) {
            rewardVideoAD = null;
        }
    }

    @Override
    public long getExpireTimestamp() {
        if (rewardVideoAD != null) {
            return rewardVideoAD.getExpireTimestamp();
        }
        // Without an ad object, the expiry is 30 × 60 × 1000 = 1,800,000 ms, thirty minutes ahead
        // on the elapsed-realtime clock.
        return SystemClock.elapsedRealtime() + 30 * 60 * 1000;
    }

    @Override
    public void onADLoad() {
        if (isAdDestroy || mActivity == null) {
            return;
        }
        if (mADListener != null) {
            // A load is reported to the listener twice: as a load, then as a success for this
            // delegate's index.
            mADListener.onADLoad();
            mADListener.onSuccess(mAdIndex);
        }
    }

    @Override
    public void onVideoCached() {
        if (isAdDestroy || mActivity == null) {
            return;
        }
        if (mADListener != null) {
            mADListener.onVideoCached();
        }
        // The cache report is sent even when no listener is set.
        adVideoCached(mActivity.getApplicationContext(), 0, 5, mOrderId);
    }

    @Override
    public void onADShow() {
        if (isAdDestroy || mActivity == null) {
            return;
        }
        if (mADListener != null) {
            mADListener.onADShow();
        }
        adShow(mActivity.getApplicationContext(), 0, 5, mOrderId);
    }

    @Override
    public void onADExpose() {
        if (isAdDestroy || mActivity == null) {
            return;
        }
        // Exposure goes to the listener only; no report is sent.
        if (mADListener != null) {
            mADListener.onADExpose();
        }
    }

    @Override
    public void onReward() {
        if (isAdDestroy || mActivity == null) {
            return;
        }
        if (mADListener != null) {
            mADListener.onReward();
            // The reward report is sent only when a listener is set, unlike the cache, show, click
            // and completion reports.
            adVideoReward(mActivity.getApplicationContext(), 0, 5, mOrderId);
        }
    }

    @Override
    public void onADClick() {
        if (isAdDestroy || mActivity == null) {
            return;
        }
        if (mADListener != null) {
            mADListener.onADClicked();
        }
        adClick(mActivity.getApplicationContext(), 0, 5, mOrderId);
    }

    @Override
    public void onVideoComplete() {
        if (isAdDestroy || mActivity == null) {
            return;
        }
        if (mADListener != null) {
            mADListener.onVideoComplete();
        }
        adVideoComplete(mActivity.getApplicationContext(), 0, 5, mOrderId);
    }

    @Override
    public void onADClose() {
        if (isAdDestroy || mActivity == null) {
            return;
        }
        // Closing is passed to the listener without a report.
        if (mADListener != null) {
            mADListener.onADClosed();
        }
    }

    @Override
    public void onError(AdError adError) {
        if (isAdDestroy || mActivity == null) {
            return;
        }
        // The SDK error code is reported as a string, then wrapped in the layer's AdError with the
        // same code and message.
        adError(mActivity.getApplicationContext(), 0, 5, mOrderId, adError.getErrorCode() + "");
        if (mADListener != null) {
            mADListener.onFailed(mAdIndex, new com.qq.e.o.ads.v2.error.AdError(adError.getErrorCode(), adError.getErrorMsg()));
        }
    }
}

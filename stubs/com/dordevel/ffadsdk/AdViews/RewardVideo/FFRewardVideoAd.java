// Stand-in for the ffadsdk ad SDK (com.dordevel.ffadsdk): a rewarded video ad. Its load answers
// "no ad" through the listener, on the main thread.
package com.dordevel.ffadsdk.AdViews.RewardVideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class FFRewardVideoAd {
    /** The error type of the "no ad" answer. */
    public static final int NO_AD = -1;

    public FFRewardVideoAd(Activity activity) {
    }

    public void loadAd(Activity activity, String appId, String adId, FFRewardVideoRequest request,
                       final FFRewardVideoListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(NO_AD, "no ad: the ad SDK is not part of this build");
            }
        });
    }

    /** With no ad loaded there is nothing to show. */
    public void showAd(Activity activity) {
    }
}

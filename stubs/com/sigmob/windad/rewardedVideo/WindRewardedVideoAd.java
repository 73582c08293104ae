// Stand-in for the Sigmob ad SDK (com.sigmob.windad): the rewarded video ads. A load answers
// "no ad" through the listener, on the main thread; no ad is ever ready, and a show answers that
// it cannot play.
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.sigmob.windad.WindAdError;

public class WindRewardedVideoAd {
    private static final WindRewardedVideoAd INSTANCE = new WindRewardedVideoAd();

    private volatile WindRewardedVideoAdListener listener;

    private WindRewardedVideoAd() {
    }

    public static WindRewardedVideoAd sharedInstance() {
        return INSTANCE;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(Activity activity, final WindRewardAdRequest request) {
        final WindRewardedVideoAdListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onVideoAdLoadError(WindAdError.NO_AD, request.getPlacementId());
            }
        });
    }

    public boolean isReady(String placementId) {
        return false;
    }

    public void show(Activity activity, final WindRewardAdRequest request) {
        final WindRewardedVideoAdListener target = listener;
        if (target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onVideoAdPlayError(WindAdError.NO_AD, request.getPlacementId());
            }
        });
    }
}

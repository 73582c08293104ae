// Stand-in for the HX ad SDK (com.qq.e.o): a rewarded video ad. Its preload answers "no ad"
// through the listener, on the main thread; with no ad there is nothing to show.
package com.qq.e.o.ads.v2.ads.video;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.o.ads.v2.error.AdError;

import java.util.Map;

public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Activity activity, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public void setRewardParams(Map<String, String> params) {
    }

    public void preloadAD() {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailed(0, new AdError(AdError.NO_AD, AdError.NO_AD_MESSAGE));
            }
        });
    }

    public boolean isPreloaded() {
        return false;
    }

    public void showAD(Activity activity) {
    }
}

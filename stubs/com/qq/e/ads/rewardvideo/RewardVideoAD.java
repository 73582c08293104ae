// Stand-in for the GDT ad SDK (com.qq.e): a rewarded video ad. Its load answers "no ad" through
// the listener, on the main thread; with no ad there is nothing to show.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private final RewardVideoADListener listener;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        this.listener = listener;
    }

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        this(context, posId, listener);
    }

    public void loadAD() {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new AdError(AdError.NO_AD, AdError.NO_AD_MESSAGE));
            }
        });
    }

    public boolean hasShown() {
        return false;
    }

    public void showAD(Activity activity) {
    }

    /** No ad was loaded, so there is none to expire: 0. */
    public long getExpireTimestamp() {
        return 0;
    }
}

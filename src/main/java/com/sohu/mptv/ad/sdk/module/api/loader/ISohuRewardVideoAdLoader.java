/*
 * Contract for a reward video ad, with methods to prepare it, check isLoaded, show it in an
 * Activity with a named listener, and destroy it.
 */
package com.sohu.mptv.ad.sdk.module.api.loader;

import android.app.Activity;

public interface ISohuRewardVideoAdLoader {
    void destroy();

    void prepareRewardVideoAd();

    void setRewardVideoAdActivity(Activity activity);

    void showRewardVideoAd(Activity activity, final RewardVideoAdListener listener, final String name);

    boolean isLoaded();

    interface RewardVideoAdListener {

        void onShow();

        void onClose();

        /**
         * type distinguishes kinds of completion; its values are not defined here.
         */
        void onVideoPlayedComplete(int type);

        void onVideoPlayedError();
    }
}

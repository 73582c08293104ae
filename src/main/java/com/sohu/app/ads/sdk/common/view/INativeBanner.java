/*
 * Adds playback to the flow banner: progress, duration, media URL, start, end, error, pause,
 * resume and reset events. Clicks are tagged BUTTON or OTHER, and a callback is set through
 * setCallback.
 */
package com.sohu.app.ads.sdk.common.view;

import com.sohu.mptv.ad.sdk.module.util.UnConfusion;

public interface INativeBanner extends IVideoFlowBanner {

    enum Clickable {
        BUTTON, OTHER
    }

    interface INativeBannerCallback extends UnConfusion {
        /**
         * 点击事件
         */
        void onClick();
    }

    int getSdkProgress();

    int getDuration();

    String getDurationFmt();

    String getToastTips();

    String getMediaUrl();

    void updateProgress(int progress);

    void onStart();

    void onEnd();

    void onError();

    void onPause();

    void onResume();

    void onClick(Clickable clickable);

    void reset();
}

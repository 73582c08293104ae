/*
 * Controls a bottom slide ad: take a show-status listener, show or hide the ad with animation,
 * then destroy it.
 */
package com.sohu.app.ads.sdk.iterface;

public interface IBottomSlideAdLoader {
    String adType = "bottomSlideAd";

    interface BottomSlideShowListener {
        void onBottomSlideShow(int showStatus);
    }

    void setBottomSlidShowListener(BottomSlideShowListener bottomSlideShowListener);

    void showAdWithAnimation();

    void hideAdWithAnimation();

    void destroy();
}

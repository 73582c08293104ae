// Stand-in for the Baidu ad SDK (com.baidu.mobads): the events of a splash ad.
package com.baidu.mobads;

public interface SplashAdListener {
    void onAdPresent();

    void onAdDismissed();

    void onAdFailed(String message);

    void onAdClick();
}

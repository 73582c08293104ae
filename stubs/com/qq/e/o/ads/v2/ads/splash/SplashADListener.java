// Stand-in for the HX ad SDK (com.qq.e.o): the events of a splash ad.
package com.qq.e.o.ads.v2.ads.splash;

import com.qq.e.o.ads.v2.error.AdError;

public interface SplashADListener {
    void onNoAD(AdError error);

    void onADPresent();

    void onADClicked();

    void onADSkip();

    void onADTimeOver();
}

// Stand-in for the HX ad SDK (com.qq.e.o): the events of an interstitial ad.
package com.qq.e.o.ads.v2.ads.interstitial;

import com.qq.e.o.ads.v2.error.AdError;

public interface InterstitialADListener {
    void onSuccess(int index);

    void onFailed(int index, AdError error);

    void onADReceive();

    void onADExposure();

    void onADClicked();

    void onADClosed();
}

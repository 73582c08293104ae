// Stand-in for the HX ad SDK (com.qq.e.o): what an interstitial ad delegate offers.
package com.qq.e.o.ads.v2.pi;

public interface IInterstitialAD {
    void showAD();

    void closeAD();

    void destroy();
}

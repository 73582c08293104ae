// Stand-in for the HX ad SDK (com.qq.e.o): what a full-screen video ad delegate offers.
package com.qq.e.o.ads.v2.pi;

import android.app.Activity;

public interface IFullscreenVideoAD {
    void loadAD();

    void preloadAD();

    boolean hasShown();

    long getExpireTimestamp();

    void showAD(Activity activity);

    void destroy();
}

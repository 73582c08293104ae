// Stand-in for the HX ad SDK (com.qq.e.o): what a native ad delegate offers.
package com.qq.e.o.ads.v2.pi;

import android.view.View;

public interface INativeAD {
    void loadAD();

    void preloadAD();

    void showAD();

    View getAdView();

    void destroy();
}

// Stand-in for the HX ad SDK (com.qq.e.o): the events of a banner.
package com.qq.e.o.ads.v2.ads.banner;

import com.qq.e.o.ads.v2.error.AdError;

public interface BannerADListener {
    void onSuccess(int index);

    void onFailed(int index, AdError error);

    void onADPresent();

    void onADClicked();

    void onADClosed();
}

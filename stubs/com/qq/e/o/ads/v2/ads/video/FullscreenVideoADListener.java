// Stand-in for the HX ad SDK (com.qq.e.o): the events of a full-screen video ad.
package com.qq.e.o.ads.v2.ads.video;

import com.qq.e.o.ads.v2.error.AdError;

public interface FullscreenVideoADListener {
    void onSuccess(int index);

    void onFailed(int index, AdError error);

    void onADLoad();

    void onVideoCached();

    void onADShow();

    void onADExpose();

    void onADClicked();

    void onVideoComplete();

    void onADClosed();
}

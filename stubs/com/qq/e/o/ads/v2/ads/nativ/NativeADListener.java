// Stand-in for the HX ad SDK (com.qq.e.o): the events of a native ad; onSuccess hands over its
// view.
package com.qq.e.o.ads.v2.ads.nativ;

import android.view.View;

import com.qq.e.o.ads.v2.error.AdError;

public interface NativeADListener {
    void onSuccess(int index, View adView);

    void onFailed(int index, AdError error);

    void onADPresent();

    void onADClicked();

    void onADClosed();
}

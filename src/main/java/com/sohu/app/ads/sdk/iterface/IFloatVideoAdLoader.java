/*
 * Float video ad loader: requests an ad with string parameters, shows it in a container with a
 * callback, then destroys it.
 */
package com.sohu.app.ads.sdk.iterface;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.HashMap;

public interface IFloatVideoAdLoader {
    void requestFloatVideoAd(HashMap<String, String> hashMap);

    void showFloatVideoAd(ViewGroup viewGroup, Activity activity, IFloatVideoAdCallback iFloatVideoAdCallback);

    void destroyAd();
}

// Stand-in for the Sigmob ad SDK (com.sigmob.windad), which no registry serves: its start sets
// nothing up, as the stand-in serves no ads.
package com.sigmob.windad;

import android.content.Context;

public class WindAds {
    private static final WindAds INSTANCE = new WindAds();

    private WindAds() {
    }

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    /** Answers false: the SDK is not there to start. */
    public boolean startWithOptions(Context context, WindAdOptions options) {
        return false;
    }
}

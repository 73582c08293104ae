// Stand-in for the ffadsdk ad SDK (com.dordevel.ffadsdk): the same countdown under the package
// the interstitial view imports.
package com.dordevel.ffadsdk.Common.util;

import android.content.Context;

public abstract class CountdownTimer extends com.dordevel.ffadsdk.Common.utils.CountdownTimer {
    public CountdownTimer(Context context, long millisInFuture, long intervalMillis) {
        super(context, millisInFuture, intervalMillis);
    }

    @Override
    public CountdownTimer start() {
        super.start();
        return this;
    }
}

// Stand-in for the ffadsdk ad SDK (com.dordevel.ffadsdk): the tick of the interstitial's
// waterfall, in milliseconds, the same as the banner's.
package com.dordevel.ffadsdk.Common.constant;

public final class AdConstants {
    public static final int TIMER_INTERVAL = com.dordevel.ffadsdk.Common.config.AdConstants.TICK_INTERVAL;

    private AdConstants() {
    }
}

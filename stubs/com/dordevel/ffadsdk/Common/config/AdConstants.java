// Stand-in for the ffadsdk ad SDK (com.dordevel.ffadsdk): the tick of the banner's waterfall, in
// milliseconds (the banner's own comment gives 500).
package com.dordevel.ffadsdk.Common.config;

public final class AdConstants {
    public static final int TICK_INTERVAL = 500;

    private AdConstants() {
    }
}

// Stand-in for the Baidu ad SDK (com.baidu.mobads): global ad settings; the stand-in serves no
// ads and keeps none.
package com.baidu.mobads;

public class AdSettings {
    private AdSettings() {
    }

    /** Whether the SDK may use https. */
    public static void a(boolean https) {
    }
}

// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which no registry serves: hands out the
// load manager whose loads answer "no ad".
package com.kwad.sdk.api;

public final class KsAdSDK {
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    private KsAdSDK() {
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}

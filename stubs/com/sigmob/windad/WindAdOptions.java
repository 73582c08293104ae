// Stand-in for the Sigmob ad SDK (com.sigmob.windad): the start settings; the stand-in keeps none.
package com.sigmob.windad;

public class WindAdOptions {
    public WindAdOptions(String appId, String appKey, boolean usePersonalized) {
    }
}

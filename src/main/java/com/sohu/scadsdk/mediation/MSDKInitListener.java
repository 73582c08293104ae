package com.sohu.scadsdk.mediation;

import java.util.Map;

/**
 * Called once the mediation config is updated, with the init_ctr switches by ad type.
 */
public interface MSDKInitListener {
    void onInitOver(Map<String, Boolean> initMap);
}

package com.sohu.scadsdk.tracking;

import java.util.Map;

/**
 * Lets the caller rewrite parameters of a cached url before it is sent again.
 */
public interface TrackingCacheCallBack {
    Map<String, String> onPrepareCache(String url, boolean isThird);
}

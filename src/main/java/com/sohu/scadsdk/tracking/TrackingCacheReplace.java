package com.sohu.scadsdk.tracking;

import java.util.Map;

/**
 * Like TrackingCacheCallBack, and also supplies the headers for the resent request.
 */
public interface TrackingCacheReplace {
    Map<String, String> onPrepareCache(String url, boolean isThird);

    Map<String, String> getHeaders(String url, boolean isThird);
}

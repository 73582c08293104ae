package com.sohu.scadsdk.tracking;

import java.util.Map;

public interface TrackingCallBack {

    void onSuccess();

    /**
     * The returned pairs replace the same parameters of the url before it is cached; null keeps
     * the url as it is.
     */
    Map<String, String> onFailed(String reportUrl, boolean isRetry, TrackingError error);
}

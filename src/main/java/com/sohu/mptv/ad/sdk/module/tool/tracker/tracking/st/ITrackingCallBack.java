/*
 * Callback for a report's result: onSuccess receives the response text, and onFailed carries no
 * detail.
 */
package com.sohu.mptv.ad.sdk.module.tool.tracker.tracking.st;

public interface ITrackingCallBack {
    /**
     * 上报成功的回调
     * @param response
     */
    void onSuccess(String response);

    /**
     *上报失败的回调
     */
    void onFailed();
}

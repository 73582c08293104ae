/*
 * Receives a request's final outcome: failure, success from one DSP, or timeout.
 */
package com.sohu.mptv.ad.sdk.module.control.dispatcher;

public interface INetRequest {

    /**
     * 所有广告都返回失败了
     */
    void notifyFailure();

    void notifySuccess(DspName dspName);

    void notifyTimeout();
}

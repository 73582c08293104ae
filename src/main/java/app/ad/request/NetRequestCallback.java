/*
 * Receives a request's outcome: the chosen DSP, a failure, or a timeout.
 */
package app.ad.request;

import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;

public interface NetRequestCallback {
    void notifySuccess(DspName dspName);

    void notifyFailure();

    void notifyTimeout();
}

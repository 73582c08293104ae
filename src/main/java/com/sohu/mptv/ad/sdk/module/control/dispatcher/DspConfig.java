/*
 * Tracks one DSP within a request: its name and its state, which RequestConfig sets to PENDING and
 * then RUNNING and AdRequestHandler moves to SUCCESS or FAILURE.
 */
package com.sohu.mptv.ad.sdk.module.control.dispatcher;

public class DspConfig {

    /**
     * 广告平台
     */
    public DspName dsp;
    /**
     * 状态
     */
    public State state;

    public boolean isFailure() {
        return state == State.FAILURE;
    }

    public boolean isRunning() {
        return state == State.RUNNING;
    }

    public boolean isSuccess() {
        return state == State.SUCCESS;
    }

    @Override
    public String toString() {
        return "DspConfig{" +
                "dsp=" + dsp +
                ", state=" + state +
                '}';
    }
}

/*
 * Tracks one DSP's state within a request; the three predicates compare against a single State
 * value, so at most one holds, and none holds while PENDING.
 */
package app.ad.request;

import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;
import com.sohu.mptv.ad.sdk.module.control.dispatcher.State;

/**
 * 请求配置
 */
public class DspConfig {
    public DspName dsp;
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

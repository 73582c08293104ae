/*
 * Callback contract through which an ad request reports how it ended: success names the DSP that
 * answered, while timeout and failure carry no data.
 */
package com.sohu.app.ads.sdk.common.dispatcher;

import com.sohu.mptv.ad.sdk.module.control.dispatcher.DspName;

import com.sohu.mptv.ad.sdk.module.util.UnConfusion;

public interface INetRequest extends UnConfusion {
    /*请求成功处理*/
    void notifySuccess(DspName dspName);

    /*请求超时处理*/
    void notifyTimeout();

    /*请求失败处理*/
    void notifyFailure();
}

package com.sohu.snssharesdk;

/**
 * ShareSdk 的分享结果, 取值同 SnsShareListener
 */
public interface ShareCallback {

    void onResult(int code);
}

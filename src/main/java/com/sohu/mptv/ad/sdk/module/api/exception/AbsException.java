/*
 * Abstract base for the SDK's checked exceptions; every constructor puts TAG at the start of the
 * message, so all subclasses share one recognizable prefix.
 */
package com.sohu.mptv.ad.sdk.module.api.exception;

/**
 * 内部异常基类
 */
public abstract class AbsException extends Exception {

    public static final String TAG = "<SohuSDKException> ";

    public AbsException() {
        super(TAG);
    }

    public AbsException(String detailMessage) {
        super(TAG + detailMessage);
    }

    public AbsException(String detailMessage, Throwable throwable) {
        super(TAG + detailMessage, throwable);
    }

    /**
     * Keeps e as the cause, but the message is only TAG and does not include e's own message.
     */
    public AbsException(Exception e) {
        super(TAG, e);
    }
}

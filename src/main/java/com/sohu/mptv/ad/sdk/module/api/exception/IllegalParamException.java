/*
 * Checked exception naming the rejected parameter; for paramName "slot" the message becomes
 * "<SohuSDKException> Param slot is illegal".
 */
package com.sohu.mptv.ad.sdk.module.api.exception;

/**
 * 传入参数异常
 */
public class IllegalParamException extends AbsException {
    /**
     * 参数异常
     * @param paramName 传入参数名
     */
    public IllegalParamException(String paramName) {
        super("Param " + paramName + " is illegal");
    }
}

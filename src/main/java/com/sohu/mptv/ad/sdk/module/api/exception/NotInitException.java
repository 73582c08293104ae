package com.sohu.mptv.ad.sdk.module.api.exception;

/**
 * SDK尚未初始化异常
 */
public class NotInitException extends AbsException {
}

/*
 * Unchecked exception holding only a message string, with no cause attached.
 */
package com.sohu.commonLib.router.exception;

/**
 * 初始化异常
 */
public class InitException extends RuntimeException {
    public InitException(String msg) {
        super(msg);
    }
}

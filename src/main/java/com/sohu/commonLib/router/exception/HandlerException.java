/*
 * Unchecked exception that carries only a message, so callers need not declare it.
 */
package com.sohu.commonLib.router.exception;

public class HandlerException extends RuntimeException {
    public HandlerException(String msg) {
        super(msg);
    }
}

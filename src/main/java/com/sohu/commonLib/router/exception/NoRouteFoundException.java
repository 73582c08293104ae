/*
 * Unchecked exception built from a message alone, needing no throws clause.
 */
package com.sohu.commonLib.router.exception;

/**
 * 无路由异常
 */
public class NoRouteFoundException extends RuntimeException {
    public NoRouteFoundException(String msg) {
        super(msg);
    }
}

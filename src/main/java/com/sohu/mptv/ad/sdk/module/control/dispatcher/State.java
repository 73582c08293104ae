/*
 * Five status values, ordered from PENDING through FAILURE, with no behavior of their own.
 */
package com.sohu.mptv.ad.sdk.module.control.dispatcher;

public enum State {
    PENDING, RUNNING, TIMEOUT, SUCCESS, FAILURE
}

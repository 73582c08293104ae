/*
 * HTTP log verbosity; HttpLogInterceptor skips logging entirely on NONE, and other levels reach
 * NetLogPrinter through the builder.
 */
package com.sohu.commonLib.net.log;

public enum  LogLevel {
    NONE,
    BASIC,
    HEADERS,
    BODY;
}

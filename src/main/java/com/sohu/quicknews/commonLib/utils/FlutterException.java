/*
 * Exception type that carries a Flutter-reported message into crash reports.
 */
package com.sohu.quicknews.commonLib.utils;

class FlutterException extends Exception {
    public FlutterException(String detailMessage) {
        super(detailMessage);
    }
}

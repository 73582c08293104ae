/*
 * Checked exception whose message is a fixed prefix, optionally followed directly by the given
 * text.
 */
package com.sohu.passport.exception;

public class ParamsException extends Exception {

    public ParamsException() {
        super("Request params error.");
    }

    public ParamsException(String message) {
        super("Request params error." + message);
    }
}

/*
 * Checked exception whose message always starts with the fixed gid error text.
 */
package com.sohu.passport.exception;

public class GidException extends Exception {

    public GidException() {
        super("Get gid error.");
    }

    public GidException(String message) {
        super("Get gid error. " + message);
    }
}

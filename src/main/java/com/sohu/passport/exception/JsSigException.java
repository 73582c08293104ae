/*
 * Checked exception with a fixed message prefix. String or Throwable text is appended directly
 * after it, and a Throwable is also chained as the cause.
 */
package com.sohu.passport.exception;

public class JsSigException extends Exception {

    public JsSigException() {
        super("Js sig code run error.");
    }

    public JsSigException(String message) {
        super("Js sig code run error." + message);
    }

    public JsSigException(Throwable cause) {
        super("Js sig code run error." + cause, cause);
    }
}

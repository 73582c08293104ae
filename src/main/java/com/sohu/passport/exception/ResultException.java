/*
 * Checked exception whose message is a fixed response-format prefix, with optional text appended
 * directly.
 */
package com.sohu.passport.exception;

public class ResultException extends Exception {



    public ResultException() {
        super("Http response format error.");
    }

    public ResultException(String suffix) {
        super("Http response format error." + suffix);
    }
}

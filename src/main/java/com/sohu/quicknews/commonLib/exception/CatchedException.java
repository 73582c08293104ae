package com.sohu.quicknews.commonLib.exception;

/**
 * A wrapped exception catched instead of real ones
 */
public class CatchedException extends Exception {


    /**
     * Constructs a new {@code Exception} with the current stack trace, the
     * specified detail message and the specified cause.
     *
     * @param detailMessage the detail message for this exception.
     * @param throwable     the cause of this exception.
     */
    public CatchedException(String detailMessage, Throwable throwable) {
        // Carries the filter report as its message and keeps the original throwable as its cause.
        super(detailMessage, throwable);
    }

}

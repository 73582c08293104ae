/*
 * Checked exception that carries a numeric code alongside its message. The login classes pass it
 * to DetailCallback.onError, and callers read the code through getCode.
 */
package com.sohu.passport.exception;

public class ResultDetailException extends Exception {

    public static int CODE_EXCEPTION = -401;

    public static int NOT_SUPPORT_OP = -402;

    public static int SERVER_EXCEPTION = -403;

    public static int JSON_EXCEPTION = -404;

    public static int JS_SIGN_EXCEPTION = -405;

    public static int USER_CANCEL = -406;

    /**
     * Constructors that take no code keep this default of -401. The login SDK classes also store
     * raw service result codes here instead of the constants above.
     */
    public int mCode = CODE_EXCEPTION;

    public ResultDetailException(int code) {
        mCode = code;
    }


    public int getCode() {
        return mCode;
    }

    public ResultDetailException(String message) {
        super(message);
    }

    public ResultDetailException(int code, String message) {
        super(message);
        mCode = code;
    }

    public ResultDetailException(int code, Throwable cause) {
        super(cause);
        mCode = code;
    }

    public ResultDetailException(Throwable cause) {
        super(cause);
    }
}

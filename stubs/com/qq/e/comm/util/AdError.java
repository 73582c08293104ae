// Stand-in for the GDT ad SDK (com.qq.e): the error a load answers with.
package com.qq.e.comm.util;

public class AdError {
    /** The answer of every load of the stand-in: there is no ad. */
    public static final int NO_AD = -1;
    public static final String NO_AD_MESSAGE = "no ad: the ad SDK is not part of this build";

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}

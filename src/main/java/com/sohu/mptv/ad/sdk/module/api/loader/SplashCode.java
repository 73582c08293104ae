/*
 * Negative error codes the splash loader passes to onError together with a message.
 */
package com.sohu.mptv.ad.sdk.module.api.loader;

public interface SplashCode {
    int SPLASH_CODE_EMPTY = -200;
    int UNKNOWN_ERROR = -201;
    int REQUEST_EXECTION = -202;
}

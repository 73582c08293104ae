/*
 * Passes OkHttp logging-interceptor lines to LogUtil under the HttpLog tag, splitting each message
 * into chunks of at most MAX_LOG_LENGTH characters.
 */
package com.sohu.commonLib.net;

import com.sohu.commonLib.utils.LogUtil;

import okhttp3.logging.HttpLoggingInterceptor;

public class HttpLogger implements HttpLoggingInterceptor.Logger {

    private static final String TAG = "HttpLog";
    private static final int MAX_LOG_LENGTH = 2000;

    @Override
    public void log(String message) {
        // Example: a 4500-character message logs [0,2000), [2000,4000) and [4000,4500); an empty
        // message logs nothing.
        for (int i = 0; i < message.length(); ) {
            int nextStep = i + MAX_LOG_LENGTH ;
            if(nextStep<message.length()){
                LogUtil.info(TAG, message.substring(i, nextStep));
            }else {
                LogUtil.info(TAG, message.substring(i));
            }
            i = nextStep;
        }
    }
}

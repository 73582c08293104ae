/*
 * Receives push status updates and push errors, each as an integer code with text.
 */
package com.sohu.quicknews.pushModel.callback;

public interface PushCallback {

    void onPushStatus(int status, String message);

    void onPushError(int code, String errorMsg);
}

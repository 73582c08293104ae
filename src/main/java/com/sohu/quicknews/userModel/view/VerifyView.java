/*
 * LoginView extension for a code step with a countdown, a peek height and toasts.
 */
package com.sohu.quicknews.userModel.view;

public interface VerifyView extends LoginView {
    void showCountdown(int channelId, String mobile, final int type);

    void applyPeekHeight();

    void showToast(String message);
}

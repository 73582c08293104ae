/*
 * Ends a LoginView's progress and shows an error. showErrorWithDefault falls back to defaultMsg
 * when msg is null and shows a fixed text when there is no network. showErrorMessage sends msg to
 * both showMessage and showUserName.
 */
package com.sohu.quicknews.userModel.util;

import com.sohu.commonLib.utils.NetworkUtils;
import com.sohu.quicknews.userModel.view.LoginView;

public class ErrorHandler {

    public static void showErrorWithDefault(LoginView view, String msg, String defaultMsg) {
        view.hideProgress();
        if (msg == null) {
            msg = defaultMsg;
        }
        if (NetworkUtils.isNetworkAvailable()) {
            view.showMessage(msg);
        } else {
            view.showMessage("无网络");
        }
    }

    public static void showErrorMessage(LoginView view, String msg) {
        view.hideProgress();
        view.showMessage(msg);
        view.showUserName(msg);
    }
}

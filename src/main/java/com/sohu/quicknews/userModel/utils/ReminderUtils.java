/*
 * Reports request failures to a BaseUserView. Both methods hide the progress indicator first, then
 * show a prompt.
 */
package com.sohu.quicknews.userModel.utils;

import com.sohu.commonLib.utils.NetUtil;
import com.sohu.quicknews.userModel.iView.BaseUserView;

/**
 * desc   : 提示类。根据请求操作来提示或者重新跳转登陆
 */

public class ReminderUtils {


    /**
     * 错误提示
     */
    public static void onNetFailed(BaseUserView baseView, String message, String defaultMessage) {
        baseView.hideProgress();

        // Only null falls back to defaultMessage. An empty string is shown as it is.
        if (message == null) {
            message = defaultMessage;
        }

        // When NetUtil.checkNet() is false, a fixed no-network text is shown in place of the
        // message.
        if (NetUtil.checkNet()) {
            baseView.showPrompt(message);
        } else {
            baseView.showPrompt("无网络");
        }
    }

    /**
     * 弹用户会话过期,重新登录
     */
    public static void onUserTokenOverdue(BaseUserView baseView, String message) {
        baseView.hideProgress();
        // The prompt is shown before the view's onTokenOverdue callback runs, and both get the
        // same message.
        baseView.showPrompt(message);
        baseView.onTokenOverdue(message);
    }
}

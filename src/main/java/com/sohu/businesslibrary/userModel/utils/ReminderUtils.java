/*
 * Helpers that clear a BaseUserView's progress indicator and then show a prompt, either for a
 * generic error or for an expired token.
 */
package com.sohu.businesslibrary.userModel.utils;

import com.sohu.businesslibrary.userModel.iView.BaseUserView;
import com.sohu.commonLib.utils.NetUtil;

public class ReminderUtils {
    /**
     * 显示错误提示
     */
    public static void showErrorPrompt(BaseUserView iView, String msg, String defMsg) {
        iView.hideProgress();
        // A null msg falls back to defMsg. An empty msg is kept as it is.
        if (null == msg) {
            msg = defMsg;
        }
        if (NetUtil.a()) {
            iView.showPrompt(msg);
        } else {
            iView.showPrompt("无网络");
        }
    }

    /**
     * 处理 Token 过期
     */
    public static void handleTokenOverdue(BaseUserView iView, String msg) {
        iView.hideProgress();
        iView.showPrompt(msg);
        // The prompt is shown before onTokenOverdue is called, so the view receives the same
        // message twice.
        iView.onTokenOverdue(msg);
    }
}

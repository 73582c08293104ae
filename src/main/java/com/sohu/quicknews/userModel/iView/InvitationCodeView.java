/*
 * Reports the outcome of binding an invite code: the Reward on success, the error code and message
 * on failure, and token expiry.
 */
package com.sohu.quicknews.userModel.iView;

import com.sohu.commonLib.base.mvp.BaseView;
import com.sohu.quicknews.userModel.bean.Reward;

public interface InvitationCodeView extends BaseView {
    /**
     * 绑定邀请码成功
     */
    void bindInviteCodeSuccess(Reward reward);
    /**
     * 绑定失败
     */
    void bindInviteCodeFail(int errorCode, String errorMessage);

    /**
     * token过期重新登录
     */
    void onTokenOverdue(String errorMessage);
}

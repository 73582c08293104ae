package com.sohu.businesslibrary.userModel.iView;

import com.sohu.businesslibrary.userModel.bean.Reward;
import com.sohu.commonLib.base.mvp.BaseView;

/**
 * 邀请码View
 */
public interface InvitationCodeView extends BaseView {

    /**
     * 绑定邀请码成功
     * @param reward 完成任务的奖励
     */
    void bindInviteCodeSuccess(Reward reward);

    /**
     * 绑定邀请码失败
     *
     * @param errorCode 失败码
     * @param errorMsg  提示
     */
    void bindInviteCodeFail(int errorCode, String errorMsg);



    /**
     * 登陆过期
     *
     * @param type 过期类型
     */
    void onTokenOverdue(String type);
}

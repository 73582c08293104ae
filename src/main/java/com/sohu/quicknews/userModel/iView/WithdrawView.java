/*
 * Callbacks that WithDrawPresenter drives for the withdrawal screen. They cover the amount lists
 * per channel, the cash balance, and the outcome of a withdrawal or bank-card lookup. They also
 * open the binding and verification pages a failed withdrawal can lead to, and include
 * WithdrawContinue, which the presenter calls when a bus event reports that one of those flows has
 * ended.
 */
package com.sohu.quicknews.userModel.iView;

import com.sohu.commonLib.base.mvp.BaseView;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.bean.WithdrawAmountBean;
import com.sohu.quicknews.userModel.bean.BindBankcardBean;

import java.util.List;

public interface WithdrawView extends BaseView {


    /**
     * 显示Toast
     */
    void showToast(String msg);

    /**
     * 设置微信提现金额列表
     */
    void setWechatAmountList(List<WithdrawAmountBean.Detail> wechatAmountList);


    /**
     * Receives the bank-card list from the same WithdrawAmountBean that fills the WeChat list.
     */
    void setBankCardAmountList(List<WithdrawAmountBean.Detail> bankCardAmountList);


    /**
     * Receives the whole UserEntity from the user-info request, not just a cash figure.
     */
    void showUserCash(UserEntity cash);

    /**
     * Called when loading the amount lists fails.
     */
    void showErrorPage();

    /**
     * 提现成功
     */
    void withdrawSuccess();

    /**
     * 提现失败
     *
     * @param msg
     */
    void withdrawFail(String msg);

    /**
     * 获取银行卡信息失败
     *
     * @param msg
     */
    void getBankCardInfoFail(String msg);


    /**
     * Opened when a withdrawal fails with error code 101104.
     */
    void gotoWeChatBinding();

    /**
     * 跳转到手机号绑定页
     */
    void gotoPhoneBinding();

    /**
     * 跳转到绑定身份证页
     */
    void gotoIdentifyBinding();

    /**
     * 跳转到银行卡认证页
     */
    void gotoBankCardBinding();

    /**
     * 跳转银行卡认证确认页
     *
     * @param bean 认证信息
     */
    void gotoBankCardConfirm(BindBankcardBean bean);

    /**
     * 跳转用户认证页
     */
    void gotoUserVerify();

    /**
     * 从绑定页或认证成功页返回，需重新请求接口
     */
    void WithdrawContinue();
}

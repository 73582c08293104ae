/*
 * View contract for the withdrawal screen. A presenter fills it with separate WeChat and bank-card
 * amount lists of WithdrawAmountBean.Detail items and with the user's cash data, or shows an error
 * page when loading fails. Before a withdrawal, it can send the user to WeChat, bank-card, phone
 * or identity binding, or to user verification. It can also open a bank-card confirmation that
 * carries the bound card's data. Failures arrive as string codes through getBankCardInfoFail and
 * withdrawFail, alongside toasts, a continue prompt and a success callback.
 */
package com.sohu.businesslibrary.userModel.iView;

import com.sohu.businesslibrary.commonLib.bean.WithdrawAmountBean;
import com.sohu.businesslibrary.userModel.bean.BindBankcardBean;
import com.sohu.commonLib.base.mvp.BaseView;
import com.sohu.commonLib.bean.UserEntity;

import java.util.List;

public interface WithdrawView extends BaseView {


    /**
     * 显示微信的金额相关列表
     */
    void setWechatAmountList(List<WithdrawAmountBean.Detail> wechatItemList);

    /**
     * 显示银行卡的金额相关列表
     */
    void setBankCardAmountList(List<WithdrawAmountBean.Detail> bankInfoList);

    /** 显示现金活动数据*/
    void showUserCash(UserEntity userentity);

    /**
     * 利润中心界面，当网络连接错误时，显示错误页面。
     */
    void showErrorPage();

    /**
     * 弹出添加微信的弹出框
     */
    void gotoWeChatBinding();

    /**
     * 弹出微信的选择支付方式
     * @param bankcardBean 银行卡绑定信息
     */
    void gotoBankCardConfirm(BindBankcardBean bankcardBean);

    /**
     * 弹出添加银行卡的弹出框
     */
    void gotoBankCardBinding();

    /**
     * 跳转到用户绑定手机页面
     */
    void gotoPhoneBinding();

    /**
     * 跳转到用户身份绑定页面
     */
    void gotoIdentifyBinding();

    /**
     * 展示Toast
     *
     * @param msg 消息内容
     */
    void showToast(String msg);

    /**
     * 获取银行卡信息失败
     */
    void getBankCardInfoFail(String code);

    /**
     * 跳转到用户验证界面
     */
    void gotoUserVerify();

    /**
     * 弹出查看提现
     */
    void WithdrawContinue();

    /**
     * 提现成功
     */
    void withdrawSuccess();

    /**
     * 提现失败
     */
    void withdrawFail(String code);
}

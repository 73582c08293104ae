/*
 * Callbacks that WithdrawPresenter drives for a withdrawal screen, covering the account, amount
 * details, bank-card binding state, loading, toasts and withdrawal outcomes.
 */
package com.sohu.quicknews.userModel.view;

import com.sohu.commonLib.bean.AccountEntity;
import com.sohu.commonLib.bean.WithdrawAmountBean;
import com.sohu.quicknews.commonLib.mvp.view.BaseView;
import com.sohu.quicknews.userModel.bean.BindBankcardBean;

import java.util.List;

public interface WithdrawView extends BaseView {

    void showAccount(AccountEntity accountEntity);

    /**
     * WithdrawPresenter calls this when a withdrawal submission succeeds.
     */
    void showLoading();


    void showToast(String message);


    /**
     * Receives the server error text for codes 101101 and 101102, or an empty string for error
     * codes WithdrawPresenter does not list.
     */
    void showWechatAccount(String account);




    void hideLoading();

    void showNoBankcard();

    void showWithdrawSuccess();

    void showBindCardPrompt();

    // 显示提现失败的界面
    void showWithdrawFailed();


    void showWechatDetails(List<WithdrawAmountBean.Detail> details);

    /**
     * Receives the error text when loading the bound card fails.
     */
    void showBankcardAccount(String errorMessage);

    void showBankcardDetails(List<WithdrawAmountBean.Detail> details);

    void showBindBankcard(BindBankcardBean response);
}

/*
 * Presenter for the withdrawal screen: it loads the amount options for the WeChat and bank-card
 * channels, the user's cash balance and the bound bank-card status, and it submits withdrawal
 * requests. Requests go through WithdrawInteractor, except the balance lookup, which calls
 * UserModelNetManager's API directly and sets its own io and main-thread schedulers. A failed
 * withdrawal with a known error code sends the user to the matching binding or verification page.
 * Bus events posted when those flows end call WithdrawContinue so the view can retry. Most
 * subscriptions are registered with the base presenter's controller.
 */
package com.sohu.quicknews.userModel.iPersenter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.bean.WithdrawAmountBean;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.bean.request.WithdrawRequest;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriberX;
import com.sohu.quicknews.userModel.bean.BindBankcardBean;
import com.sohu.quicknews.userModel.iInteractor.WithdrawInteractor;
import com.sohu.quicknews.userModel.iView.WithdrawView;
import com.sohu.quicknews.userModel.net.UserModelNetManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WithDrawPresenter extends BasePresenter<WithdrawView, WithdrawInteractor> {

    private static final String TAG = "WithDrawPresenter";

    private Context mContext;

    /**
     * The context comes from the view itself. An Activity is used as is, and a Fragment gives its
     * host activity, which is null if the fragment is not attached. Any other view type leaves
     * mContext null.
     */
    public WithDrawPresenter(WithdrawView view) {
        super(view);
        if (view instanceof Activity) {
            mContext = (Activity) view;
        } else if (view instanceof Fragment) {
            mContext = ((Fragment) view).getActivity();
        }
    }

    @Override
    protected WithdrawInteractor createInteractor(RXCallController rxController) {
        return new WithdrawInteractor(rxController);
    }

    @Override
    protected void eventCallBack(BaseEvent event) {
        // 绑定或认证流程结束后继续提现
        switch (event.requestTag) {
            // All six tags lead to the same call; the order of the cases has no effect, since each
            // falls through to WithdrawContinue.
            case 92:
            case 120:
            case 126:
            case 131:
            case 128:
            case 129:
                mView.WithdrawContinue();
                break;
        }
    }

    /**
     * 提现
     *
     * @param money        提现金额
     * @param withdrawType 提现方式
     */
    public void withdraw(int money, int withdrawType) {
        WithdrawRequest request = new WithdrawRequest();
        request.setMoney(money);
        request.setWithdrawType(withdrawType);
        // Money and type go into the request unchanged; this method does no checking of its own.
        mInteractor.withdraw(request).subscribe(new BaseResponseSubscriberX<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registering the Disposable lets the base presenter own this request.
                addRxCall(d);
            }

            @Override
            public void onSuccess(String data) {
                mView.withdrawSuccess();
            }

            @Override
            public void onFailed(int errorCode, String errorMessage, Throwable throwable) {
                // The error message is shown for every failure, and only codes 101103 to 101108
                // also open a page. For example, 101107 falls through to the same bank-card
                // binding page as 101106, while 101200 would only show the message.
                mView.withdrawFail(errorMessage);
                switch (errorCode) {
                    case 101103:
                        //跳转绑定手机页面
                        mView.gotoPhoneBinding();
                        break;
                    case 101104:
                        //跳转绑定微信页面
                        mView.gotoWeChatBinding();
                        break;
                    case 101105:
                        //跳转绑定身份证页面
                        mView.gotoIdentifyBinding();
                        break;
                    case 101106:
                    case 101107:
                        //跳转绑定银行卡页面
                        mView.gotoBankCardBinding();
                        break;
                    case 101108:
                        //跳转个人认证页面
                        mView.gotoUserVerify();
                        break;
                }
            }
        });
    }


    /**
     * 获取提现的金额
     */
    public void getWithdrawAmount() {
        mInteractor.getWithdrawAmount().subscribe(new BaseResponseSubscriberX<WithdrawAmountBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(WithdrawAmountBean data) {
                // Both channel lists come from the same response: WeChat first, then bank card.
                mView.setWechatAmountList(data.getWechat());
                mView.setBankCardAmountList(data.getBankcard());
            }

            @Override
            public void onFailed(int errorCode, String errorMessage, Throwable e) {
                // A failure here replaces the screen with the error page, unlike the balance
                // lookup, which only logs.
                mView.showErrorPage();
                LogUtil.e(TAG, "onFailed() called with: errorCode = [" + errorCode + "], errorMessage = [" + errorMessage + "], e = [" + e + "]");
            }
        });
    }

    /**
     * 获取用户个人资产
     */
    public void getUserAssets() {
        // A fresh, empty CommonRequest is sent. The explicit subscribeOn and observeOn run the
        // call on io and deliver the result to the main thread so showUserCash can update views.
        UserModelNetManager.getSafeUserModeNetApi().getUserInfo(new CommonRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseSubscriberX<UserEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered directly with the base presenter's controller rather than
                        // through addRxCall.
                        rxController.addRxCall(d);
                    }

                    @Override
                    public void onSuccess(UserEntity userEntity) {
                        // A null entity on success is only logged, so the view keeps whatever
                        // balance it showed before.
                        if (userEntity != null) {
                            mView.showUserCash(userEntity);
                        } else {
                            LogUtil.e(TAG, "getUserAssets() userEntity is null");
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage, Throwable e) {
                        LogUtil.e(TAG, "onFailed() called with: errorCode = [" + errorCode + "], errorMessage = [" + errorMessage + "], e = [" + e + "]");
                    }
                });
    }

    public void getBankcardInfo() {
        mInteractor.getBankcardInfo().subscribe(new BaseResponseSubscriberX<BindBankcardBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addRxCall(d);
            }

            @Override
            public void onSuccess(BindBankcardBean bean) {
                // Status 1 means the card details are already on record, and the confirm page
                // receives the bean. Any other status, such as 0, opens the editing page instead.
                if (bean.getStatus() == 1) {
                    //跳转到银行卡认证信息确认页
                    mView.gotoBankCardConfirm(bean);
                } else {
                    //跳转到银行卡认证信息编辑页
                    mView.gotoBankCardBinding();
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessage, Throwable e) {
                // The server message is passed to the view; failure causes no page change.
                mView.getBankCardInfoFail(errorMessage);
            }
        });
    }
}

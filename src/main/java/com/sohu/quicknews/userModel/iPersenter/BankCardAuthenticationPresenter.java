/*
 * Loads the user's identity-authentication state from the server, hands it to the view, and closes
 * the view when the bank-card confirm step reports success. getIdentityResult subscribes to the
 * interactor's request and registers the subscription through addRxCall. A result goes to
 * showContent, a general failure to onServerError, and an expired token to the view's own
 * onTokenOverdue. eventCallBack reacts only to tag 120, which
 * BankCardAuthenticationConfirmPresenter posts after a successful bind.
 */
package com.sohu.quicknews.userModel.iPersenter;

import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriberX;
import com.sohu.quicknews.userModel.bean.UserAuthenticationBean;
import com.sohu.quicknews.userModel.iInteractor.BankCardAuthenticationInteractor;
import com.sohu.quicknews.userModel.iView.BankCardAuthenticationView;

import io.reactivex.disposables.Disposable;

public class BankCardAuthenticationPresenter extends BasePresenter<BankCardAuthenticationView, BankCardAuthenticationInteractor> {
    private final static String TAG = "BankCardAuthenticationP";

    public BankCardAuthenticationPresenter(BankCardAuthenticationView view) {
        super(view);
    }

    @Override
    protected BankCardAuthenticationInteractor createInteractor(RXCallController rxCallController) {

        return new BankCardAuthenticationInteractor(rxCallController);
    }

    @Override
    protected void eventCallBack(BaseEvent event) {
        int eventCode = event.requestTag;
        switch (eventCode) {
            // bank card authentication succeeded
            case 120:
                mView.finishActivity();
                break;
            default:
                break;
        }
    }

    public void getIdentityResult() {
        LogUtil.d(TAG, "getIdentityResult() called");
        // No progress state is set or cleared here. The view learns the outcome only through one
        // of the three callbacks below.
        mInteractor.getIdentityResult()
                .subscribe(new BaseResponseSubscriberX<UserAuthenticationBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addRxCall(d);
                    }

                    @Override
                    public void onSuccess(UserAuthenticationBean identityBean) {
                        LogUtil.d(TAG, "onSuccess() called with: bean = [" + identityBean + "]");
                        mView.showContent(identityBean);
                    }

                    // The error code and message are only logged. The view gets a single
                    // server-error signal whatever the cause.
                    @Override
                    public void onFailed(int errorCode, String errorMessage, Throwable throwable) {
                        LogUtil.d(TAG, "onFailed() called with: errorCode = [" + errorCode + "], errorMessage = [" + errorMessage + "], e = [" + throwable + "]");
                        mView.onServerError();
                    }

                    // Token expiry arrives separately from onFailed, so it reaches the view as its
                    // own signal instead of as a server error.
                    @Override
                    public void onTokenOverdue(String errorMessage) {
                        mView.onTokenOverdue();
                    }
                });
    }
}

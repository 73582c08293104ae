/*
 * Loads the user's authentication info for the bank-card authentication screen and closes the
 * screen once a card has been bound. fetchIdentityResult subscribes to the interactor's request,
 * logs each stage under TAG and routes the result to the view. onEvent watches for event type 120,
 * the type BankCardAuthenticationConfirmPresenter posts after a successful bind.
 */
package com.sohu.businesslibrary.userModel.iPersenter;

import com.sohu.businesslibrary.userModel.bean.UserAuthenticationBean;
import com.sohu.businesslibrary.userModel.iInteractor.BankCardAuthenticationInteractor;
import com.sohu.businesslibrary.userModel.iView.BankCardAuthenticationView;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.net.base.BaseResponseSubscriberX;
import com.sohu.commonLib.utils.LogUtil;

import io.reactivex.disposables.Disposable;

public class BankCardAuthenticationPresenter extends BasePresenter<BankCardAuthenticationView, BankCardAuthenticationInteractor> {

    private static final String TAG = "BankCardAuthenticationP";

    public BankCardAuthenticationPresenter(BankCardAuthenticationView view) {
        super(view);
    }

    @Override
    protected BankCardAuthenticationInteractor createInteractor(RXCallController controller) {
        return new BankCardAuthenticationInteractor(controller);
    }

    @Override
    protected void onEvent(BaseEvent baseEvent) {
        // Any other event type is ignored.
        if (baseEvent.eventType == 120 ) {
            view.finishActivity();
        }
    }

    public void fetchIdentityResult() {
        LogUtil.logInfoWithTag(TAG, "getIdentityResult() called");
        // On success the bean goes to showAuthenticationInfo, and an overdue token only dismisses
        // the progress dialog. Any other failure is logged with code, message and throwable and
        // then calls view.onSubmitSuccess. The Disposable goes to addDisposable.
        interactor.getUserAuthentication().subscribe(new BaseResponseSubscriberX<UserAuthenticationBean>() {
            @Override
            public void onSuccess(UserAuthenticationBean bean) {
                LogUtil.logInfoWithTag(TAG,"onSuccess() called with: bean = ["+bean+"]");
                view.showAuthenticationInfo(bean);
            }

            @Override
            public void onTokenOverdue(String subMessage) {
                view.dismissProgressDialog();
            }

            @Override
            public void onFailed(int errorCode, String errorMessage, Throwable e) {
                LogUtil.logInfoWithTag(TAG,"onFailed() called with: errorCode = ["+errorCode+"], errorMessage = ["+errorMessage+"], e = ["+e+"]");
                view.onSubmitSuccess();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }


}

/*
 * Loads the user's bank-card authentication state into an AuthenticationView and refreshes that
 * view when a bind succeeds. subscribeEvents sends one request through UserAuthenticationApi and
 * sends each of its three outcomes to a different view call. onEvent listens for event type 120,
 * which BankCardBindPresenter posts after a successful bind.
 */
package com.sohu.quicknews.userModel.presenter;

import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.net.ResponseObserver;
import com.sohu.quicknews.userModel.bean.UserAuthenticationBean;
import com.sohu.quicknews.userModel.api.UserAuthenticationApi;
import com.sohu.quicknews.userModel.view.AuthenticationView;

import io.reactivex.disposables.Disposable;

/**
 * 银行卡认证结果
 */
public class BankCardAuthResultPresenter extends BasePresenter<AuthenticationView, UserAuthenticationApi> {


    private static final String TAG = "BankCardAuthenticationP";

    public BankCardAuthResultPresenter(AuthenticationView view) {
        super(view);
    }

    @Override
    protected UserAuthenticationApi createModel(DisposableManager disposableManager) {
        return new UserAuthenticationApi(disposableManager);
    }


    @Override
    protected void onEvent(EventItem event) {
        // Only type 120 is handled; any other event type falls through the switch and is ignored.
        switch (event.type) {
            case 120:
                view.showAuthenticationResult();
                break;
        }
    }


    public void subscribeEvents(){
        LogUtil.debug(TAG, "getIdentityResult() called");
        // Each call starts a new request, and onSubscribe registers it with addDisposable before
        // any result arrives.
        model.getAuthentication().subscribe(new ResponseObserver<UserAuthenticationBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(UserAuthenticationBean bean) {
                LogUtil.debug(TAG, "onSuccess() called with: bean = [" + bean + "]");
                view.showAuthentication(bean);
            }

            @Override
            public void onFailed(int errorCode, String errorMessage, Throwable error) {
                LogUtil.debug(TAG, "onFailed() called with: errorCode = [" + errorCode + "], errorMessage = [" + errorMessage + "], e = [" + error + "]");
                // A failure only hides the loading indicator, so the view keeps whatever it showed
                // before.
                view.hideLoading();
            }

            @Override
            public void onTokenOverdue(String message) {
                // An expired token sends the view to the authentication form instead of showing a
                // result.
                view.showAuthenticationForm();
            }
        });
    }
}

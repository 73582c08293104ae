/*
 * Presenter for a withdrawal screen that submits a withdrawal and loads withdrawable amounts, the
 * user's account and the bound bank card, routing each response to a WithdrawView. Requests go
 * through the WithdrawApi built by createModel, except account info, which uses UserRepository's
 * alternate user API with explicit io and main-thread schedulers. Failed submissions are mapped by
 * server error code to different view states. Five RxBus event types all lead to the
 * withdraw-failed screen.
 */
package com.sohu.quicknews.userModel.presenter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.sohu.commonLib.bean.AccountEntity;
import com.sohu.commonLib.bean.WithdrawAmountBean;
import com.sohu.commonLib.bean.request.GetUserInfoRequest;
import com.sohu.commonLib.bean.request.WithdrawRequest;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.net.ResponseObserver;
import com.sohu.quicknews.userModel.api.WithdrawApi;
import com.sohu.quicknews.userModel.api2.UserRepository;
import com.sohu.quicknews.userModel.bean.BindBankcardBean;
import com.sohu.quicknews.userModel.view.WithdrawView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WithdrawPresenter extends BasePresenter {

    private static final String TAG = "WithDrawPresenter";
    private Context context;

    /**
     * The context comes from the view itself when it is an Activity, or from a Fragment's host
     * activity, which getActivity returns as null while the fragment is detached; for any other
     * view type, context stays null.
     */
    public WithdrawPresenter(WithdrawView view) {
        super(view);
        if (view instanceof Activity) {
            context = (Activity) view;
        } else if (view instanceof Fragment) {
            context = ((Fragment) view).getActivity();
        }
    }


    @Override
    protected BaseModel createModel(DisposableManager disposableManager) {
        // Delegates to createWithdrawModel, whose WithdrawApi return type keeps the (WithdrawApi)
        // model casts below valid.
        return createWithdrawModel(disposableManager);
    }

    /**
     * Protected hook so a subclass can supply another WithdrawApi bound to the same
     * DisposableManager.
     */
    protected WithdrawApi createWithdrawModel(DisposableManager disposableManager) {
        return new WithdrawApi(disposableManager);
    }


    @Override
    protected void onEvent(EventItem item) {
        // The five listed types share one outcome, and all other types are ignored.
        switch (item.type) {
            case 92:
            case 120:
            case 126:
            case 128:
            case 129:
                ((WithdrawView) view).showWithdrawFailed();
                break;
        }
    }



    /**
     * amount goes into setMoney and type into setWithdrawType unchanged; no range check is made
     * here.
     */
    public void submitWithdraw(int amount, int type) {
        WithdrawRequest request = new WithdrawRequest();
        request.setMoney(amount);
        request.setWithdrawType(type);

        ((WithdrawApi) model).withdraw(request).subscribe(new ResponseObserver<String>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(String s) {

                // Success switches the view to its loading state, whatever string the server
                // returns.
                onWithdrawSuccess(s);
            }

            public void onWithdrawSuccess(String s) {
                ((WithdrawView) view).showLoading();
            }

            @Override
            public void onError(int errorCode, String errorMessage, Throwable e) {
                // Each listed code shows errorMessage in some form. For example, 101103 toasts the
                // message and then shows the no-bank-card state, and 101105 toasts it and then
                // shows the success state. Any code not listed calls showWechatAccount with an
                // empty string.
                switch (errorCode) {
                    // Both codes hand the server message to showWechatAccount rather than showing
                    // a toast.
                    case 101101:
                    case 101102:
                        ((WithdrawView) view).showWechatAccount(errorMessage);
                        break;
                    case 101103:
                        ((WithdrawView) view).showToast(errorMessage);
                        ((WithdrawView) view).showNoBankcard();
                        break;
                    case 101104:
                        ((WithdrawView) view).showToast(errorMessage);
                        ((WithdrawView) view).hideLoading();
                        break;
                    // This code still ends on the success screen after the toast.
                    case 101105:
                        ((WithdrawView) view).showToast(errorMessage);
                        ((WithdrawView) view).showWithdrawSuccess();
                        break;
                    case 101106:
                    case 101107:
                        ((WithdrawView) view).showToast(errorMessage);
                        ((WithdrawView) view).showBindCardPrompt();
                        break;
                    default:
                        ((WithdrawView) view).showWechatAccount("");
                        break;
                }
            }
        });
    }


    /**
     * Success passes the WeChat and bank-card detail lists from WithdrawAmountBean straight to the
     * view. Failures are only logged, so the view stays as it was.
     */
    public void loadWithdrawAmount() {
        ((WithdrawApi) model).getWithdrawAmount().subscribe(new ResponseObserver<WithdrawAmountBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onSuccess(WithdrawAmountBean response) {
                ((WithdrawView) view).showWechatDetails(response.getWechat());
                ((WithdrawView) view).showBankcardDetails(response.getBankcard());
            }

            @Override
            public void onError(int errorCode, String errorMessage, Throwable e) {
                LogUtil.error(TAG, "onFailed() called with: errorCode = [" + errorCode + "], errorMessage = [" + errorMessage + "], e = [" + e + "]");
            }
        });
    }

    public void loadUserAssets() {
        // Subscribes on io and observes on the main thread here, and registers the subscription
        // with client rather than addDisposable.
        UserRepository.getUserApiAlt().getUserInfo(new GetUserInfoRequest()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<AccountEntity>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                client.add(disposable);
            }

            @Override
            public void onSuccess(AccountEntity accountEntity) {
                // A null body is logged instead of passed on, so showAccount never gets null from
                // this call.
                if (accountEntity != null) {
                    ((WithdrawView) view).showAccount(accountEntity);
                } else {
                    LogUtil.error(TAG, "getUserAssets() accountEntity is null");
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage, Throwable e) {
                LogUtil.error(TAG, "onFailed() called with: errorCode = [" + errorCode + "], errorMessage = [" + errorMessage + "], e = [" + e + "]");
            }

        });
    }

    /**
     * Shows the bound card or the bind prompt depending on the returned status.
     */
    public void loadBankcard() {
        ((WithdrawApi) model).getBindBankcard().subscribe(new ResponseObserver<BindBankcardBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(BindBankcardBean response) {
                // 状态(1.绑卡成功,其他值:未绑定银行卡)
                if (response.getStatus() == 1) {
                    ((WithdrawView) view).showBindBankcard(response);
                } else {
                    ((WithdrawView) view).showBindCardPrompt();
                }
            }

            // Failures reach the view as text through showBankcardAccount, not through the bind
            // prompt.
            @Override
            public void onError(int errorCode, String errorMessage, Throwable e) {
                ((WithdrawView) view).showBankcardAccount(errorMessage);
            }
        });
    }

}

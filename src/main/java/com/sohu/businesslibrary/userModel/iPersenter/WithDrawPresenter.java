/*
 * Runs the withdrawal screen. It loads the user's cash balance, the bound bank card and the
 * allowed withdrawal amounts, and submits a withdrawal, passing each result to WithdrawView. Asset
 * loading calls the user API directly and sets its own schedulers, while the other calls go
 * through WithdrawInteractor. A failed withdrawal is mapped by error code to the binding or
 * verification step the view should open next. Several RxBus event types, among them the bind
 * event posted by LoginPresenter, tell the view to continue the withdrawal.
 */
package com.sohu.businesslibrary.userModel.iPersenter;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.sohu.businesslibrary.commonLib.bean.WithdrawAmountBean;
import com.sohu.businesslibrary.commonLib.bean.request.WithdrawRequest;
import com.sohu.businesslibrary.userModel.bean.BindBankcardBean;
import com.sohu.businesslibrary.userModel.iInteractor.WithdrawInteractor;
import com.sohu.businesslibrary.userModel.iView.WithdrawView;
import com.sohu.businesslibrary.userModel.net.UserModelNetManager;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.net.base.BaseResponseSubscriberX;
import com.sohu.commonLib.utils.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class WithDrawPresenter extends BasePresenter<WithdrawView, WithdrawInteractor> {

    private final static String TAG = "WithDrawPresenter";

    /**
     * Derived from the view: the view itself when it is an Activity, its host Activity when it is
     * a Fragment, and otherwise left null.
     */
    private Context context;

    public WithDrawPresenter(WithdrawView mView) {
        super(mView);
        if (mView instanceof Activity) {
            this.context = (Activity) mView;
        } else if (mView instanceof Fragment) {
            // getActivity returns null when the fragment is not attached, so context can still be
            // null here.
            this.context = ((Fragment) mView).getActivity();
        }
    }

    @Override
    protected WithdrawInteractor createInteractor(RXCallController requestController) {
        return new WithdrawInteractor(requestController);
    }

    public void loadUserAssets() {
        // The asset request goes straight to the user API instead of the interactor, and its
        // disposable is added to requestController directly rather than through addDisposable.
        UserModelNetManager.getUserApiDirect().getUserAssets(new CommonRequest()).H5(Schedulers.d()).Z3(AndroidSchedulers.mainThread()).subscribe(new BaseResponseSubscriberX<UserEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                requestController.addDisposable(d);
            }

            @Override
            public void onSuccess(UserEntity t) {
                // A null entity is only logged, so the view's cash display is left unchanged.
                if (t != null) {
                    mView.showUserCash(t);
                }else {
                    LogUtil.logErrorWithTag(TAG,"getUserAssets() userEntity is null");
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg, Throwable f) {
                LogUtil.logErrorWithTag(TAG, "onFailed() called with: errorCode = [" + errCode + "], errorMessage = [" + errMsg + "], e = [" + f + "]");
            }
        });
    }


    public void loadBankCardInfo() {
        // The progress shown here is hidden in onComplete.
        mView.showProgress();
        interactor.getBindBankcard().subscribe(new BaseResponseSubscriberX<BindBankcardBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(BindBankcardBean bindBankcardBean) {
                // Status 1 leads to the confirm page with the card data; any other status, for
                // example 0, leads to binding a card.
                if (bindBankcardBean.getStatus() == 1) {
                    mView.gotoBankCardConfirm(bindBankcardBean);
                } else {
                    mView.gotoBankCardBinding();
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg, Throwable f) {
                mView.getBankCardInfoFail(errMsg);
            }


            @Override
            public void onComplete() {
                mView.hideProgress();
            }
        });
    }

    public void loadWithdrawAmounts() {
        interactor.getWithdrawAmount().subscribe(new BaseResponseSubscriberX<WithdrawAmountBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(WithdrawAmountBean withdrawAmountBean) {
                // Both lists come from one response and are set in this order: wechat amounts,
                // then bank card amounts. A failure instead shows the error page and logs the code
                // and message.
                mView.setWechatAmountList(withdrawAmountBean.getWechat());
                mView.setBankCardAmountList(withdrawAmountBean.getBankcard());
            }

            @Override
            public void onFailed(int errCode, String errMsg, Throwable f) {
                mView.showErrorPage();
                LogUtil.logErrorWithTag(TAG, "onFailed() called with: errorCode = [" + errCode + "], errorMessage = [" + errMsg + "], e = [" + f + "]");
            }
        });
    }


    /**
     * amount and withdrawType are copied into the request unchanged; no range check happens here.
     */
    public void withdraw(final int amount, int withdrawType) {
        mView.showProgress();
        WithdrawRequest request = new WithdrawRequest();
        request.setMoney(amount);
        request.setWithdrawType(withdrawType);
        interactor.withdraw(request).subscribe(new BaseResponseSubscriberX<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(String s) {
                mView.withdrawSuccess();
            }

            @Override
            public void onFailed(int errCode, String errMsg, Throwable f) {
                // The failure message is always shown first, and then known codes send the view to
                // the missing step; for example, 101104 calls gotoWeChatBinding. Codes 101106 and
                // 101107 both lead to bank card binding, and any other code shows only the
                // message.
                mView.withdrawFail(errMsg);
                switch (errCode) {
                    case 101103:
                        mView.gotoPhoneBinding();
                        break;
                    case 101104:
                        mView.gotoWeChatBinding();
                        break;
                    case 101105:
                        mView.gotoIdentifyBinding();
                        break;
                    case 101106:case 101107:
                        mView.gotoBankCardBinding();
                        break;
                    case 101108:
                        mView.gotoUserVerify();
                        break;
                }

            }

            @Override
            public void onComplete() {
                mView.hideProgress();
            }
        });
    }

    @Override
    protected void onEvent(BaseEvent event) {
        // Any of these six types, including 92 from LoginPresenter.postBindEvent, calls
        // WithdrawContinue; all other types are ignored.
        switch (event.eventType) {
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
}

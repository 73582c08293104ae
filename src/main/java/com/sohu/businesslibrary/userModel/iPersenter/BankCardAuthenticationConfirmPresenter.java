/*
 * Submits the bank-card authentication form and reports the result to the confirm view.
 * submitAuthentication packs name, identity and card number into a BindBankcardBean, sends it
 * through the interactor and keeps the subscription's Disposable via addDisposable. On success it
 * hides progress, tells the view and posts an RxBus event of type 120, which
 * BankCardAuthenticationPresenter reacts to by finishing its activity. On failure it hides
 * progress and shows either a network toast or the certify_fail message.
 */
package com.sohu.businesslibrary.userModel.iPersenter;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.userModel.bean.BindBankcardBean;
import com.sohu.businesslibrary.userModel.iInteractor.BankCardAuthenticationConfirmInteractor;
import com.sohu.businesslibrary.userModel.iView.BankCardAuthenticationConfirmView;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.net.base.BaseResponseSubscriberX;
import com.sohu.uilib.widget.toast.UINormalToast;

import io.reactivex.disposables.Disposable;

public class BankCardAuthenticationConfirmPresenter extends BasePresenter<BankCardAuthenticationConfirmView, BankCardAuthenticationConfirmInteractor> {

    private static final String TAG = "BankCardAuthenticationC";

    public BankCardAuthenticationConfirmPresenter(BankCardAuthenticationConfirmView view) {
        super(view);
    }

    @Override
    protected BankCardAuthenticationConfirmInteractor createInteractor(RXCallController controller) {
        return new BankCardAuthenticationConfirmInteractor(controller);
    }

    @Override
    protected void onEvent(BaseEvent baseEvent) {

    }

    /**
     * Arguments are copied into the bean without checks, so null or malformed values reach the
     * server as given, and the outcome arrives only through the subscriber callbacks below.
     */
    public void submitAuthentication(String name, String identity, String bankcard) {
        BindBankcardBean bean = new BindBankcardBean();
        bean.setRealName(name);
        bean.setBankcard(bankcard);
        bean.setIdentity(identity);
        interactor.bindBankcard(bean).subscribe(new BaseResponseSubscriberX<String>() {
            @Override
            public void onSuccess(String bean) {
                // Progress is hidden and the view is told of success before the type 120 event is
                // posted.
                view.hideProgress();
                view.onConfirmSuccess();
                postBankCardBoundEvent();
            }

            @Override
            public void onFailed(int errorCode, String errorMessage, Throwable e) {
                view.hideProgress();
                // Error code -2 shows a network_no_or_weak toast on the application context. Every
                // other code shows the certify_fail string through showConfirmError instead.
                if (errorCode == -2) {
                    UINormalToast.makeText(CommonLibrary.getInstance().getApplication(), R.string.network_no_or_weak, 0.0F).show();
                } else {
                    view.showConfirmError(CommonLibrary.getInstance().getApplication().getString(R.string.certify_fail));
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }

    /**
     * 绑卡成功之后发送事件
     */
    public void postBankCardBoundEvent(){
        // The type 120 must match the check in BankCardAuthenticationPresenter.onEvent; if either
        // value changes alone, that screen no longer closes after a successful bind.
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.eventType = 120;
        RxBus.getInstance().post(baseEvent);
    }

}

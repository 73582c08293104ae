/*
 * Submits a user's real name, identity number and bank card number for binding, then reports the
 * outcome to the view and broadcasts success on the app-wide RxBus. bindBankcard packs the three
 * strings into a BindBankcardBean, passes it to the interactor, and hands the subscription to
 * addRxCall so the base presenter tracks it. On success the view hides its progress and is told
 * the submission succeeded, and then sendSuccessEvent posts tag 120. On failure the progress is
 * hidden too, and the error code decides between a network toast and a certification-failure
 * message.
 */
package com.sohu.quicknews.userModel.iPersenter;

import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriberX;
import com.sohu.quicknews.userModel.bean.BindBankcardBean;
import com.sohu.quicknews.userModel.iInteractor.BankCardAuthenticationConfirmInteractor;
import com.sohu.quicknews.userModel.iView.BankCardAuthenticationConfirmView;
import com.sohu.uilib.widget.toast.UINormalToast;

import io.reactivex.disposables.Disposable;

public class BankCardAuthenticationConfirmPresenter extends BasePresenter<BankCardAuthenticationConfirmView, BankCardAuthenticationConfirmInteractor> {
    private final static String TAG = "BankCardAuthenticationC";

    public BankCardAuthenticationConfirmPresenter(BankCardAuthenticationConfirmView view) {
        super(view);
    }

    @Override
    protected BankCardAuthenticationConfirmInteractor createInteractor(RXCallController rxCallController) {

        return new BankCardAuthenticationConfirmInteractor(rxCallController);
    }

    @Override
    protected void eventCallBack(BaseEvent event) {
    }

    public void bindBankcard(String name,String identityNumber,String bankcard){

        BindBankcardBean bindBankcardBean = new BindBankcardBean();
        bindBankcardBean.setRealName(name);
        bindBankcardBean.setBankcard(bankcard);
        bindBankcardBean.setIdentity(identityNumber);
        mInteractor.bindBankcard(bindBankcardBean)
                .subscribe(new BaseResponseSubscriberX<String>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addRxCall(d);
                    }

                    @Override
                    public void onSuccess(String msg) {
                        mView.hideProgress();
                        mView.isSubmitSuccess();
                        sendSuccessEvent();
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage, Throwable throwable) {
                        mView.hideProgress();
                        // Error code -2 is treated as no or weak network and shown as a toast on
                        // the application context rather than through the view. Every other code
                        // shows the generic certify_fail text, and the server's errorMessage is
                        // not used.
                        if (errorCode == -2) {
                            UINormalToast.makeText(MApplication.mContext, R.string.network_no_or_weak, 0.f).show();
                        } else {
                            mView.isSubmitError(MApplication.mContext.getString(R.string.certify_fail));
                        }
                    }
                });
    }
    /**
     * No eventProducer is set on this event. BankCardAuthenticationPresenter's eventCallBack
     * finishes its activity on this same tag 120, so a successful bind here also closes that
     * screen.
     */
    public void sendSuccessEvent(){
        BaseEvent baseEvent = new BaseEvent();
        // bank card authentication succeeded
        baseEvent.requestTag = 120;
        RxBus.getDefault().post(baseEvent);
    }
}

/*
 * Submits a real name and identity number for authentication and reflects the reply in the view.
 * certify builds a UserAuthenticationBean and sends it through the interactor that
 * createInteractor supplies. On success it broadcasts an RxBus event, swaps the progress indicator
 * for the loading state and sets identity status 1 on the user object from UserInfoManager. On
 * failure it hides progress and shows either a toast or the server message.
 */
package com.sohu.businesslibrary.certifyModel.iPresenter;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.certifyModel.iInteractor.CertifyInteractor;
import com.sohu.businesslibrary.certifyModel.iView.CertifyView;
import com.sohu.businesslibrary.userModel.bean.UserAuthenticationBean;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.net.base.BaseResponseSubscriberX;
import com.sohu.uilib.widget.toast.UINormalToast;

import io.reactivex.disposables.Disposable;

public class CertifyPresenter extends BasePresenter<CertifyView, CertifyInteractor> {

    public CertifyPresenter(CertifyView mView) {
        super(mView);
    }

    @Override
    protected CertifyInteractor createInteractor(RXCallController rxController) {
        return new CertifyInteractor(rxController);
    }

    /**
     * Does nothing with any BaseEvent it receives.
     */
    @Override
    protected void onEvent(BaseEvent baseEvent) {

    }

    /**
     * Only eventType is set, to 128, before the event is posted on the shared RxBus.
     */
    public void postCertifyEvent() {
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.eventType = 128;
        RxBus.getInstance().post(baseEvent);
    }

    public void certify(String realName,String identity) {
        UserAuthenticationBean submitInfoBean = new UserAuthenticationBean();
        submitInfoBean.setRealName(realName);
        submitInfoBean.setIdentity(identity);

        interactor.submitAuthentication(submitInfoBean)
                .subscribe(new BaseResponseSubscriberX<String>() {
                    @Override
                    public void onSuccess(String obj) {
                        postCertifyEvent();
                        view.hideProgress();
                        view.showLoading();
                        // Sets the status only on the object returned by getUserInfo(); nothing
                        // here saves or re-fetches it.
                        UserInfoManager.getUserInfo().setIdentityStatus(1);
                    }

                    @Override
                    public void onFailed(int status, String message, Throwable e) {
                        view.hideProgress();
                        // A status of -2 shows a toast built from the application context instead
                        // of the server message. Every other status passes message to the view
                        // unchecked, so it may be null or empty.
                        if (status == -2) {
                            UINormalToast.makeText(CommonLibrary.getInstance().getApplication(), R.string.network_no_or_weak, 0.0F).show();
                        } else {
                            view.showError(message);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Hands the subscription to the base presenter so it is tracked with the
                        // presenter's other disposables.
                        addDisposable(disposable);
                    }
                });
    }

}

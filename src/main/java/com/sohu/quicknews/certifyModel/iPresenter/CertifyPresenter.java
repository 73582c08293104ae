/*
 * Drives the plain real-name authentication form. userAuthentication wraps name and identity in a
 * UserAuthenticationBean, sends it through CertifyInteractor and maps the outcome onto
 * CertifyView. After a successful view update it also posts a BaseEvent on RxBus and updates the
 * cached user info.
 */
package com.sohu.quicknews.certifyModel.iPresenter;

import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.quicknews.R;
import com.sohu.quicknews.certifyModel.iInteractor.CertifyInteractor;
import com.sohu.quicknews.certifyModel.iView.CertifyView;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriberX;
import com.sohu.quicknews.userModel.bean.UserAuthenticationBean;
import com.sohu.uilib.widget.toast.UINormalToast;

import io.reactivex.disposables.Disposable;

public class CertifyPresenter extends BasePresenter<CertifyView, CertifyInteractor> {


    public CertifyPresenter(CertifyView mView) {
        super(mView);
    }

    @Override
    protected CertifyInteractor createInteractor(RXCallController rxCallController) {
        return new CertifyInteractor(rxCallController);
    }

    /**
     * This presenter ignores every event it receives.
     */
    @Override
    protected void eventCallBack(BaseEvent event) {

    }

    /**
     * Never shows progress itself, yet both outcomes call hideProgress, so the view shows it
     * before calling.
     */
    public void userAuthentication(String name,String id){

        UserAuthenticationBean userAuthenticationBean = new UserAuthenticationBean();
        userAuthenticationBean.setRealName(name);
        userAuthenticationBean.setIdentity(id);

        mInteractor.userAuthentication(userAuthenticationBean).subscribe(new BaseResponseSubscriberX<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registering the disposable lets the base presenter's RXCallController dispose
                // this request together with its other calls.
                addRxCall(d);
            }

            @Override
            public void onSuccess(String obj) {

                mView.hideProgress();
                mView.isSubmitSuccess();
                sendSuccessEvent();

                // Writes identity status 1 to the cached user info, the same value
                // FaceCertifyPresenter writes on its success path.
                UserInfoManager.getUserInfo().setIdentityStatus(1);
            }

            @Override
            public void onFailed(int code, String msg, Throwable throwable) {
                mView.hideProgress();
                // -2: network error
                if (code == -2) {
                    UINormalToast.makeText(MApplication.mContext, R.string.network_no_or_weak, 0.0F).show();
                }else{
                    mView.isSubmitError(msg);
                }
            }
        });
    }

    public void sendSuccessEvent() {
        BaseEvent baseEvent = new BaseEvent();
        // Tag 128 is also what FaceCertifyPresenter.sendSuccessEvent posts, so subscribers see one
        // event kind for both certification paths.
        baseEvent.requestTag = 128;
        RxBus.getDefault().post(baseEvent);
    }
}

/*
 * Serves a user info screen. eventCallBack sends bus tags to view updates: 64 to setNickAndPic, 60
 * to onTokenOverdue(""), 92 (posted by LoginPresenter.sendEventBindPhoneSuccess) to
 * bindPhoneSuccess, and 93 to bindWechatSuccess. getCertificationInfo fetches the identity
 * verification status and hands it to both the cached user and the view.
 */
package com.sohu.quicknews.userModel.iPersenter;

import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriberX;
import com.sohu.quicknews.userModel.bean.UserAuthenticationBean;
import com.sohu.quicknews.userModel.iInteractor.UserSettingInteractor;
import com.sohu.quicknews.userModel.iView.UserInfoView;

import io.reactivex.disposables.Disposable;

public class UserInfoPresenter extends BasePresenter<UserInfoView, UserSettingInteractor> {


    public UserInfoPresenter(UserInfoView baseView) {
        super(baseView);
    }

    @Override
    protected UserSettingInteractor createInteractor(RXCallController rxController) {
        return new UserSettingInteractor(rxController);
    }

    @Override
    protected void eventCallBack(BaseEvent baseEvent) {
        switch (baseEvent.requestTag) {
            case 64:
                mView.setNickAndPic();
                break;
            case 60:
                mView.onTokenOverdue("");
                break;
            case 92:
                mView.bindPhoneSuccess();
                break;
            case 93:
                mView.bindWechatSuccess();
                break;
            default:
                break;
        }
    }

    public void getCertificationInfo(){
        mInteractor.getIdentityResult().subscribe(new BaseResponseSubscriberX<UserAuthenticationBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                rxController.addRxCall(d);
            }

            @Override
            public void onSuccess(UserAuthenticationBean baseBean) {

                // The same status value goes into the in-memory UserEntity and to
                // isCertifySuccess; no save call follows here.
                int statu = baseBean.getStatus();

                UserInfoManager.getUserInfo().setIdentityStatus(statu);
                mView.isCertifySuccess(statu);
            }

            @Override
            public void onFailed(int statusCode, String msg, Throwable e) {
                LogUtil.printException(e);
            }
        });
    }
}

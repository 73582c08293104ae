/*
 * Keeps a user home screen in step with bus events. The constructor asks UserInfoManager to send
 * user info, but only for a logged-in user. eventCallBack maps tags 55 and 56 to userLogIn and
 * userLogOut, 61 and 62 to haveNewMsgs(true/false), and 64 to setUserInfo.
 */
package com.sohu.quicknews.userModel.iPersenter;

import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.quicknews.userModel.iInteractor.LoginInteractor;
import com.sohu.quicknews.userModel.iView.UserHomeView;

public class UserHomePresenter extends BasePresenter<UserHomeView, LoginInteractor> {

    public UserHomePresenter(UserHomeView baseView) {
        super(baseView);

        if (UserInfoManager.isLogin())
            UserInfoManager.sendGetUserInfoEventBus();
    }

    @Override
    protected LoginInteractor createInteractor(RXCallController rxController) {
        return new LoginInteractor(rxController);
    }

    @Override
    protected void eventCallBack(BaseEvent baseEvent) {
        switch (baseEvent.requestTag) {
            case 55:
                mView.userLogIn();
                break;
            case 56:
                mView.userLogOut();
                break;
            case 61:
                mView.haveNewMsgs(true);
                break;
            case 62:
                mView.haveNewMsgs(false);
                break;
            case 64:
                // Tag-64 events whose data is null or not a UserEntity are ignored.
                if (baseEvent.data instanceof UserEntity) {
                    mView.setUserInfo((UserEntity) baseEvent.data);
                }
                break;
        }
    }

}

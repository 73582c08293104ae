/*
 * Maps RxBus events onto the user home view: loading, user info, refresh and new-message state. It
 * makes no requests of its own. At construction it calls UserInfoManager.postEvent66, but only
 * when a user is logged in.
 */
package com.sohu.businesslibrary.userModel.iPersenter;

import com.sohu.businesslibrary.userModel.iInteractor.LoginInteractor;
import com.sohu.businesslibrary.userModel.iView.UserHomeView;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.net.RXCallController;

public class UserHomePresenter extends BasePresenter<UserHomeView, LoginInteractor> {

    public UserHomePresenter(UserHomeView iUserHomeView) {
        super(iUserHomeView);
        // Without a logged-in user, constructing the presenter posts nothing.
        if(UserInfoManager.isLoggedIn()) {
             UserInfoManager.postEvent66();
        }
    }



    @Override
    protected void onEvent(BaseEvent event) {
        switch (event.eventType) {
            case 55:
                mView.hideLoading();
                break;
            case 64:
                // The payload is type-checked before the cast, so an event 64 without a UserEntity
                // payload is ignored.
                if (event.payload instanceof UserEntity) {
                    mView.showUserInfo((UserEntity) event.payload);
                }
                break;
            // Type 56 is also what UserSettingPresenter.postLogoutEvent posts, so a logout ends
            // the home view's refresh state.
            case 56:
                mView.onRefreshComplete();
                break;
            // Types 61 and 62 set the new-message flag to true and false respectively; unlisted
            // types are ignored.
            case 61:
                mView.haveNewMsgs(true);
                break;
            case 62:
                mView.haveNewMsgs(false);
                break;
        }
    }

    @Override
    protected LoginInteractor createInteractor(RXCallController requestController) {
        return new LoginInteractor(requestController);
    }

}

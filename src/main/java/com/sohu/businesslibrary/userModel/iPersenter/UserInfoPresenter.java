/*
 * Forwards four RxBus event types to the user info view and supplies a UserSettingInteractor; no
 * requests are made in this class.
 */
package com.sohu.businesslibrary.userModel.iPersenter;

import com.sohu.businesslibrary.userModel.iInteractor.UserSettingInteractor;
import com.sohu.businesslibrary.userModel.iView.UserInfoView;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.net.RXCallController;

public class UserInfoPresenter extends BasePresenter<UserInfoView, UserSettingInteractor> {

    public UserInfoPresenter(UserInfoView infoView) {
        super(infoView);
    }

    @Override
    protected void onEvent(BaseEvent event) {
        // Type 92 is the event LoginPresenter.postBindEvent posts after a successful bind, so
        // onPhoneBound runs once the new mobile is saved. Type 60 calls onTokenOverdue with an
        // empty message, and unlisted types are ignored.
        switch (event.eventType) {
            case 64:
                mView.onInfoSaved();
                break;
            case 60:
                mView.onTokenOverdue("");
                break;
            case 92:
                mView.onPhoneBound();
                break;
            case 93:
                mView.onNickChanged();
                break;
        }
    }

    @Override
    protected UserSettingInteractor createInteractor(RXCallController requestController) {
        return new UserSettingInteractor(requestController);
    }

}

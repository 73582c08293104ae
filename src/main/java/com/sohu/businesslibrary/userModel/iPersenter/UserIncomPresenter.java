/*
 * Lets the income view react to event type 60 by calling onTokenOverdue with an empty message; it
 * defines no requests.
 */
package com.sohu.businesslibrary.userModel.iPersenter;

import com.sohu.businesslibrary.userModel.iInteractor.UserSettingInteractor;
import com.sohu.businesslibrary.userModel.iView.UserIncomeView;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.net.RXCallController;

public class UserIncomPresenter extends BasePresenter<UserIncomeView, UserSettingInteractor> {

    public UserIncomPresenter(UserIncomeView v) {
        super(v);
    }

    @Override
    protected void onEvent(BaseEvent event) {
        // All other event types are ignored.
        if (event.eventType == 60) {
            mView.onTokenOverdue("");
        }
    }

    @Override
    protected UserSettingInteractor createInteractor(RXCallController requestController) {
        return null;
    }
}

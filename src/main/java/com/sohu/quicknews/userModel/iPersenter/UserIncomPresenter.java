/*
 * Passes a tag-60 bus event to the income view as onTokenOverdue with an empty message; every
 * other tag is ignored.
 */
package com.sohu.quicknews.userModel.iPersenter;

import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.quicknews.userModel.iInteractor.UserSettingInteractor;
import com.sohu.quicknews.userModel.iView.UserIncomeView;

public class UserIncomPresenter extends BasePresenter<UserIncomeView, UserSettingInteractor> {

	public UserIncomPresenter(UserIncomeView baseView) {
		super(baseView);
	}

	@Override
	protected void eventCallBack(BaseEvent baseEvent) {
		if(baseEvent.requestTag == 60) {
			mView.onTokenOverdue("");
		}
	}

	@Override
	protected UserSettingInteractor createInteractor(RXCallController rxController) {
		return null;
	}

}

/*
 * Changes the current user's nickname. modifyUserName sends the new name through
 * UserSettingInteractor. On success it updates and saves the cached UserEntity, shows a prompt and
 * closes the view. The stored Context supplies string resources and is used to open the login page
 * when the token has expired.
 */
package com.sohu.quicknews.userModel.iPersenter;

import android.content.Context;

import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriberX;
import com.sohu.quicknews.userModel.activity.LoginLoadingActivity;
import com.sohu.quicknews.userModel.iInteractor.UserSettingInteractor;
import com.sohu.quicknews.userModel.iView.BaseUserView;
import com.sohu.quicknews.userModel.iView.ModifyNickView;
import com.sohu.quicknews.userModel.utils.ReminderUtils;

import io.reactivex.disposables.Disposable;

public class ModifyNickPresenter extends BasePresenter<ModifyNickView, UserSettingInteractor> {

	private Context mContext;
	public ModifyNickPresenter(ModifyNickView baseView, Context context) {
		super(baseView);
		mContext = context;
	}

	@Override
	protected UserSettingInteractor createInteractor(RXCallController controller) {
		return new UserSettingInteractor(controller);
	}

	@Override
	protected void eventCallBack(BaseEvent baseEvent) {
		
	}
	
	public void modifyUserName(final String nikeName) {
		// The user is captured before the request; on success this same object is edited and saved
		// back.
		final UserEntity user = UserInfoManager.getUserInfo();
		mView.showProgressDialog("修改名称中...");
		mInteractor.modifyUserName(nikeName).subscribe(new BaseResponseSubscriberX<String>() {

			@Override
			public void onSubscribe(Disposable d) {
				addRxCall(d);
			}

			@Override
			public void onSuccess(String baseConf) {
				user.setNick(nikeName);
				// The audit status is set to true on the cached user as soon as the server accepts
				// the change.
				user.setNicknameAuditStatus(true);
				UserInfoManager.saveUserInfo(user);
				mView.showPrompt(mContext.getResources().getString(R.string.modify_suc));
				mView.hideProgress();
				mView.finishActivity();
			}

			@Override
			public void onFailed(int statusCode, String msg, Throwable e) {
				// The casts require the view to also implement BaseUserView, otherwise a
				// ClassCastException is thrown. "修改名称失败" is the fallback text when msg is empty.
				ReminderUtils.onNetFailed((BaseUserView) mView, msg, "修改名称失败");
			}

			@Override
			public void onTokenOverdue(String msg) {
				// The login page is opened before the token-expiry reminder is shown.
				LoginLoadingActivity.smartStartLoginPage(mContext);
				ReminderUtils.onUserTokenOverdue((BaseUserView) mView, msg);
			}
			
		});
	}
}

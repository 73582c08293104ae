/*
 * Changes the user's nickname. modifyNick shows a progress dialog and sends the new name through
 * UserSettingInteractor; on success it writes the name into the cached UserEntity and saves it
 * before closing the view. Failures and token expiry are shown through ReminderUtils, and an
 * expired token also opens the login route. The presenter listens for no events.
 */
package com.sohu.businesslibrary.userModel.iPersenter;

import android.content.Context;

import com.sohu.action_core.Actions;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.userModel.iInteractor.UserSettingInteractor;
import com.sohu.businesslibrary.userModel.iView.ModifyNickView;
import com.sohu.businesslibrary.userModel.utils.ReminderUtils;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.net.base.BaseResponseSubscriberX;

import io.reactivex.disposables.Disposable;

public class ModifyNickPresenter extends BasePresenter<ModifyNickView, UserSettingInteractor> {

    private Context context;

    public ModifyNickPresenter(ModifyNickView nickView, Context context) {
        super(nickView);
        this.context = context;
    }

    @Override
    protected void onEvent(BaseEvent event) {
    }

    @Override
    protected UserSettingInteractor createInteractor(RXCallController requestController) {
        return new UserSettingInteractor(requestController);
    }

    public void modifyNick(final String nick) {
        // The entity is read once here, and this same instance is updated and saved when the
        // request succeeds.
        final UserEntity user = UserInfoManager.getUserInfo();
            mView.showProgressDialog("修改名称中...");
            interactor.updateNickname(nick).subscribe(new BaseResponseSubscriberX<String>() {
                @Override
                public void onSubscribe(Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void onSuccess(String t) {
                    // The local copy changes only after success. The nick is set, the audit status
                    // flag is set to true and the user is saved; then a prompt is shown and the
                    // dialog hidden before the activity finishes.
                    user.setNick(nick);
                    user.setNicknameAuditStatus(true);
                    UserInfoManager.saveUserInfo(user);
                    mView.showPrompt(context.getResources().getString(R.string.modify_suc));
                    mView.hideProgress();
                    mView.finishActivity();
                }

                @Override
                public void onFailed(int errCode, String errMsg, Throwable f) {
                    // The server message is passed along with a fixed fallback text for
                    // ReminderUtils to show.
                    ReminderUtils.showFailedMessage(mView, errMsg,
                            "修改名称失败");
                }


                @Override
                public void onTokenOverdue(String msg) {
                    // Navigation to the login route comes first, then the token-overdue message is
                    // shown on this view.
                    Actions.build("infonews://sohu.com/native/login").withContext(context).navigationWithoutResult();
                    ReminderUtils.showTokenOverdueMessage(mView, msg);
                }
            });

    }

}

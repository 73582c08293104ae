/*
 * Binds an invitation code for the current user through TaskInteractor and reports the result to
 * the view. On a non-null reward it tells the view first. It then records on the cached user that
 * a master exists, sets the master nick and the user's own invite code from the reward, and saves
 * the user.
 */
package com.sohu.quicknews.userModel.iPersenter;

import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriberX;
import com.sohu.quicknews.userModel.bean.Reward;
import com.sohu.quicknews.userModel.iInteractor.TaskInteractor;
import com.sohu.quicknews.userModel.iView.InvitationCodeView;

import io.reactivex.disposables.Disposable;

public class InvitationCodePresenter extends BasePresenter<InvitationCodeView, TaskInteractor> {

    public InvitationCodePresenter(InvitationCodeView mView) {
        super(mView);
    }

    @Override
    protected void eventCallBack(BaseEvent basemessage){

    }


    @Override
    protected TaskInteractor createInteractor(RXCallController controller) {
        return new TaskInteractor(controller);
    }

    public void bindInvitationCode(String inviteCode) {
        // The code is passed together with the fixed value 2.
        mInteractor.bindInvitationCode(2, inviteCode).subscribe(new BaseResponseSubscriberX<Reward>() {
            @Override
            public void onSubscribe(Disposable d) {
                addRxCall(d);
            }

            @Override
            public void onSuccess(Reward reward) {
                // A success response with a null body is reported as a failure with code -2 and an
                // empty message.
                if (reward != null) {
                    mView.bindInviteCodeSuccess(reward);

                    // All three fields are written on the cached user object and persisted once by
                    // saveCurrentUser.
                    UserInfoManager.getUserInfo().setHasMaster(1);
                    UserInfoManager.getUserInfo().setMasterNick(reward.masterNick);
                    UserInfoManager.getUserInfo().setInviteCode(reward.myInviteCode);
                    UserInfoManager.saveCurrentUser();
                } else {
                    mView.bindInviteCodeFail(-2, "");
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessage, Throwable throwable) {
                mView.bindInviteCodeFail(errorCode, errorMessage);
            }

            @Override
            public void onTokenOverdue(String errorMessage) {
                mView.onTokenOverdue(errorMessage);
            }
        });
    }
}

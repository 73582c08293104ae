/*
 * Submits an invitation code through TaskInteractor and reports the result to the view. On a
 * successful reply that carries a reward, it records the inviting user on the stored profile.
 */
package com.sohu.businesslibrary.userModel.iPersenter;

import com.sohu.businesslibrary.userModel.bean.Reward;
import com.sohu.businesslibrary.userModel.iInteractor.TaskInteractor;
import com.sohu.businesslibrary.userModel.iView.InvitationCodeView;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.net.base.BaseResponseSubscriberX;

import io.reactivex.disposables.Disposable;

public class InvitationCodePresenter extends BasePresenter<InvitationCodeView, TaskInteractor> {

    public InvitationCodePresenter(InvitationCodeView mView) {
        super(mView);
    }

    @Override
    protected TaskInteractor createInteractor(RXCallController controller) {
        return new TaskInteractor(controller);
    }

    @Override
    protected void onEvent(BaseEvent baseEvent) {

    }

    /**
     * The first argument to bindInviteCode is the fixed value 2. A null reward counts as failure:
     * the view receives code -2 with an empty message, and the stored user is left unchanged.
     */
    public void bindInviteCode(String inviteCode) {
        interactor.bindInviteCode(2, inviteCode).subscribe(new BaseResponseSubscriberX<Reward>() {
            @Override
            public void onSuccess(Reward obj) {
                if (obj != null) {
                    view.bindInviteCodeSuccess(obj);
                } else {
                    view.bindInviteCodeFail(-2, "");
                    return;
                }
                // Reached only for a non-null reward, after the view has been told of success. It
                // sets hasMaster to 1, stores the master nickname and the reward's own invite
                // code, then saves the user.
                UserInfoManager.getUserInfo().setHasMaster(1);
                UserInfoManager.getUserInfo().setMasterNick(obj.masterNick);
                UserInfoManager.getUserInfo().setInviteCode(obj.myInviteCode);
                UserInfoManager.saveCurrentUser();
            }

            @Override
            public void onFailed(int errorCode, String errorMessage, Throwable tr) {
                // The server's error code and message are passed through unchanged so the view can
                // decide what to show.
                view.bindInviteCodeFail(errorCode, errorMessage);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onTokenOverdue(String msg) {
                view.onTokenOverdue(msg);
            }
        });
    }
}

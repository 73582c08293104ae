/*
 * Binds an invite code for a RewardView and applies the result to the stored account. fetchReward
 * sends the code through InviteCodeApi; a non-null Reward is shown and then copied into the
 * account (master flag, master nick, own invite code) and persisted, while a null reward or a
 * failure is shown as an error and leaves the account untouched.
 */
package com.sohu.quicknews.userModel.presenter;

import com.sohu.commonLib.net.DisposableManager;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.net.ResponseObserver;
import com.sohu.quicknews.userModel.api.InviteCodeApi;
import com.sohu.quicknews.userModel.bean.Reward;
import com.sohu.quicknews.userModel.view.RewardView;

import io.reactivex.disposables.Disposable;

public class RewardPresenter extends BasePresenter {
    @Override
    protected BaseModel createModel(DisposableManager disposableManager) {
        return createApiService(disposableManager);
    }

    public RewardPresenter(RewardView view) {
        super(view);
    }

    protected InviteCodeApi createApiService(DisposableManager disposableManager) {
        return new InviteCodeApi(disposableManager);
    }

    /**
     * The first argument to bindInviteCode is fixed at 2 for every call from this presenter.
     */
    public void fetchReward(String invite) {
        ((InviteCodeApi) model).bindInviteCode(2, invite).subscribe(new ResponseObserver<Reward>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(Reward reward) {
                // A success with a null body becomes an error with code -2 and an empty message;
                // the return skips the account update.
                if (reward != null) {
                    ((RewardView)view).showReward(reward);
                } else {
                    ((RewardView)view).showRewardError(-2, "");
                    return;
                }
                UserInfoManager.getAccountInfo().setHasMaster(1);
                UserInfoManager.getAccountInfo().setMasterNick(reward.masterNick);
                UserInfoManager.getAccountInfo().setInviteCode(reward.myInviteCode);
                // All three fields are set before a single persistAccount call, so they are stored
                // together.
                UserInfoManager.persistAccount();
            }

            @Override
            public void onFailure(int errorCode, String errorMessage, Throwable throwable) {
                ((RewardView)view).showRewardError(errorCode, errorMessage);
            }

            // Token expiry only shows the message; no page is opened.
            @Override
            public void onTokenOverdue(String message) {
                ((RewardView)view).showMessage(message);
            }
        });
    }

    @Override
    protected void onEvent(com.sohu.commonLib.event.EventItem event) {

    }
}

/*
 * Builds the four network calls the home screen needs: user info, the reward notice, a half-screen
 * float ad and a share-task reward. Each method creates a fresh request object and returns a cold
 * Observable, so nothing is sent until the presenter subscribes. The first two go through the
 * user-module API and the last two through the default HTTP manager. Every chain subscribes and
 * disposes on the io scheduler and delivers results on the Android main thread, so subscribers may
 * touch views directly.
 */
package com.sohu.quicknews.homeModel.iInteractor;

import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.bean.HalfScreenFloatAdBean;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.bean.WithdrawTaskRewardBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.quicknews.articleModel.bean.request.TaskRequest;
import com.sohu.quicknews.commonLib.net.defaultx.DefaultHttpManager;
import com.sohu.quicknews.taskCenterModel.bean.RewardNoticeBean;
import com.sohu.quicknews.userModel.net.UserModelNetManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HomeInteractor extends BaseInteractor{


    public HomeInteractor(RXCallController rxCallController) {
        super(rxCallController);
    }

    /**
     * Although observeOn comes before subscribeOn here, subscribeOn still moves the request onto
     * io, and only emissions are switched to the main thread.
     */
    public Observable<BaseResponse<UserEntity>> getUserInfo() {
        return UserModelNetManager.getUserModeNetApi()
                .getUserInfo(new CommonRequest())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * Returns the commonLib.bean BaseResponse type, not the base package one used by the other
     * three methods, so it needs the matching subscriber class in the presenter.
     */
    public Observable<com.sohu.commonLib.bean.BaseResponse<RewardNoticeBean>> getRewardNotice() {
        TaskRequest request = new TaskRequest();
        return UserModelNetManager.getUserModeNetApi()
                .rewardNotice(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * Same threading as the two methods above, written in the usual subscribeOn-then-observeOn
     * order.
     */
    public Observable<BaseResponse<HalfScreenFloatAdBean>> getHalfScreenFloatAd() {
        return DefaultHttpManager.getInstance()
                .halfScreenFloatAd(new CommonRequest())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResponse<WithdrawTaskRewardBean>> getShareTaskReward() {
        return DefaultHttpManager.getInstance()
                .shareTaskReward(new CommonRequest())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}

/*
 * Wraps four remote calls used by the home screen into Observables: user info, reward notice,
 * half-screen ad and withdraw reward. Each runs its work on the io scheduler and delivers results
 * on the Android main thread. Each method builds a fresh request and subscribes to nothing itself,
 * so callers must subscribe. The DisposableManager passed to the constructor goes to BaseModel.
 */
package com.sohu.quicknews.homeModel.a;

import com.sohu.commonLib.bean.AccountEntity;
import com.sohu.commonLib.bean.HalfScreenFloatAdBean;
import com.sohu.commonLib.bean.WithdrawTaskRewardBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.bean.request.GetUserInfoRequest;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.quicknews.articleModel.bean.request.TaskRequest;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.commonLib.net.redpacket.RedPacketRepository;
import com.sohu.quicknews.taskCenterModel.bean.RewardNoticeBean;
import com.sohu.quicknews.userModel.api2.UserRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class HomeTaskApi extends BaseModel {

    public HomeTaskApi(DisposableManager disposableManager) {
        super(disposableManager);
    }

    public Observable<BaseResponse<AccountEntity>> getUserInfo() {
        // subscribeOn takes effect wherever it sits in the chain, so this order and the one in
        // getHalfScreenAd behave alike: the work and the disposal run on io, and results arrive on
        // the main thread.
        return UserRepository.getUserApi().getUserInfo(new GetUserInfoRequest())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * Its response wrapper is a different BaseResponse class from the one the other three methods
     * use, so callers must read it through that class.
     */
    public Observable<com.sohu.quicknews.commonLib.net.bean.BaseResponse<RewardNoticeBean>> getRewardNotice() {
        // A new TaskRequest is sent with whatever its constructor sets; no fields are filled here.
        TaskRequest taskRequest = new TaskRequest();
        return UserRepository.getUserApi().getRewardNotice(taskRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 首页插屏
     */
    public Observable<BaseResponse<HalfScreenFloatAdBean>> getHalfScreenAd() {
        return RedPacketRepository.getApi().fetchHalfScreenFloatAd(new CommonRequest())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 提现返金币
     */
    public Observable<BaseResponse<WithdrawTaskRewardBean>> getWithdrawReward() {
        return RedPacketRepository.getApi().getWithdrawTaskReward(new CommonRequest())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}

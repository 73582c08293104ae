/*
 * Exposes user-API and task-reward-API calls for the task center as observables that subscribe and
 * unsubscribe on the io scheduler and emit on the Android main thread. Each method builds its
 * request and returns the call without transforming the response. The first three methods return
 * raw Observable types, so callers must cast what they receive.
 */
package com.sohu.quicknews.taskCenterModel.service;

import com.sohu.commonLib.bean.AccountEntity;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.GetUserInfoRequest;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.userModel.api2.PointRepository;
import com.sohu.quicknews.userModel.api2.TaskRewardApi;
import com.sohu.quicknews.userModel.api2.UserRepository;
import com.sohu.quicknews.userModel.bean.ActListRequest;
import com.sohu.quicknews.userModel.bean.BannerRequest;
import com.sohu.quicknews.userModel.bean.BindInviteCodeRequest;
import com.sohu.quicknews.userModel.bean.Reward;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class TaskModel extends BaseModel {

    public TaskModel(DisposableManager disposableManager) {
        super(disposableManager);
    }

    public Observable loadBanners() {
        // observeOn is placed before subscribeOn here, but subscribeOn acts on the upstream
        // subscription wherever it appears, so the call still runs on io and emits on the main
        // thread.
        return UserRepository.getUserApi().getBannerActivities(new BannerRequest())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * The request carries the user id and a single fixed activity id string.
     */
    public Observable loadActivities(long uid) {
        return UserRepository.getUserApi().showActivitiesInfo(new ActListRequest(uid, new String[] {"100000"}))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * The same endpoint as loadActivities, but with a different fixed id and no user id.
     */
    public Observable loadTaskActivities() {
        return UserRepository.getUserApi().showActivitiesInfo(new ActListRequest(new String[] {"100004"}))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<Reward>> bindInviteCode(int source,String code) {
        TaskRewardApi taskRewardApi = PointRepository.getTaskRewardApi();
        // The request is built from the code, and the source is set on it afterwards before it is
        // sent.
        BindInviteCodeRequest request = new BindInviteCodeRequest(code);
        request.source = source;
        return taskRewardApi
                .bindInviteCode(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<AccountEntity>> loadUserInfo() {
        return UserRepository.getUserApi().getUserInfo(new GetUserInfoRequest())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }


}

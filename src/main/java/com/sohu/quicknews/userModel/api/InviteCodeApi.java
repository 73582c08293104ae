/*
 * Submits an invite code to the task-reward API obtained from PointRepository. The Reward response
 * comes back as an Observable delivered on the Android main thread, with subscription and disposal
 * on io.
 */
package com.sohu.quicknews.userModel.api;

import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.userModel.api2.PointRepository;
import com.sohu.quicknews.userModel.api2.TaskRewardApi;
import com.sohu.quicknews.userModel.bean.BindInviteCodeRequest;
import com.sohu.quicknews.userModel.bean.Reward;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class InviteCodeApi extends BaseModel {

    public InviteCodeApi(DisposableManager disposableManager) {
        super(disposableManager);
    }

    public Observable<BaseResponse<Reward>> bindInviteCode(int source,String inviteCode){
        TaskRewardApi taskRewardApi = PointRepository.getTaskRewardApi();
        // The code goes in through the constructor, while source is set afterwards as a field.
        // Both end up in the one request sent below.
        BindInviteCodeRequest request = new BindInviteCodeRequest(inviteCode);
        request.source = source;
        return taskRewardApi
                .bindInviteCode(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

}

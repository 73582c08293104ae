/*
 * Binds an invitation code for the task center. It builds the request and sends it through the
 * TaskApi obtained from AccountNetManager. The call runs on io, and the Reward is handed back on
 * the Android main thread.
 */
package com.sohu.quicknews.userModel.iInteractor;

import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.quicknews.userModel.bean.BindInviteCodeRequest;
import com.sohu.quicknews.userModel.bean.Reward;
import com.sohu.quicknews.userModel.net.AccountNetManager;
import com.sohu.quicknews.userModel.net.TaskApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 任务中心，业务层
 */
public class TaskInteractor extends BaseInteractor {

    public TaskInteractor(RXCallController rxCallController) {
        super(rxCallController);
    }


    /**
     * 绑定邀请码。
     *
     * @param source 来源
     * @param code   邀请码
     */
    public Observable<BaseResponse<Reward>> bindInvitationCode(int source, String code) {
        TaskApi taskApi = AccountNetManager.getTaskApi();
        // The code goes in through the constructor, while source is set as a field afterwards, so
        // the request carries both values by the time bindInviteCode is called.
        BindInviteCodeRequest request = new BindInviteCodeRequest(code);
        request.source = source;
        return taskApi.bindInviteCode(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }
}

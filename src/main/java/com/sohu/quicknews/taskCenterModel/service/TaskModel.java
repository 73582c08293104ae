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

import io.reactivex.android.b.a_2;
import io.reactivex.e.b_2;
import io.reactivex.z;

/**
 * Thin wrappers that build requests for the user and task reward APIs. The responses are returned
 * without transformation.
 */
public class TaskModel extends BaseModel {

    public TaskModel(DisposableManager disposableManager) {
        super(disposableManager);
    }

    public z loadBanners() {
        return UserRepository.getUserApi().getBanners(new BannerRequest())
                .a(a_2.a())
                .c(b_2.b())
                .f(b_2.b());
    }

    /**
     * Sends the uid with the fixed id list. loadTaskActivities sends its own id list without a
     * uid.
     */
    public z loadActivities(long uid) {
        return UserRepository.getUserApi().getActList(new ActListRequest(uid, new String[] {"100000"}))
                .a(a_2.a())
                .c(b_2.b())
                .f(b_2.b());
    }

    public z loadTaskActivities() {
        return UserRepository.getUserApi().getActList(new ActListRequest(new String[] {"100004"}))
                .a(a_2.a())
                .c(b_2.b())
                .f(b_2.b());
    }

    public z<BaseResponse<Reward>> bindInviteCode(int source,String code) {
        TaskRewardApi taskRewardApi = PointRepository.getTaskRewardApi();
        BindInviteCodeRequest request = new BindInviteCodeRequest(code);
        // The constructor takes only the code, so source is set afterwards, before the request is
        // sent.
        request.source = source;
        return taskRewardApi
                .bindInviteCode(request)
                .a(a_2.a())
                .c(b_2.b())
                .f(b_2.b());
    }

    public z<BaseResponse<AccountEntity>> loadUserInfo() {
        return UserRepository.getUserApi().getUserInfo(new GetUserInfoRequest())
                .a(a_2.a())
                .c(b_2.b())
                .f(b_2.b());
    }


}

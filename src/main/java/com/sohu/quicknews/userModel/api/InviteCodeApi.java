package com.sohu.quicknews.userModel.api;

import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.userModel.api2.PointRepository;
import com.sohu.quicknews.userModel.api2.TaskRewardApi;
import com.sohu.quicknews.userModel.bean.BindInviteCodeRequest;
import com.sohu.quicknews.userModel.bean.Reward;

import io.reactivex.android.b.a_2;
import io.reactivex.e.b_2;
import io.reactivex.z;

public class InviteCodeApi extends BaseModel {

    public InviteCodeApi(DisposableManager disposableManager) {
        super(disposableManager);
    }

    /**
     * Neither source nor inviteCode is checked here. Null or empty values are passed to
     * BindInviteCodeRequest as given.
     */
    public z<BaseResponse<Reward>> bindInviteCode(int source,String inviteCode){
        TaskRewardApi taskRewardApi = PointRepository.getTaskRewardApi();
        BindInviteCodeRequest request = new BindInviteCodeRequest(inviteCode);
        // source is set after construction because the constructor takes only the code.
        request.source = source;
        return taskRewardApi
                .bindInviteCode(request)
                .a(a_2.a())
                .c(b_2.b())
                .f(b_2.b());
    }

}

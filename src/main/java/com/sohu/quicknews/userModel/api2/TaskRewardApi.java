package com.sohu.quicknews.userModel.api2;

import c.c.o;

import com.sohu.quicknews.articleModel.bean.request.Request_ResultAction;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.quicknews.taskCenterModel.bean.ExchangePatchCardBean;
import com.sohu.quicknews.taskCenterModel.bean.PatchCardData;
import com.sohu.quicknews.taskCenterModel.bean.TaskInfoBean;
import com.sohu.quicknews.taskCenterModel.bean.UserPatchSignBean;
import com.sohu.quicknews.userModel.bean.BindInviteCodeRequest;
import com.sohu.quicknews.userModel.bean.GetSignInfoBean;
import com.sohu.quicknews.userModel.bean.PatchCardDescBean;
import com.sohu.quicknews.userModel.bean.RedPacketReWardRequest;
import com.sohu.quicknews.userModel.bean.RedPacketTaskRequest;
import com.sohu.quicknews.userModel.bean.RedPacketTaskResponse;
import com.sohu.quicknews.userModel.bean.Reward;
import com.sohu.quicknews.userModel.bean.UserBaseBean;

import io.reactivex.Observable;

/**
 * TaskInfoBean here is the taskCenterModel class, not the articleModel one that PointApi uses.
 */
public interface TaskRewardApi {

    @o(a = "/user/task/getTaskForResultPage")
    Observable<BaseResponse<TaskInfoBean>> getTaskForResultPage(@c.c.a_2 Request_ResultAction requestResultAction);

    @o(a = "/point/exchangeCompensateSignCard")
    Observable<BaseResponse<PatchCardData>> exchangeCompensateSignCard(@c.c.a_2 ExchangePatchCardBean bean);

    @o(a = "/point/doCompensateSign")
    Observable<BaseResponse<GetSignInfoBean>> doCompensateSign(@c.c.a_2 UserPatchSignBean bean);

    /**
     * Unlike its neighbours, this path has no leading slash and the response uses the commonLib
     * BaseResponse.
     */
    @o(a = "point/bindInviteCode")
    Observable<com.sohu.commonLib.bean.base.BaseResponse<Reward>> bindInviteCode(@c.c.a_2 BindInviteCodeRequest bindInviteCodeRequest);

    @o(a = "/point/participateTimeLimitedTask")
    Observable<BaseResponse<Reward>> participateTimeLimitedTask(@c.c.a_2 RedPacketReWardRequest reWardRequest);

    @o(a = "/point/getTimeLimitedTask")
    Observable<BaseResponse<RedPacketTaskResponse>> getTimeLimitedTask(@c.c.a_2 RedPacketTaskRequest redPacketTaskRequest);

    @o(a = "/point/getCompensateSignCardList")
    Observable<BaseResponse<PatchCardData>> getCompensateSignCardList(@c.c.a_2 UserBaseBean bean);

    @o(a = "/point/useCompensateSignCard")
    Observable<BaseResponse<PatchCardDescBean>> useCompensateSignCard(@c.c.a_2 UserPatchSignBean bean);

    /**
     * The path spells "Grap" while the method says "Grab"; only the method name can be changed
     * freely.
     */
    @o(a = "/point/participateGrapRedPacket")
    Observable<BaseResponse<Reward>> participateGrabRedPacket(@c.c.a_2 RedPacketReWardRequest reWardRequest);

    /**
     * This shares its request and response types with getTimeLimitedTask; only the path differs.
     */
    @o(a = "/point/getActivityRedPacket")
    Observable<BaseResponse<RedPacketTaskResponse>> getActivityRedPacket(@c.c.a_2 RedPacketTaskRequest request);

}

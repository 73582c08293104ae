/*
 * Retrofit service for task-centre rewards: result-page tasks, compensate sign cards (exchange,
 * list, use, compensate sign), binding an invite code, and time-limited and activity red packets.
 * Each call is a POST with a JSON body bean and returns an Observable of a wrapped response.
 * PointRepository.getTaskRewardApi builds it on the apiHost host Retrofit.
 */
package com.sohu.quicknews.userModel.api2;

import retrofit2.http.POST;
import retrofit2.http.Body;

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

public interface TaskRewardApi {

    /**
     * Takes the article module's Request_ResultAction, but the returned TaskInfoBean is the
     * task-centre one, not the articleModel TaskInfoBean.
     */
    @POST(value = "/user/task/getTaskForResultPage")
    Observable<BaseResponse<TaskInfoBean>> getTaskForResultPage(@Body Request_ResultAction requestResultAction);

    @POST(value = "/point/exchangeCompensateSignCard")
    Observable<BaseResponse<PatchCardData>> exchangeCompensateSignCard(@Body ExchangePatchCardBean bean);

    @POST(value = "/point/doCompensateSign")
    Observable<BaseResponse<GetSignInfoBean>> doCompensateSign(@Body UserPatchSignBean bean);

    /**
     * This path has no leading slash, so it resolves under the base URL's path, while the
     * slash-led paths here resolve from the host root. Its response also uses the
     * commonLib.bean.base BaseResponse instead of the wrapper the other calls use.
     */
    @POST(value = "point/bindInviteCode")
    Observable<com.sohu.commonLib.bean.base.BaseResponse<Reward>> bindInviteCode(@Body BindInviteCodeRequest bindInviteCodeRequest);

    @POST(value = "/point/participateTimeLimitedTask")
    Observable<BaseResponse<Reward>> participateTimeLimitedTask(@Body RedPacketReWardRequest reWardRequest);

    @POST(value = "/point/getTimeLimitedTask")
    Observable<BaseResponse<RedPacketTaskResponse>> getTimeLimitedTask(@Body RedPacketTaskRequest redPacketTaskRequest);

    @POST(value = "/point/getCompensateSignCardList")
    Observable<BaseResponse<PatchCardData>> getCompensateSignCardList(@Body UserBaseBean bean);

    @POST(value = "/point/useCompensateSignCard")
    Observable<BaseResponse<PatchCardDescBean>> useCompensateSignCard(@Body UserPatchSignBean bean);

    /**
     * Shares the RedPacketReWardRequest body and the Reward result with
     * participateTimeLimitedTask; only the path differs.
     */
    @POST(value = "/point/participateGrapRedPacket")
    Observable<BaseResponse<Reward>> participateGrabRedPacket(@Body RedPacketReWardRequest reWardRequest);

    @POST(value = "/point/getActivityRedPacket")
    Observable<BaseResponse<RedPacketTaskResponse>> getActivityRedPacket(@Body RedPacketTaskRequest request);

}

/*
 * Retrofit service for the task and sign-in endpoints. Each method POSTs its request object as the
 * body to a path relative to the host chosen in TaskApiFactory, and returns an Observable of the
 * payload wrapped in BaseResponse. Nothing is sent until the Observable is subscribed, so callers
 * set the schedulers and observers themselves. TaskPresenter uses three of these methods:
 * getAllTasks, getUrlConfig and getEveryDayRead.
 */
package com.sohu.quicknews.newTaskModel.d;

import retrofit2.http.POST;
import retrofit2.http.Body;

import com.sohu.commonLib.bean.AllTaskBean;
import com.sohu.commonLib.bean.EveryDayReadBean;
import com.sohu.commonLib.bean.EveryDayReadEarnBean;
import com.sohu.commonLib.bean.EverydaySignBean;
import com.sohu.commonLib.bean.EverydaySignGetBean;
import com.sohu.commonLib.bean.GetUrlConfigBean;
import com.sohu.commonLib.bean.TaskBehaviorBean;
import com.sohu.commonLib.bean.TimeLimitedRushBean;
import com.sohu.commonLib.bean.WithdrawTaskRewardBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.bean.request.EverydayReadEarnRequest;
import com.sohu.commonLib.bean.request.GetAllTaskRequest;
import com.sohu.commonLib.bean.request.GetUrlConfigRequest;
import com.sohu.commonLib.bean.request.TaskBehaviorRequest;
import com.sohu.commonLib.bean.request.TimeLimitedRushRequest;
import com.sohu.commonLib.bean.request.WithdrawTaskRewardRequest;

import io.reactivex.Observable;

/**
 * Of the nine endpoints, the sign-in, sign-info and daily-read-info calls share the plain
 * CommonRequest body, while each of the others takes its own request type.
 */
public interface TaskApi {
    // 每日签到
    @POST(value = "sign/everyday/sign")
    Observable<BaseResponse<EverydaySignBean>> signInEveryday(@Body CommonRequest request);

    // 领取每日阅读奖励
    @POST(value = "read/everyday/earn")
    Observable<BaseResponse<EveryDayReadEarnBean>> earnEveryDayRead(@Body EverydayReadEarnRequest request);

    // 获取所有任务
    @POST(value = "task/getAllTask")
    Observable<BaseResponse<AllTaskBean>> getAllTasks(@Body GetAllTaskRequest request);

    // 获取url配置信息
    @POST(value = "activity/task/getUrlConfig")
    Observable<BaseResponse<GetUrlConfigBean>> getUrlConfig(@Body GetUrlConfigRequest request);

    // 用户行为上报
    @POST(value = "activity/task/behavior")
    Observable<BaseResponse<TaskBehaviorBean>> reportBehavior(@Body TaskBehaviorRequest request);

    // 开启限时疯抢
    @POST(value = "activity/task/openTimeLimitedRush")
    Observable<BaseResponse<TimeLimitedRushBean>> openTimeLimitedRush(@Body TimeLimitedRushRequest request);

    // 提取任务奖励
    @POST(value = "task/withdrawTaskReward")
    Observable<BaseResponse<WithdrawTaskRewardBean>> withdrawReward(@Body WithdrawTaskRewardRequest request);

    // 获取签到信息
    @POST(value = "sign/everyday/get")
    Observable<BaseResponse<EverydaySignGetBean>> getEverydaySign(@Body CommonRequest request);

    // 获取每日阅读信息
    @POST(value = "read/everyday/get")
    Observable<BaseResponse<EveryDayReadBean>> getEveryDayRead(@Body CommonRequest request);
}

/*
 * A Retrofit interface for the task endpoints. Every method POSTs its request object as the body
 * and returns an Observable of BaseResponse wrapping the result bean. The paths are relative and
 * resolve against the host that NewTaskNetManager passes to RetrofitClientX. No request is sent
 * until the Observable is subscribed, and NewTaskPresenter sets the IO and main-thread schedulers
 * before it subscribes.
 */
package com.sohu.quicknews.newTaskModel.net;

import retrofit2.http.Body;
import retrofit2.http.POST;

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
 * In the presenter, these observables are consumed by BaseResponseSubscriberX subclasses whose
 * onSuccess receives the bean type itself rather than the BaseResponse, and whose onFailed
 * receives an int code, a message and the Throwable. Several endpoints share the plain
 * CommonRequest body, while the others each have a request class of their own.
 */
public interface NewTaskApi {


    /**
     * 任务列表
     */
    @POST(value = "task/getAllTask")
    Observable<BaseResponse<AllTaskBean>> getAllTask(@Body GetAllTaskRequest commonRequest);


    /**
     * 每日签到获取状态
     */
    @POST(value = "sign/everyday/get")
    Observable<BaseResponse<EverydaySignGetBean>> everydaySignGet(@Body CommonRequest commonRequest);


    /**
     * 每日签到
     */
    @POST(value = "sign/everyday/sign")
    Observable<BaseResponse<EverydaySignBean>> everydaySign(@Body CommonRequest commonRequest);

    /**
     * 每日阅读任务获取数量
     */
    @POST(value = "read/everyday/get")
    Observable<BaseResponse<EveryDayReadBean>> everydayReadGet(@Body CommonRequest commonRequest);


    /**
     * 每日阅读任务领奖
     */
    @POST(value = "read/everyday/earn")
    Observable<BaseResponse<EveryDayReadEarnBean>> everydayReadEarn(@Body EverydayReadEarnRequest everydayReadEarnRequest);

    /**
     * 获取限时抢功能是否开启
     */
    @POST(value = "activity/task/openTimeLimitedRush")
    Observable<BaseResponse<TimeLimitedRushBean>> openTimeLimitedRush(@Body TimeLimitedRushRequest commonRequest);



    /**
     * 任务行为统计
     */
    @POST(value = "activity/task/behavior")
    Observable<BaseResponse<TaskBehaviorBean>> taskBehavior(@Body TaskBehaviorRequest taskBehaviorRequest);

    /**
     * 获取活动位置配置
     */
    @POST(value = "activity/task/getUrlConfig")
    Observable<BaseResponse<GetUrlConfigBean>> getUrlConfig(@Body GetUrlConfigRequest getUrlConfigRequest);


    /**
     * 任务奖励提现
     */
    @POST(value = "task/withdrawTaskReward")
    Observable<BaseResponse<WithdrawTaskRewardBean>> withdrawTaskReward(@Body WithdrawTaskRewardRequest withdrawTaskRewardRequest);

}

/*
 * Retrofit declarations for the task, read, sign and activity endpoints. Each method POSTs its
 * request object as the body to a path relative to the base URL that NewTaskNetManager supplies.
 * Each returns an Observable of BaseResponse wrapping a typed bean. Nothing is sent until that
 * Observable is subscribed.
 */
package com.sohu.businesslibrary.newTaskModel.net;

import com.sohu.businesslibrary.commonLib.bean.AllTaskBean;
import com.sohu.businesslibrary.commonLib.bean.EveryDayReadBean;
import com.sohu.businesslibrary.commonLib.bean.EveryDayReadEarnBean;
import com.sohu.businesslibrary.commonLib.bean.EverydaySignBean;
import com.sohu.businesslibrary.commonLib.bean.EverydaySignGetBean;
import com.sohu.businesslibrary.commonLib.bean.GetUrlConfigBean;
import com.sohu.businesslibrary.commonLib.bean.TaskBehaviorBean;
import com.sohu.businesslibrary.commonLib.bean.TimeLimitedRushBean;
import com.sohu.businesslibrary.commonLib.bean.WithdrawTaskRewardBean;
import com.sohu.businesslibrary.commonLib.bean.request.EverydayReadEarnRequest;
import com.sohu.businesslibrary.commonLib.bean.request.GetAllTaskRequest;
import com.sohu.businesslibrary.commonLib.bean.request.GetUrlConfigRequest;
import com.sohu.businesslibrary.commonLib.bean.request.TaskBehaviorRequest;
import com.sohu.businesslibrary.commonLib.bean.request.TimeLimitedRushRequest;
import com.sohu.businesslibrary.commonLib.bean.request.WithdrawTaskRewardRequest;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * withdrawTaskReward and rewardTask take the same request type and return the same bean type but
 * post to different paths, so the choice between them depends on the endpoint, not the types.
 */
public interface NewTaskApi {
    //------------------------------------- task接口 --------------------------------------------------
    /**
     * 获取全部任务
     */
    @POST("task/getAllTask")
    Observable<BaseResponse<AllTaskBean>> getAllTask(@Body GetAllTaskRequest request);

    /**
     * 获取每日阅读任务
     */
    @POST("read/everyday/get")
    Observable<BaseResponse<EveryDayReadBean>> getEveryDayRead(@Body CommonRequest request);

    /**
     * 开启限时任务
     */
    @POST("activity/task/openTimeLimitedRush")
    Observable<BaseResponse<TimeLimitedRushBean>> openTimeLimitedRush(@Body TimeLimitedRushRequest request);

    /**
     * 领取任务的奖励
     */
    @POST("task/withdrawTaskReward")
    Observable<BaseResponse<WithdrawTaskRewardBean>> withdrawTaskReward(@Body WithdrawTaskRewardRequest request);

    /**
     * 每日阅读进度提交接口
     */
    @POST("read/everyday/earn")
    Observable<BaseResponse<EveryDayReadEarnBean>> earnEveryDayRead(@Body EverydayReadEarnRequest request);

    /**
     * 获取每日签到任务页面内容
     */
    @POST("sign/everyday/get")
    Observable<BaseResponse<EverydaySignGetBean>> getEverydaySign(@Body CommonRequest request);

    /**
     * 每日签到
     */
    @POST("sign/everyday/sign")
    Observable<BaseResponse<EverydaySignBean>> everydaySign(@Body CommonRequest request);

    /**
     * 领取任务奖励
     */
    @POST("task/reward")
    Observable<BaseResponse<WithdrawTaskRewardBean>> rewardTask(@Body WithdrawTaskRewardRequest request);

    //------------------------------------- activity接口 --------------------------------------------------
    @POST("activity/task/getUrlConfig")
    Observable<BaseResponse<GetUrlConfigBean>> getUrlConfig(@Body GetUrlConfigRequest request);

    /**
     * Shares the activity/task prefix with getUrlConfig and openTimeLimitedRush. Of these methods,
     * NewTaskPresenter calls only getAllTask and getUrlConfig.
     */
    @POST("activity/task/behavior")
    Observable<BaseResponse<TaskBehaviorBean>> taskBehavior(@Body TaskBehaviorRequest request);
}

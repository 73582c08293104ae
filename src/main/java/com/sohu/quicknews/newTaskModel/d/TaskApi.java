package com.sohu.quicknews.newTaskModel.d;

import c.c.o;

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

import io.reactivex.z;

/**
 * Paths are resolved against ServerHost.API_HOST by TaskApiFactory, and every reply is wrapped in
 * BaseResponse. TaskPresenter calls getAllTasks, getUrlConfig and getEveryDayRead. The sign,
 * read-earn, behavior, time-limited-rush and withdraw endpoints are declared here for other
 * callers. Changing a path string changes the endpoint for every caller of that method.
 */
public interface TaskApi {
    // 每日签到
    @o(a = "sign/everyday/sign")
    z<BaseResponse<EverydaySignBean>> signInEveryday(@c.c.a_2 CommonRequest request);

    // 领取每日阅读奖励
    @o(a = "read/everyday/earn")
    z<BaseResponse<EveryDayReadEarnBean>> earnEveryDayRead(@c.c.a_2 EverydayReadEarnRequest request);

    // 获取所有任务
    @o(a = "task/getAllTask")
    z<BaseResponse<AllTaskBean>> getAllTasks(@c.c.a_2 GetAllTaskRequest request);

    // 获取url配置信息
    @o(a = "activity/task/getUrlConfig")
    z<BaseResponse<GetUrlConfigBean>> getUrlConfig(@c.c.a_2 GetUrlConfigRequest request);

    // 用户行为上报
    @o(a = "activity/task/behavior")
    z<BaseResponse<TaskBehaviorBean>> reportBehavior(@c.c.a_2 TaskBehaviorRequest request);

    // 开启限时疯抢
    @o(a = "activity/task/openTimeLimitedRush")
    z<BaseResponse<TimeLimitedRushBean>> openTimeLimitedRush(@c.c.a_2 TimeLimitedRushRequest request);

    // 提取任务奖励
    @o(a = "task/withdrawTaskReward")
    z<BaseResponse<WithdrawTaskRewardBean>> withdrawReward(@c.c.a_2 WithdrawTaskRewardRequest request);

    // 获取签到信息
    @o(a = "sign/everyday/get")
    z<BaseResponse<EverydaySignGetBean>> getEverydaySign(@c.c.a_2 CommonRequest request);

    // 获取每日阅读信息
    @o(a = "read/everyday/get")
    z<BaseResponse<EveryDayReadBean>> getEveryDayRead(@c.c.a_2 CommonRequest request);
}

package com.sohu.quicknews.newTaskModel.net;

import b.c.a_2;
import b.c.o;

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
 * Each path is resolved against ServerHost.host_server through NewTaskNetManager, and every reply
 * is wrapped in BaseResponse. The presenter in this package calls only getAllTask, everydayReadGet
 * and getUrlConfig.
 */
public interface NewTaskApi {


    /**
     * 任务列表
     */
    @o(a = "task/getAllTask")
    z<BaseResponse<AllTaskBean>> getAllTask(@a_2 GetAllTaskRequest commonRequest);


    /**
     * 每日签到获取状态
     */
    @o(a = "sign/everyday/get")
    z<BaseResponse<EverydaySignGetBean>> everydaySignGet(@a_2 CommonRequest commonRequest);


    /**
     * 每日签到
     */
    @o(a = "sign/everyday/sign")
    z<BaseResponse<EverydaySignBean>> everydaySign(@a_2 CommonRequest commonRequest);

    /**
     * 每日阅读任务获取数量
     */
    @o(a = "read/everyday/get")
    z<BaseResponse<EveryDayReadBean>> everydayReadGet(@a_2 CommonRequest commonRequest);


    /**
     * 每日阅读任务领奖
     */
    @o(a = "read/everyday/earn")
    z<BaseResponse<EveryDayReadEarnBean>> everydayReadEarn(@a_2 EverydayReadEarnRequest everydayReadEarnRequest);

    /**
     * 获取限时抢功能是否开启
     */
    @o(a = "activity/task/openTimeLimitedRush")
    z<BaseResponse<TimeLimitedRushBean>> openTimeLimitedRush(@a_2 TimeLimitedRushRequest commonRequest);



    /**
     * 任务行为统计
     */
    @o(a = "activity/task/behavior")
    z<BaseResponse<TaskBehaviorBean>> taskBehavior(@a_2 TaskBehaviorRequest taskBehaviorRequest);

    /**
     * 获取活动位置配置
     */
    @o(a = "activity/task/getUrlConfig")
    z<BaseResponse<GetUrlConfigBean>> getUrlConfig(@a_2 GetUrlConfigRequest getUrlConfigRequest);


    /**
     * 任务奖励提现
     */
    @o(a = "task/withdrawTaskReward")
    z<BaseResponse<WithdrawTaskRewardBean>> withdrawTaskReward(@a_2 WithdrawTaskRewardRequest withdrawTaskRewardRequest);

}

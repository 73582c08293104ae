package com.sohu.quicknews.taskCenterModel.api;

import c.c.l;
import c.c.o;
import c.c.q;

import com.sohu.quicknews.adModel.AdNativeListBean;
import com.sohu.quicknews.adModel.bean.AdRequestBean;
import com.sohu.quicknews.articleModel.bean.ActionResultList;
import com.sohu.quicknews.articleModel.bean.CountRewardBean;
import com.sohu.quicknews.articleModel.bean.ReadCountExtraReward;
import com.sohu.quicknews.articleModel.bean.ReadCountingDataBean;
import com.sohu.quicknews.articleModel.bean.request.CommonRequest;
import com.sohu.quicknews.articleModel.bean.request.CountingRewardBody;
import com.sohu.quicknews.articleModel.bean.request.Request_ResultAction;
import com.sohu.quicknews.articleModel.bean.request.TaskRequest;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.quicknews.taskCenterModel.bean.CardDataBean;
import com.sohu.quicknews.taskCenterModel.bean.FeedRedBagRequest;
import com.sohu.quicknews.taskCenterModel.bean.FeedRedBagResponse;
import com.sohu.quicknews.taskCenterModel.bean.FeedRedPacket;
import com.sohu.quicknews.taskCenterModel.bean.HomePageTaskBean;
import com.sohu.quicknews.taskCenterModel.bean.SendMsgRequestBean;
import com.sohu.quicknews.taskCenterModel.bean.TaskContainerData;
import com.sohu.quicknews.taskCenterModel.bean.TaskEntranceConfigBean;
import com.sohu.quicknews.taskCenterModel.bean.TaskInfoResponseBean;
import com.sohu.quicknews.userModel.bean.CardRequestBean;
import com.sohu.quicknews.userModel.bean.TaskAwardBean;
import com.sohu.quicknews.userModel.bean.TaskRewardRequestBean;
import com.sohu.quicknews.userModel.bean.UserBaseHttpsBean;

import io.reactivex.z;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Each method returns its payload inside BaseResponse, whose type argument is the bean the caller
 * gets back.
 */
public interface TaskApi {
    @o(a = "ad/get")
    z<BaseResponse<AdNativeListBean>> fetchAds(@c.c.a_2 AdRequestBean adRequestBean);


    /**
     * The readTiming calls take CommonRequest as their argument, except submitTimingReward, which
     * takes CountingRewardBody.
     */
    @o(a = "point/readTiming/getPopupContent")
    z<BaseResponse<ReadCountingDataBean>> fetchPopupContent(@c.c.a_2 CommonRequest request);

    @o(a = "point/readTiming/timingTaskBehavior")
    z<BaseResponse<CountRewardBean>> submitTimingReward(@c.c.a_2 CountingRewardBody request);

    @o(a = "config/getResultPageActions")
    z<BaseResponse<ActionResultList>> fetchResultActions(@c.c.a_2 Request_ResultAction requestAction);


    @o(a = "user/task/getAllNewTask")
    z<BaseResponse<TaskContainerData>> fetchAllTasks(@c.c.a_2 TaskRequest taskRequest);

    @o(a = "point/readTiming/withdrawFeedRedPack")
    z<BaseResponse<FeedRedBagResponse>> withdrawFeedRedBag(@c.c.a_2 FeedRedBagRequest request);

    /**
     * sendSms and withdrawTaskReward both answer with TaskAwardBean, so one handler can read
     * either result.
     */
    @o(a = "user/mobilelist/sendSMS")
    z<BaseResponse<TaskAwardBean>> sendSms(@c.c.a_2 SendMsgRequestBean bean);

    @o(a = "user/task/getCardDetail")
    z<BaseResponse<CardDataBean>> fetchCardDetail(@c.c.a_2 CardRequestBean cardRequestBean);

    @o(a = "point/withdrawTaskReward")
    z<BaseResponse<TaskAwardBean>> withdrawTaskReward(@c.c.a_2 TaskRewardRequestBean taskRequestBean);

    @o(a = "user/task/all")
    z<BaseResponse<TaskInfoResponseBean>> fetchTaskInfo(@c.c.a_2 UserBaseHttpsBean baseBean);

    /**
     * This call is deprecated. Every form value is sent as its own RequestBody and the file as a
     * MultipartBody.Part, so callers must wrap all nine values plus the file.
     */
    @Deprecated
    @l
    @o(a = "user/mobilelist/upload")
    z<BaseResponse<String>> uploadUserInfo(@q(a = "token") RequestBody token, @q(a = "userId") RequestBody userId,
                                           @q(a = "did") RequestBody did, @q(a = "timestamp") RequestBody timestamp, @q(a = "os") RequestBody os,
                                           @q(a = "sourceType") RequestBody source, @q(a = "appName") RequestBody appName,
                                           @q(a = "appVersion") RequestBody appVersion, @q(a = "sign") RequestBody sign,
                                           @q MultipartBody.Part file);

    @o(a = "point/readTiming/drawExtraReward")
    z<BaseResponse<ReadCountExtraReward>> drawExtraReward(@c.c.a_2 CommonRequest request);

    @o(a = "user/task/homePageTask")
    z<BaseResponse<HomePageTaskBean>> fetchHomePageTask(@c.c.a_2 TaskRequest request);


    @o(a = "/point/readTiming/getFeedRedPack")
    z<BaseResponse<FeedRedPacket>> fetchFeedRedPack(@c.c.a_2 CommonRequest request);

    /**
     * Unlike the other calls, the payload here is a List of TaskEntranceConfigBean rather than a
     * single bean.
     */
    @o(a = "point/getExtraEntranceConfig")
    z<BaseResponse<List<TaskEntranceConfigBean>>> fetchExtraEntranceConfig(@c.c.a_2 CommonRequest baseBean);
}

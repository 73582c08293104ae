/*
 * Declares the Retrofit contract for the task center's ad, reading-timer, reward, SMS, card and
 * task-list endpoints, each sent as a POST and returned as an RxJava Observable of a BaseResponse
 * wrapper. TaskApiProvider builds live clients of it against one shared base URL, and callers
 * choose one of those three clients and subscribe to a method's Observable, which is when the
 * request is sent. Each request bean goes out as the body through the client's converter, except
 * in the single multipart upload, where every field is its own form part.
 */
package com.sohu.quicknews.taskCenterModel.api;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Body;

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

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface TaskApi {
    @POST(value = "ad/get")
    Observable<BaseResponse<AdNativeListBean>> fetchAds(@Body AdRequestBean adRequestBean);


    @POST(value = "point/readTiming/getPopupContent")
    Observable<BaseResponse<ReadCountingDataBean>> fetchPopupContent(@Body CommonRequest request);

    @POST(value = "point/readTiming/timingTaskBehavior")
    Observable<BaseResponse<CountRewardBean>> submitTimingReward(@Body CountingRewardBody request);

    @POST(value = "config/getResultPageActions")
    Observable<BaseResponse<ActionResultList>> fetchResultActions(@Body Request_ResultAction requestAction);


    @POST(value = "user/task/getAllNewTask")
    Observable<BaseResponse<TaskContainerData>> fetchAllTasks(@Body TaskRequest taskRequest);

    @POST(value = "point/readTiming/withdrawFeedRedPack")
    Observable<BaseResponse<FeedRedBagResponse>> withdrawFeedRedBag(@Body FeedRedBagRequest request);

    @POST(value = "user/mobilelist/sendSMS")
    Observable<BaseResponse<TaskAwardBean>> sendSms(@Body SendMsgRequestBean bean);

    @POST(value = "user/task/getCardDetail")
    Observable<BaseResponse<CardDataBean>> fetchCardDetail(@Body CardRequestBean cardRequestBean);

    @POST(value = "point/withdrawTaskReward")
    Observable<BaseResponse<TaskAwardBean>> withdrawTaskReward(@Body TaskRewardRequestBean taskRequestBean);

    @POST(value = "user/task/all")
    Observable<BaseResponse<TaskInfoResponseBean>> fetchTaskInfo(@Body UserBaseHttpsBean baseBean);

    @Deprecated
    @Multipart
    @POST(value = "user/mobilelist/upload")
    Observable<BaseResponse<String>> uploadUserInfo(@Part(value = "token") RequestBody token, @Part(value = "userId") RequestBody userId,
                                           @Part(value = "did") RequestBody did, @Part(value = "timestamp") RequestBody timestamp, @Part(value = "os") RequestBody os,
                                           @Part(value = "sourceType") RequestBody source, @Part(value = "appName") RequestBody appName,
                                           @Part(value = "appVersion") RequestBody appVersion, @Part(value = "sign") RequestBody sign,
                                           @Part MultipartBody.Part file);

    @POST(value = "point/readTiming/drawExtraReward")
    Observable<BaseResponse<ReadCountExtraReward>> drawExtraReward(@Body CommonRequest request);

    @POST(value = "user/task/homePageTask")
    Observable<BaseResponse<HomePageTaskBean>> fetchHomePageTask(@Body TaskRequest request);


    /**
     * This is the only path with a leading slash, so Retrofit resolves it against the root of the
     * base URL's host and drops any path segment the base URL has, unlike the relative paths
     * around it.
     */
    @POST(value = "/point/readTiming/getFeedRedPack")
    Observable<BaseResponse<FeedRedPacket>> fetchFeedRedPack(@Body CommonRequest request);

    @POST(value = "point/getExtraEntranceConfig")
    Observable<BaseResponse<List<TaskEntranceConfigBean>>> fetchExtraEntranceConfig(@Body CommonRequest baseBean);
}

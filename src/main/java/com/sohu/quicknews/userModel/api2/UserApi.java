/*
 * Retrofit service for user-facing calls: friend counts, account info, buttons and banners,
 * contact upload, vouchers, reward notices, tributes, activities, app and user configuration,
 * nickname, avatar and the new-task guide. Each call is a POST returning an Observable. Most send
 * a JSON body bean; updateNick sends a RequestBody built by the caller, and the avatar upload is
 * multipart, with one part per field and a picture part whose name also carries the filename
 * picture.jpg. Two BaseResponse types and two CommonRequest types are mixed here, so check the
 * fully qualified names. Paths without a leading slash resolve under the base URL's path;
 * slash-led ones resolve from the host root.
 */
package com.sohu.quicknews.userModel.api2;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Body;

import com.sohu.commonLib.bean.AccountEntity;
import com.sohu.commonLib.bean.GetUserBannerBean;
import com.sohu.commonLib.bean.NewFriendCountBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.bean.request.GetUserInfoRequest;
import com.sohu.commonLib.bean.request.KingKongBean;
import com.sohu.commonLib.bean.request.KingkongRequest;
import com.sohu.commonLib.bean.request.SubmitContactsRequest;
import com.sohu.commonLib.bean.request.UserBannerRequest;
import com.sohu.quicknews.articleModel.bean.request.TaskRequest;
import com.sohu.quicknews.taskCenterModel.bean.ContributeRequest;
import com.sohu.quicknews.taskCenterModel.bean.ContributeResponse;
import com.sohu.quicknews.taskCenterModel.bean.RewardNoticeBean;
import com.sohu.quicknews.userModel.bean.ActBean;
import com.sohu.quicknews.userModel.bean.ActListRequest;
import com.sohu.quicknews.userModel.bean.BannerRequest;
import com.sohu.quicknews.userModel.bean.BannerResponse;
import com.sohu.quicknews.userModel.bean.ConfigurationRequestBean;
import com.sohu.quicknews.userModel.bean.ConfigurationResponseBean;
import com.sohu.quicknews.userModel.bean.NewTaskBean;
import com.sohu.quicknews.userModel.bean.TicketBean;
import com.sohu.quicknews.userModel.bean.UserBaseBean;
import com.sohu.quicknews.userModel.bean.UserConfigResponseBean;
import com.sohu.quicknews.userModel.bean.UserHeadPictureBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface UserApi {


    /**
     * Uses the commonLib BaseResponse and CommonRequest, the same types UserRepository passes when
     * it calls this through getUserApi.
     */
    @POST(value = "friend/newFriendsCount")
    Observable<BaseResponse<NewFriendCountBean>> getNewFriendsCount(@Body CommonRequest requestBean);

    @POST(value = "point/getUserInfo")
    Observable<BaseResponse<AccountEntity>> getUserInfo(@Body GetUserInfoRequest requestBean);

    /**
     * UserRepository.getKingKongButton calls this with a KingkongRequest built from a user id, on
     * the instance built with getRetrofit.
     */
    @POST(value = "activity/user/button")
    Observable<BaseResponse<KingKongBean>> getUserButton(@Body KingkongRequest kingkongRequest);

    /**
     * 上传通讯录
     */
    @POST(value = "mobile/tools/addressBooks")
    Observable<BaseResponse<String>> submitAddressBooks(@Body SubmitContactsRequest submitContactsRequest);

    /**
     * 获取Banner信息
     */
    @POST(value = "activity/user/banner")
    Observable<BaseResponse<GetUserBannerBean>> getUserBanner(@Body UserBannerRequest userbannerRequest);

    /**
     * Both the response wrapper and the CommonRequest are the quicknews module types, written out
     * in full, not the imported commonLib ones.
     */
    @POST(value = "/voucher/autoGet")
    Observable<com.sohu.quicknews.commonLib.net.bean.BaseResponse<TicketBean>> autoGetVoucher(@Body com.sohu.quicknews.articleModel.bean.request.CommonRequest commonRequest);

    /**
     * From here through getUserConfig, and again for showNewTask, responses use the quicknews
     * commonLib.net.bean BaseResponse written out in full. updateNick and the avatar upload use
     * the imported commonLib one.
     */
    @POST(value = "/user/task/rewardNotice")
    Observable<com.sohu.quicknews.commonLib.net.bean.BaseResponse<RewardNoticeBean>> getRewardNotice(@Body TaskRequest requestBean);

    @POST(value = "/point/manualGetTribute")
    Observable<com.sohu.quicknews.commonLib.net.bean.BaseResponse<ContributeResponse>> manualGetTribute(@Body ContributeRequest contributeRequest);

    /**
     * The data is a List of ActBean rather than a single bean, so callers iterate over it.
     */
    @POST(value = "/config/showActivitiesInfo")
    Observable<com.sohu.quicknews.commonLib.net.bean.BaseResponse<List<ActBean>>> showActivitiesInfo(@Body ActListRequest actListRequest);

    @POST(value = "/config/banner/getActivities")
    Observable<com.sohu.quicknews.commonLib.net.bean.BaseResponse<BannerResponse>> getBannerActivities(@Body BannerRequest bannerRequest);

    /**
     * 获取app配置信息接口
     */
    @POST(value = "/config/getConfigByVer")
    Observable<com.sohu.quicknews.commonLib.net.bean.BaseResponse<ConfigurationResponseBean>> getConfigByVer(@Body ConfigurationRequestBean configurationRequestBean);

    /**
     * Sends a UserBaseBean, the same request type showNewTask uses. getConfigByVer above takes its
     * own ConfigurationRequestBean instead.
     */
    @POST(value = "/config/getUserConfig")
    Observable<com.sohu.quicknews.commonLib.net.bean.BaseResponse<UserConfigResponseBean>> getUserConfig(@Body UserBaseBean userBaseBean);

    /**
     * The body is sent exactly as the caller builds it, so the caller is responsible for its
     * content type and fields.
     */
    @POST(value = "user/updateNick")
    Observable<BaseResponse<String>> updateNick(@Body RequestBody params);

    // 修改用户头像
    @Multipart
    @POST(value = "user/savePic")
    Observable<BaseResponse<UserHeadPictureBean>> uploadUserPicture(@Part(value = "token") RequestBody userToken,
                                                           @Part(value = "userId") RequestBody userId,
                                                           @Part(value = "did") RequestBody did,
                                                           @Part(value = "timestamp") RequestBody timestamp,
                                                           @Part(value = "sign") RequestBody sign,
                                                           @Part(value = "os") RequestBody os,
                                                           @Part(value = "sourceType") RequestBody sourceType,
                                                           @Part(value = "appName") RequestBody appName,
                                                           @Part(value = "picture\"; filename=\"picture.jpg") RequestBody body);


    /**
     *新手引导
     */
    @POST(value = "/newtask/showNewtask")
    Observable<com.sohu.quicknews.commonLib.net.bean.BaseResponse<NewTaskBean>> showNewTask(@Body UserBaseBean userBaseBean);

}

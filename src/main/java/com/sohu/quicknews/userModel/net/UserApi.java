/*
 * Declares the Retrofit calls for the user's profile, friend count, activity buttons and banner,
 * avatar upload, activity list, versioned configuration, reward notices and contact submission,
 * each returning an Observable. Paths without a leading slash resolve under the base URL's path,
 * and those with one resolve from the host root. updateUserInfo is multipart: the avatar part's
 * name carries extra quoted text, so the Content-Disposition header ends up naming the file
 * picture.jpg. Two BaseResponse wrappers are in use, one from commonLib.bean and one from
 * commonLib.bean.base.
 */
package com.sohu.quicknews.userModel.net;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import com.sohu.commonLib.bean.BaseResponse;
import com.sohu.commonLib.bean.GetUserBannerBean;
import com.sohu.commonLib.bean.NewFriendCountBean;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.bean.request.KingKongBean;
import com.sohu.commonLib.bean.request.KingkongRequest;
import com.sohu.commonLib.bean.request.SubmitContactsRequest;
import com.sohu.commonLib.bean.request.UserBannerRequest;
import com.sohu.quicknews.articleModel.bean.request.TaskRequest;
import com.sohu.quicknews.taskCenterModel.bean.RewardNoticeBean;
import com.sohu.quicknews.userModel.bean.ActBean;
import com.sohu.quicknews.userModel.bean.ActListRequest;
import com.sohu.quicknews.userModel.bean.ConfigurationRequestBean;
import com.sohu.quicknews.userModel.bean.ConfigurationResponseBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public interface UserApi {

    /**
     * Takes a CommonRequest body and returns the user's UserEntity in the base-package wrapper.
     */
    @POST(value = "user/info")
    Observable<com.sohu.commonLib.bean.base.BaseResponse<UserEntity>> getUserInfo(@Body CommonRequest request);

    @POST(value = "friend/newFriendsCount")
    Observable<com.sohu.commonLib.bean.base.BaseResponse<NewFriendCountBean>> getNewFriendCount(@Body CommonRequest request);

    /**
     * The request carries only the type string that UserModelNetManager.getKingKongBean receives,
     * wrapped in a KingkongRequest.
     */
    @POST(value = "activity/user/button")
    Observable<com.sohu.commonLib.bean.base.BaseResponse<KingKongBean>> getKingKongInfo(@Body KingkongRequest kingkongRequest);

    @POST(value = "activity/user/banner")
    Observable<com.sohu.commonLib.bean.base.BaseResponse<GetUserBannerBean>> getUserBanner(@Body UserBannerRequest request);

    /**
     * 图片上传接口
     *
     * @param data
     * @param avatarImg
     * @return
     */
    @Multipart
    @POST(value = "user/update")
    Observable<com.sohu.commonLib.bean.base.BaseResponse<String>> updateUserInfo(@Part(value = "data") RequestBody data,
                                           @Part(value = "avatarImg\"; filename=\"picture.jpg") RequestBody avatarImg);

    /**
     * Returns a list of ActBean items wrapped in the commonLib.bean BaseResponse, unlike the
     * base-package wrapper used by the calls above.
     */
    @POST(value = "/config/showActivitiesInfo")
    Observable<BaseResponse<List<ActBean>>> getActShowList(@Body ActListRequest request);

    /**
     * 获取配置信息
     *
     * @param request
     * @return
     */
    @POST(value = "/config/getConfigByVer")
    Observable<BaseResponse<ConfigurationResponseBean>> getConfigByVer(@Body ConfigurationRequestBean request);

    /**
     * 获取奖励监听
     *
     * @param request
     * @return
     */
    @POST(value = "/user/task/rewardNotice")
    Observable<BaseResponse<RewardNoticeBean>> rewardNotice(@Body TaskRequest request);

    /**
     * Posts a SubmitContactsRequest and gets back a String as the response data.
     */
    @POST(value = "mobile/tools/addressBooks")
    Observable<com.sohu.commonLib.bean.base.BaseResponse<String>> submitContacts(@Body SubmitContactsRequest request);


}

/*
 * Retrofit definitions for user info and update, friend counts, profit-center buttons and banners,
 * contacts upload, config, activities and reward notices, all POSTs returning Observables.
 * updateUser sends multipart parts. The photo part's name embeds a filename, so the server
 * receives an avatarImg file field named picture.jpg. Most responses use the imported
 * commonLib.bean.base.BaseResponse; getConfigByVer, getActivitiesInfo and getRewardNotice use
 * commonLib.bean.BaseResponse instead. Paths without a leading slash resolve under the base URL's
 * path, and those starting with a slash resolve from the host root.
 */
package com.sohu.businesslibrary.userModel.net;

import com.sohu.businesslibrary.articleModel.bean.request.TaskRequest;
import com.sohu.businesslibrary.commonLib.bean.GetUserBannerBean;
import com.sohu.businesslibrary.commonLib.bean.NewFriendCountBean;
import com.sohu.businesslibrary.commonLib.bean.request.KingKongBean;
import com.sohu.businesslibrary.commonLib.bean.request.KingkongRequest;
import com.sohu.businesslibrary.commonLib.bean.request.SubmitContactsRequest;
import com.sohu.businesslibrary.commonLib.bean.request.UserBannerRequest;
import com.sohu.businesslibrary.taskCenterModel.bean.RewardNoticeBean;
import com.sohu.businesslibrary.userModel.bean.ActBean;
import com.sohu.businesslibrary.userModel.bean.ActListRequest;
import com.sohu.businesslibrary.userModel.bean.ConfigurationRequestBean;
import com.sohu.commonLib.bean.ConfigurationResponseBean;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface UserApi {

    @POST(value = "user/info")
    Observable<com.sohu.commonLib.bean.base.BaseResponse<UserEntity>> getUserInfo(@Body CommonRequest commonRequest);

    /**
     * 修改用户信息，头像以 avatarImg 部分上传
     */
    @POST(value = "user/update")
    @Multipart
    Observable<com.sohu.commonLib.bean.base.BaseResponse<String>> updateUser(@Part("data") RequestBody body,@Part("avatarImg\"; filename=\"picture.jpg") RequestBody photo);

    //-----------------------------------消息----------------------------------------------///
    @POST(value = "friend/newFriendsCount")
    Observable<BaseResponse<NewFriendCountBean>> getNewFriendsCount(@Body CommonRequest commonRequest);

    /**
     * Takes the same CommonRequest body and returns the same NewFriendCountBean type as
     * getNewFriendsCount.
     */
    @POST(value = "friend/clearNewFriendsCount")
    Observable<BaseResponse<NewFriendCountBean>> clearNewFriendsCount(@Body CommonRequest commonRequest);

    /**
     * 利润中心金刚区
     */
    @POST(value="activity/user/button")
    Observable<BaseResponse<KingKongBean>> getKingKongButton(@Body KingkongRequest kingkongRequest);

    /**
     * 上传通讯录
     */
    @POST(value="mobile/tools/addressBooks")
    Observable<BaseResponse<String>> submitAddressBooks(@Body SubmitContactsRequest submitContactsRequest);



    /**
     * The leading slash makes this resolve from the host root; the payload type
     * ConfigurationResponseBean comes from commonLib, not from this module.
     */
    @POST(value = "/config/getConfigByVer")
    Observable<com.sohu.commonLib.bean.BaseResponse<ConfigurationResponseBean>> getConfigByVer(@Body ConfigurationRequestBean requestBean);

    /** 挂件banner接口*/
    @POST(value="activity/user/banner")
    Observable<BaseResponse<GetUserBannerBean>> getUserBanner(@Body UserBannerRequest userBannerRequest);

    /**
     * The payload is a list of ActBean, unlike the single-object payloads elsewhere in this
     * interface.
     */
    @POST(value = "/config/showActivitiesInfo")
    Observable<com.sohu.commonLib.bean.BaseResponse<List<ActBean>>> getActivitiesInfo(@Body ActListRequest requestBean);


    /**
     * Takes a TaskRequest from the article module rather than a user-module request bean.
     */
    @POST(value = "/user/task/rewardNotice")
    Observable<com.sohu.commonLib.bean.BaseResponse<RewardNoticeBean>> getRewardNotice(@Body TaskRequest taskRequestBean);

}

package com.sohu.quicknews.userModel.net;

import b.c.a_2;
import b.c.l;
import b.c.o;
import b.c.q;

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

import io.reactivex.z;

import java.util.List;

import okhttp3.RequestBody;

/**
 * Endpoints served through UserModelNetManager. Some responses use base.BaseResponse and others
 * use commonLib.bean.BaseResponse. In updateUserInfo, the avatarImg part name string closes its
 * own quote and appends filename "picture.jpg".
 */
public interface UserApi {

    @o(a = "user/info")
    z<com.sohu.commonLib.bean.base.BaseResponse<UserEntity>> getUserInfo(@a_2 CommonRequest request);

    @o(a = "friend/newFriendsCount")
    z<com.sohu.commonLib.bean.base.BaseResponse<NewFriendCountBean>> getNewFriendCount(@a_2 CommonRequest request);

    @o(a = "activity/user/button")
    z<com.sohu.commonLib.bean.base.BaseResponse<KingKongBean>> getKingKongInfo(@a_2 KingkongRequest kingkongRequest);

    @o(a = "activity/user/banner")
    z<com.sohu.commonLib.bean.base.BaseResponse<GetUserBannerBean>> getUserBanner(@a_2 UserBannerRequest request);

    /**
     * 图片上传接口
     *
     * @param data
     * @param avatarImg
     * @return
     */
    @l
    @o(a = "user/update")
    z<com.sohu.commonLib.bean.base.BaseResponse<String>> updateUserInfo(@q(a = "data") RequestBody data,
                                           @q(a = "avatarImg\"; filename=\"picture.jpg") RequestBody avatarImg);

    /**
     * The config, reward-notice and activity paths start with a slash. The user, friend and
     * activity paths above do not.
     */
    @o(a = "/config/showActivitiesInfo")
    z<BaseResponse<List<ActBean>>> getActShowList(@a_2 ActListRequest request);

    /**
     * 获取配置信息
     *
     * @param request
     * @return
     */
    @o(a = "/config/getConfigByVer")
    z<BaseResponse<ConfigurationResponseBean>> getConfigByVer(@a_2 ConfigurationRequestBean request);

    /**
     * 获取奖励监听
     *
     * @param request
     * @return
     */
    @o(a = "/user/task/rewardNotice")
    z<BaseResponse<RewardNoticeBean>> rewardNotice(@a_2 TaskRequest request);

    /**
     * Contacts upload. It returns only a String payload inside base.BaseResponse.
     */
    @o(a = "mobile/tools/addressBooks")
    z<com.sohu.commonLib.bean.base.BaseResponse<String>> submitContacts(@a_2 SubmitContactsRequest request);


}

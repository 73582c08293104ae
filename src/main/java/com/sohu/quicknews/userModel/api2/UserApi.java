package com.sohu.quicknews.userModel.api2;

import c.c.l;
import c.c.o;
import c.c.q;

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

/**
 * Two BaseResponse classes meet here. The imported commonLib one covers the first five calls,
 * updateNick and uploadUserPicture; the fully qualified quicknews one covers the rest. Changing
 * the import retypes every unqualified use. In uploadUserPicture each field from token to appName
 * is its own RequestBody. The escaped quotes in the last name close it early and add the filename
 * picture.jpg, so keep them as written.
 */
public interface UserApi {


    @o(a = "friend/newFriendsCount")
    Observable<BaseResponse<NewFriendCountBean>> getNewFriendsCount(@c.c.a_2 CommonRequest requestBean);

    @o(a = "point/getUserInfo")
    Observable<BaseResponse<AccountEntity>> getUserInfo(@c.c.a_2 GetUserInfoRequest requestBean);

    @o(a = "activity/user/button")
    Observable<BaseResponse<KingKongBean>> getUserButton(@c.c.a_2 KingkongRequest kingkongRequest);

    /**
     * 上传通讯录
     */
    @o(a = "mobile/tools/addressBooks")
    Observable<BaseResponse<String>> submitAddressBooks(@c.c.a_2 SubmitContactsRequest submitContactsRequest);

    /**
     * 获取Banner信息
     */
    @o(a = "activity/user/banner")
    Observable<BaseResponse<GetUserBannerBean>> getUserBanner(@c.c.a_2 UserBannerRequest userbannerRequest);

    /**
     * From here on, paths start with "/" and the beans come from quicknews packages. This includes
     * an articleModel CommonRequest that is not the one getNewFriendsCount takes.
     */
    @o(a = "/voucher/autoGet")
    Observable<com.sohu.quicknews.commonLib.net.bean.BaseResponse<TicketBean>> autoGetVoucher(@c.c.a_2 com.sohu.quicknews.articleModel.bean.request.CommonRequest commonRequest);

    @o(a = "/user/task/rewardNotice")
    Observable<com.sohu.quicknews.commonLib.net.bean.BaseResponse<RewardNoticeBean>> getRewardNotice(@c.c.a_2 TaskRequest requestBean);

    @o(a = "/point/manualGetTribute")
    Observable<com.sohu.quicknews.commonLib.net.bean.BaseResponse<ContributeResponse>> manualGetTribute(@c.c.a_2 ContributeRequest contributeRequest);

    @o(a = "/config/showActivitiesInfo")
    Observable<com.sohu.quicknews.commonLib.net.bean.BaseResponse<List<ActBean>>> showActivitiesInfo(@c.c.a_2 ActListRequest actListRequest);

    @o(a = "/config/banner/getActivities")
    Observable<com.sohu.quicknews.commonLib.net.bean.BaseResponse<BannerResponse>> getBannerActivities(@c.c.a_2 BannerRequest bannerRequest);

    /**
     * 获取app配置信息接口
     */
    @o(a = "/config/getConfigByVer")
    Observable<com.sohu.quicknews.commonLib.net.bean.BaseResponse<ConfigurationResponseBean>> getConfigByVer(@c.c.a_2 ConfigurationRequestBean configurationRequestBean);

    @o(a = "/config/getUserConfig")
    Observable<com.sohu.quicknews.commonLib.net.bean.BaseResponse<UserConfigResponseBean>> getUserConfig(@c.c.a_2 UserBaseBean userBaseBean);

    /**
     * This takes a ready-made RequestBody, so the caller builds the whole body.
     */
    @o(a = "user/updateNick")
    Observable<BaseResponse<String>> updateNick(@c.c.a_2 RequestBody params);

    // 修改用户头像
    @l
    @o(a = "user/savePic")
    Observable<BaseResponse<UserHeadPictureBean>> uploadUserPicture(@q(a = "token") RequestBody userToken,
                                                           @q(a = "userId") RequestBody userId,
                                                           @q(a = "did") RequestBody did,
                                                           @q(a = "timestamp") RequestBody timestamp,
                                                           @q(a = "sign") RequestBody sign,
                                                           @q(a = "os") RequestBody os,
                                                           @q(a = "sourceType") RequestBody sourceType,
                                                           @q(a = "appName") RequestBody appName,
                                                           @q(a = "picture\"; filename=\"picture.jpg") RequestBody body);


    /**
     *新手引导
     */
    @o(a = "/newtask/showNewtask")
    Observable<com.sohu.quicknews.commonLib.net.bean.BaseResponse<NewTaskBean>> showNewTask(@c.c.a_2 UserBaseBean userBaseBean);

}

/*
 * Retrofit service for the share, red-packet, festival, ability-ball, half-screen ad,
 * privacy-agreement and reward-video endpoints. All are POSTs resolved against the base URL the
 * service is created with. Each method sends its request bean as the body and returns an
 * Observable of BaseResponse wrapping that endpoint's bean. With Retrofit's RxJava adapter,
 * nothing is sent until the Observable is subscribed.
 */
package com.sohu.businesslibrary.commonLib.net.defaultx;

import com.sohu.businesslibrary.commonLib.bean.FloatingRedPacketEarnBean;
import com.sohu.businesslibrary.commonLib.bean.FloatingRedPacketStateBean;
import com.sohu.businesslibrary.commonLib.bean.FloatingRedPacketTurnBean;
import com.sohu.businesslibrary.commonLib.bean.GetFestivalRedPacketInfoBean;
import com.sohu.businesslibrary.commonLib.bean.HalfScreenFloatAdBean;
import com.sohu.businesslibrary.commonLib.bean.NewUserRedPacketInfoBean;
import com.sohu.businesslibrary.commonLib.bean.OpenFestivalRedPacketInfoBean;
import com.sohu.businesslibrary.commonLib.bean.PrivacyAgreeResponse;
import com.sohu.businesslibrary.commonLib.bean.RewardAdBean;
import com.sohu.businesslibrary.commonLib.bean.WithdrawTaskRewardBean;
import com.sohu.businesslibrary.commonLib.bean.request.GetFestivalRedPacketInfoRequest;
import com.sohu.businesslibrary.commonLib.bean.request.OpenFestivalRedPacketRequest;
import com.sohu.businesslibrary.commonLib.bean.request.RedPacketRequest;
import com.sohu.businesslibrary.commonLib.bean.request.RewardAdRequest;
import com.sohu.commonLib.bean.base.BaseRequest;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.bean.request.ShareReportRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DefaultApi {

    /**
     * The data type is Void, so callers can judge the result only from the BaseResponse wrapper
     * fields.
     */
    @POST("activity/task/share/report")
    Observable<BaseResponse<Void>> shareReport(@Body ShareReportRequest request);

    /**
     * The parameter is the general BaseRequest type, so subtypes such as CommonRequest are
     * accepted. The result bean is the same as getRedPacketInfo's.
     */
    @POST("activity/task/openRedPacket")
    Observable<BaseResponse<NewUserRedPacketInfoBean>> openRedPacket(@Body BaseRequest request);

    @POST("activity/task/share/getGift")
    Observable<BaseResponse<WithdrawTaskRewardBean>> getShareGift(@Body CommonRequest request);

    /**
     * Unlike most calls here, this one needs a caller-built request of its own type.
     */
    @POST("task/activity/festival/open")
    Observable<BaseResponse<OpenFestivalRedPacketInfoBean>> openFestivalRedPacket(@Body OpenFestivalRedPacketRequest request);

    /**
     * The three ability-ball calls (get, turn, earn) share RedPacketRequest and differ only in
     * path and result bean.
     */
    @POST("read/abilityBall/get")
    Observable<BaseResponse<FloatingRedPacketStateBean>> getAbilityBallState(@Body RedPacketRequest request);

    @POST("read/abilityBall/turn")
    Observable<BaseResponse<FloatingRedPacketTurnBean>> turnAbilityBall(@Body RedPacketRequest request);

    /**
     * This and agreePrivacy take a plain CommonRequest.
     */
    @POST("config/halfScreen")
    Observable<BaseResponse<HalfScreenFloatAdBean>> getHalfScreenFloatAd(@Body CommonRequest request);

    @POST("config/agree")
    Observable<BaseResponse<PrivacyAgreeResponse>> agreePrivacy(@Body CommonRequest request);

    @POST("task/activity/festival/info")
    Observable<BaseResponse<GetFestivalRedPacketInfoBean>> getFestivalRedPacketInfo(@Body GetFestivalRedPacketInfoRequest request);

    /**
     * RewardAdRequest carries the reward-video parameters; the result arrives as RewardAdBean.
     */
    @POST("activity/task/incentiveVideoReward")
    Observable<BaseResponse<RewardAdBean>> incentiveVideoReward(@Body RewardAdRequest request);

    @POST("activity/task/getRedPacketInfo")
    Observable<BaseResponse<NewUserRedPacketInfoBean>> getRedPacketInfo(@Body BaseRequest request);

    /**
     * Same request type as getAbilityBallState and turnAbilityBall.
     */
    @POST("read/abilityBall/earn")
    Observable<BaseResponse<FloatingRedPacketEarnBean>> earnAbilityBall(@Body RedPacketRequest request);
}

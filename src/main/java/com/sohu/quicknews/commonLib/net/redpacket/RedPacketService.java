/*
 * Declares the red packet and reward endpoints as Retrofit POST methods, each sending its request
 * object as the body to a path relative to the proxy's base URL. They cover new-user and festival
 * red packets, the floating red packet under read/abilityBall, reward video, share reporting and
 * gifts, and the withdraw reward. RedPacketRepository wraps four of them with schedulers. The
 * others return bare Observables with no thread switching.
 */
package com.sohu.quicknews.commonLib.net.redpacket;

import retrofit2.http.POST;
import retrofit2.http.Body;

import com.sohu.commonLib.bean.FloatingRedPacketEarnBean;
import com.sohu.commonLib.bean.FloatingRedPacketStateBean;
import com.sohu.commonLib.bean.FloatingRedPacketTurnBean;
import com.sohu.commonLib.bean.GetFestivalRedPacketInfoBean;
import com.sohu.commonLib.bean.HalfScreenFloatAdBean;
import com.sohu.commonLib.bean.NewUserRedPacketInfoBean;
import com.sohu.commonLib.bean.OpenFestivalRedPacketInfoBean;
import com.sohu.commonLib.bean.RewardAdBean;
import com.sohu.commonLib.bean.WithdrawTaskRewardBean;
import com.sohu.commonLib.bean.base.BaseRequest;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.bean.request.GetFestivalRedPacketInfoRequest;
import com.sohu.commonLib.bean.request.OpenFestivalRedPacketRequest;
import com.sohu.commonLib.bean.request.RedPacketRequest;
import com.sohu.commonLib.bean.request.RewardAdRequest;
import com.sohu.commonLib.bean.request.ShareReportRequest;

import io.reactivex.Observable;

/**
 * Parameters typed BaseRequest accept any subclass, which is how RedPacketRepository can pass a
 * plain CommonRequest to the new-user endpoints. reportShare returns BaseResponse<Void>, so its
 * data holds nothing and only fields such as the code carry information.
 */
public interface RedPacketService {

    // 新人红包信息
    @POST(value = "activity/task/getRedPacketInfo")
    Observable<BaseResponse<NewUserRedPacketInfoBean>> fetchNewUserRedPacketInfo(@Body BaseRequest baseRequest);

    // 半屏浮层广告
    @POST(value = "config/halfScreen")
    Observable<BaseResponse<HalfScreenFloatAdBean>> fetchHalfScreenFloatAd(@Body CommonRequest requester);

    /**
     * 获取节日红包信息
     */
    @POST(value = "task/activity/festival/info")
    Observable<BaseResponse<GetFestivalRedPacketInfoBean>> fetchFestivalRedPacketInfo(@Body GetFestivalRedPacketInfoRequest baseRequest);

    /**
     * 打开红包
     */
    @POST(value = "task/activity/festival/open")
    Observable<BaseResponse<OpenFestivalRedPacketInfoBean>> openFestivalRedPacket(@Body OpenFestivalRedPacketRequest baseRequest);

    // 浮动红包
    @POST(value = "read/abilityBall/get")
    Observable<BaseResponse<FloatingRedPacketStateBean>> fetchFloatingRedPacketState(@Body RedPacketRequest baseRequest);

    // 激励视频奖励
    @POST(value = "activity/task/incentiveVideoReward")
    Observable<BaseResponse<RewardAdBean>> fetchRewardAd(@Body RewardAdRequest rewardAdRequest);

    // 上报分享
    @POST(value = "activity/task/share/report")
    Observable<BaseResponse<Void>> reportShare(@Body ShareReportRequest baseRequest);

    // 打开新人红包
    @POST(value = "activity/task/openRedPacket")
    Observable<BaseResponse<NewUserRedPacketInfoBean>> openRedPacket(@Body BaseRequest baseRequest);

    // 领取分享奖励
    @POST(value = "activity/task/share/getGift")
    Observable<BaseResponse<WithdrawTaskRewardBean>> getShareGift(@Body CommonRequest baseRequest);

    // 提现返金币
    @POST(value = "task/withdrawTaskReward")
    Observable<BaseResponse<WithdrawTaskRewardBean>> getWithdrawTaskReward(@Body CommonRequest baseRequest);
    
    /**
     * Posts to read/abilityBall/turn and returns a FloatingRedPacketTurnBean. It takes the same
     * RedPacketRequest body type as the get and earn calls for the floating red packet.
     */
    @POST(value = "read/abilityBall/turn")
    Observable<BaseResponse<FloatingRedPacketTurnBean>> turnFloatingRedPacket(@Body RedPacketRequest baseRequest);

    // 获取浮动红包奖励
    @POST(value = "read/abilityBall/earn")
    Observable<BaseResponse<FloatingRedPacketEarnBean>> earnFloatingRedPacket(@Body RedPacketRequest baseRequest);
}

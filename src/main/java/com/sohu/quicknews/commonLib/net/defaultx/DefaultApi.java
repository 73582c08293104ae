/*
 * Retrofit service interface declaring POST endpoints for red-packet, reward-video, share,
 * floating red-packet ball, festival red-packet and half-screen ad calls. Each method posts its
 * request object as the body and returns an Observable of BaseResponse wrapping a specific bean,
 * the same BaseResponse type the X subscribers in the net package consume. Paths are relative, so
 * the final URL depends on the base URL of the Retrofit instance that creates the interface.
 */
package com.sohu.quicknews.commonLib.net.defaultx;

import retrofit2.http.Body;
import retrofit2.http.POST;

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

public interface DefaultApi {


    @POST(value = "activity/task/getRedPacketInfo")
    Observable<BaseResponse<NewUserRedPacketInfoBean>> getRedPacketInfo(@Body BaseRequest baseRequest);


    @POST(value = "activity/task/openRedPacket")
    Observable<BaseResponse<NewUserRedPacketInfoBean>> openRedPacket(@Body BaseRequest baseRequest);

    @POST(value = "activity/task/incentiveVideoReward")
    Observable<BaseResponse<RewardAdBean>> rewardAd(@Body RewardAdRequest rewardAdRequest);

    /**
     * The data type is Void, so only the code and message of the response carry information.
     */
    @POST(value = "activity/task/share/report")
    Observable<BaseResponse<Void>> reportShare(@Body ShareReportRequest shareReportRequest);


    @POST(value = "activity/task/share/getGift")
    Observable<BaseResponse<WithdrawTaskRewardBean>> shareTaskReward(@Body CommonRequest commonRequest);

    /**
     * The three abilityBall calls all take a RedPacketRequest and differ only in path and result
     * bean.
     */
    @POST(value = "read/abilityBall/turn")
    Observable<BaseResponse<FloatingRedPacketTurnBean>> turnRedPacket(@Body RedPacketRequest request);

    @POST(value = "read/abilityBall/get")
    Observable<BaseResponse<FloatingRedPacketStateBean>> getRedPacketState(@Body RedPacketRequest request);

    @POST(value = "read/abilityBall/earn")
    Observable<BaseResponse<FloatingRedPacketEarnBean>> earnRedPacket(@Body RedPacketRequest request);

    //节日红包相关
    @POST(value = "task/activity/festival/info")
    Observable<BaseResponse<GetFestivalRedPacketInfoBean>> getFestivalRedPacketInfo(@Body GetFestivalRedPacketInfoRequest request);

    /**
     * Pairs with getFestivalRedPacketInfo; each festival call has its own request type.
     */
    @POST(value = "task/activity/festival/open")
    Observable<BaseResponse<OpenFestivalRedPacketInfoBean>> openFestivalRedPacket(@Body OpenFestivalRedPacketRequest request);

    /**
     * Takes a CommonRequest like shareTaskReward.
     */
    @POST(value = "config/halfScreen")
    Observable<BaseResponse<HalfScreenFloatAdBean>> halfScreenFloatAd(@Body CommonRequest request);

}

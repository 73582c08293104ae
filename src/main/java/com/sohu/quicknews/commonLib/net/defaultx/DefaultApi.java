package com.sohu.quicknews.commonLib.net.defaultx;

import b.c.a_2;
import b.c.o;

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

import io.reactivex.z;

/**
 * Every endpoint returns the bean.base BaseResponse. That is the type BaseResponseSubscriberX and
 * BaseResponseAllSubscriberX handle, not the older BaseResponseSubscriber.
 */
public interface DefaultApi {


    /**
     * Declared with BaseRequest, so any subtype fits; DefaultHttpManager passes a CommonRequest.
     * openRedPacket returns the same NewUserRedPacketInfoBean.
     */
    @o(a = "activity/task/getRedPacketInfo")
    z<BaseResponse<NewUserRedPacketInfoBean>> getRedPacketInfo(@a_2 BaseRequest baseRequest);


    @o(a = "activity/task/openRedPacket")
    z<BaseResponse<NewUserRedPacketInfoBean>> openRedPacket(@a_2 BaseRequest baseRequest);

    @o(a = "activity/task/incentiveVideoReward")
    z<BaseResponse<RewardAdBean>> rewardAd(@a_2 RewardAdRequest rewardAdRequest);

    /**
     * Void payload: only code and message carry meaning here, and getData holds nothing.
     */
    @o(a = "activity/task/share/report")
    z<BaseResponse<Void>> reportShare(@a_2 ShareReportRequest shareReportRequest);


    @o(a = "activity/task/share/getGift")
    z<BaseResponse<WithdrawTaskRewardBean>> shareTaskReward(@a_2 CommonRequest commonRequest);

    /**
     * The three read/abilityBall endpoints share RedPacketRequest.
     */
    @o(a = "read/abilityBall/turn")
    z<BaseResponse<FloatingRedPacketTurnBean>> turnRedPacket(@a_2 RedPacketRequest request);

    @o(a = "read/abilityBall/get")
    z<BaseResponse<FloatingRedPacketStateBean>> getRedPacketState(@a_2 RedPacketRequest request);

    @o(a = "read/abilityBall/earn")
    z<BaseResponse<FloatingRedPacketEarnBean>> earnRedPacket(@a_2 RedPacketRequest request);

    //节日红包相关
    @o(a = "task/activity/festival/info")
    z<BaseResponse<GetFestivalRedPacketInfoBean>> getFestivalRedPacketInfo(@a_2 GetFestivalRedPacketInfoRequest request);

    /**
     * Festival paths start with task/activity, not activity/task like the task endpoints above.
     */
    @o(a = "task/activity/festival/open")
    z<BaseResponse<OpenFestivalRedPacketInfoBean>> openFestivalRedPacket(@a_2 OpenFestivalRedPacketRequest request);

    @o(a = "config/halfScreen")
    z<BaseResponse<HalfScreenFloatAdBean>> halfScreenFloatAd(@a_2 CommonRequest request);

}

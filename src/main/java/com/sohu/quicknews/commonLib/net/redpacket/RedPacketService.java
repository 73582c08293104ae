package com.sohu.quicknews.commonLib.net.redpacket;

import c.c.o;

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
 * Every path here is relative and is resolved against the host that RedPacketRepository passes
 * when it builds this interface, ServerHost.API_HOST.
 */
public interface RedPacketService {

    // 新人红包信息
    @o(a = "activity/task/getRedPacketInfo")
    z<BaseResponse<NewUserRedPacketInfoBean>> fetchNewUserRedPacketInfo(@c.c.a_2 BaseRequest baseRequest);

    // 半屏浮层广告
    @o(a = "config/halfScreen")
    z<BaseResponse<HalfScreenFloatAdBean>> fetchHalfScreenFloatAd(@c.c.a_2 CommonRequest requester);

    /**
     * 获取节日红包信息
     */
    @o(a = "task/activity/festival/info")
    z<BaseResponse<GetFestivalRedPacketInfoBean>> fetchFestivalRedPacketInfo(@c.c.a_2 GetFestivalRedPacketInfoRequest baseRequest);

    /**
     * 打开红包
     */
    @o(a = "task/activity/festival/open")
    z<BaseResponse<OpenFestivalRedPacketInfoBean>> openFestivalRedPacket(@c.c.a_2 OpenFestivalRedPacketRequest baseRequest);

    // 浮动红包
    @o(a = "read/abilityBall/get")
    z<BaseResponse<FloatingRedPacketStateBean>> fetchFloatingRedPacketState(@c.c.a_2 RedPacketRequest baseRequest);

    // 激励视频奖励
    @o(a = "activity/task/incentiveVideoReward")
    z<BaseResponse<RewardAdBean>> fetchRewardAd(@c.c.a_2 RewardAdRequest rewardAdRequest);

    // 上报分享
    @o(a = "activity/task/share/report")
    z<BaseResponse<Void>> reportShare(@c.c.a_2 ShareReportRequest baseRequest);

    // 打开新人红包
    @o(a = "activity/task/openRedPacket")
    z<BaseResponse<NewUserRedPacketInfoBean>> openRedPacket(@c.c.a_2 BaseRequest baseRequest);

    // 领取分享奖励
    @o(a = "activity/task/share/getGift")
    z<BaseResponse<WithdrawTaskRewardBean>> getShareGift(@c.c.a_2 CommonRequest baseRequest);
    
    /**
     * The floating red packet calls (get, turn, earn) all live under read/abilityBall and all take
     * a RedPacketRequest. The other calls are under activity/task or task/activity.
     */
    @o(a = "read/abilityBall/turn")
    z<BaseResponse<FloatingRedPacketTurnBean>> turnFloatingRedPacket(@c.c.a_2 RedPacketRequest baseRequest);

    // 获取浮动红包奖励
    @o(a = "read/abilityBall/earn")
    z<BaseResponse<FloatingRedPacketEarnBean>> earnFloatingRedPacket(@c.c.a_2 RedPacketRequest baseRequest);
}

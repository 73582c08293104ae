package com.sohu.quicknews.guessModel.remote;

import c.c.f;
import c.c.o;
import c.c.t;
import c.c.w;

import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.quicknews.guessModel.bean.BalanceBean;
import com.sohu.quicknews.guessModel.bean.BetInfoBean;
import com.sohu.quicknews.guessModel.bean.BetResponseBody;
import com.sohu.quicknews.guessModel.bean.BetResultBean;
import com.sohu.quicknews.guessModel.bean.EnterGuessRequestBean;
import com.sohu.quicknews.guessModel.bean.EnterGuessResponseBean;
import com.sohu.quicknews.guessModel.bean.GuessBillboardResponseBean;
import com.sohu.quicknews.guessModel.bean.GuessBody;
import com.sohu.quicknews.guessModel.bean.GuessDetailBean;
import com.sohu.quicknews.guessModel.bean.GuessInfoBean;
import com.sohu.quicknews.guessModel.bean.GuessInfoBody;
import com.sohu.quicknews.guessModel.bean.GuessRedDotBean;
import com.sohu.quicknews.guessModel.bean.GuessReferBody;
import com.sohu.quicknews.guessModel.bean.GuessReferResponse;
import com.sohu.quicknews.guessModel.bean.GuessRequestBean;
import com.sohu.quicknews.guessModel.bean.GuessResponseBean;
import com.sohu.quicknews.guessModel.bean.GuessTicketBean;
import com.sohu.quicknews.guessModel.bean.GuessTicketDetailResponseBody;
import com.sohu.quicknews.guessModel.bean.GuessTicketRequestBean;
import com.sohu.quicknews.guessModel.bean.TopicResponseBody;
import com.sohu.quicknews.guessModel.bean.UserBalanceRequestBean;
import com.sohu.quicknews.guessModel.bean.UserGuessHistoryBean;
import com.sohu.quicknews.guessModel.bean.UserGuessResultBean;

import io.reactivex.z;

import java.util.List;

/**
 * Paths are relative, so the base host comes from the object that builds this interface.
 */
public interface GuessApi {

    /**
     * participateTopic below takes the same GuessBody type as this call.
     */
    @o(a = "guess/participateGuess")
    z<BaseResponse<BetResponseBody>> participateGuess(@c.c.a_2 GuessBody body);

    @o(a = "subject/participate")
    z<BaseResponse<TopicResponseBody>> participateTopic(@c.c.a_2 GuessBody body);

    @o(a = "guessQuery/guessInfo")
    z<BaseResponse<List<GuessInfoBean>>> queryGuessInfo(@c.c.a_2 GuessInfoBody body);

    /**
     * The "2Ver" endpoints each take their own request bean. Their fields must match what the
     * server expects for that path.
     */
    @o(a = "guess/getUserGuessHistory2Ver")
    z<BaseResponse<List<BetInfoBean>>> queryUserGuessHistory(@c.c.a_2 UserGuessHistoryBean body);

    @o(a = "guessQuery/getBalance2Ver")
    z<BaseResponse<BalanceBean>> queryUserBalance(@c.c.a_2 UserBalanceRequestBean body);

    @o(a = "guess/getUserGuessResult2Ver")
    z<BaseResponse<BetResultBean>> queryUserGuessResult(@c.c.a_2 UserGuessResultBean body);

    /**
     * This call and queryGuessUserHistory return GuessResponseBean directly, not wrapped in
     * BaseResponse. Callers get no BaseResponse envelope to read here.
     */
    @o(a = "engine/guesstab")
    z<GuessResponseBean> queryGuessTab(@c.c.a_2 GuessRequestBean body);

    @o(a = "engine/guessuserhis")
    z<GuessResponseBean> queryGuessUserHistory(@c.c.a_2 GuessRequestBean body);

    @o(a = "guess/enterGuessBonus")
    z<BaseResponse<EnterGuessResponseBean>> enterGuessBonus(@c.c.a_2 EnterGuessRequestBean body);

    /**
     * Has no fixed path. The whole address comes from the url argument.
     */
    @f
    z<GuessDetailBean> queryGuessDetail(@w String url);

    @o(a = "engine/query")
    z<GuessReferResponse> queryGuessRefer(@c.c.a_2 GuessReferBody body);

    /**
     * Each argument is bound to the name in its annotation. The names must match the server's
     * parameter names exactly.
     */
    @f(a = "guess/getGuessBillboard")
    z<BaseResponse<List<GuessBillboardResponseBean>>> queryGuessBillboard(@t(a = "guessId") String guessId,
                                                                          @t(a = "source") int source,
                                                                          @t(a = "appName") String appName,
                                                                          @t(a = "sourceType") String sourceType,
                                                                          @t(a = "os") String os,
                                                                          @t(a = "appVersion") String appVersion);

    /**
     * The three voucher calls share GuessTicketRequestBean, so a field added for one is sent to
     * all three.
     */
    @o(a = "voucher/guessVoucherInfo")
    z<BaseResponse<GuessTicketBean>> queryTicketInfo(@c.c.a_2 GuessTicketRequestBean body);

    @o(a = "voucher/guessVoucherList")
    z<BaseResponse<GuessTicketDetailResponseBody>> queryTicketList(@c.c.a_2 GuessTicketRequestBean body);

    @o(a = "voucher/guessVoucherRedDot")
    z<BaseResponse<GuessRedDotBean>> queryTicketRedDot(@c.c.a_2 GuessTicketRequestBean body);

}

/*
 * Retrofit description of the guess backend: each method maps to one HTTP request and returns an
 * RxJava Observable that performs it when subscribed. Relative paths resolve against the base URL
 * of whichever Retrofit instance creates the interface, and that instance's converter serializes
 * the bodies. Most responses come wrapped in BaseResponse, while the engine endpoints and the
 * detail request return their bean directly.
 */
package com.sohu.quicknews.guessModel.remote;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;
import retrofit2.http.Body;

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

import io.reactivex.Observable;

import java.util.List;

public interface GuessApi {

    /**
     * Guess participation and topic participation take the same GuessBody but post to different
     * paths and yield different response beans.
     */
    @POST(value = "guess/participateGuess")
    Observable<BaseResponse<BetResponseBody>> participateGuess(@Body GuessBody body);

    @POST(value = "subject/participate")
    Observable<BaseResponse<TopicResponseBody>> participateTopic(@Body GuessBody body);

    /**
     * Returns a list; the repository's combined base-info query uses only its first element.
     */
    @POST(value = "guessQuery/guessInfo")
    Observable<BaseResponse<List<GuessInfoBean>>> queryGuessInfo(@Body GuessInfoBody body);

    @POST(value = "guess/getUserGuessHistory2Ver")
    Observable<BaseResponse<List<BetInfoBean>>> queryUserGuessHistory(@Body UserGuessHistoryBean body);

    @POST(value = "guessQuery/getBalance2Ver")
    Observable<BaseResponse<BalanceBean>> queryUserBalance(@Body UserBalanceRequestBean body);

    @POST(value = "guess/getUserGuessResult2Ver")
    Observable<BaseResponse<BetResultBean>> queryUserGuessResult(@Body UserGuessResultBean body);

    /**
     * These two engine calls share request and response types, so a caller can pick either and
     * treat the result the same way.
     */
    @POST(value = "engine/guesstab")
    Observable<GuessResponseBean> queryGuessTab(@Body GuessRequestBean body);

    @POST(value = "engine/guessuserhis")
    Observable<GuessResponseBean> queryGuessUserHistory(@Body GuessRequestBean body);

    @POST(value = "guess/enterGuessBonus")
    Observable<BaseResponse<EnterGuessResponseBean>> enterGuessBonus(@Body EnterGuessRequestBean body);

    /**
     * The annotation has no path: the full address comes from the url argument, and a relative one
     * is resolved against the base URL.
     */
    @GET
    Observable<GuessDetailBean> queryGuessDetail(@Url String url);

    /**
     * Posts to the engine query path and returns GuessReferResponse without the BaseResponse
     * wrapper.
     */
    @POST(value = "engine/query")
    Observable<GuessReferResponse> queryGuessRefer(@Body GuessReferBody body);

    /**
     * The only GET with query parameters; Retrofit leaves out any String parameter passed as null,
     * while the int source is always sent.
     */
    @GET(value = "guess/getGuessBillboard")
    Observable<BaseResponse<List<GuessBillboardResponseBean>>> queryGuessBillboard(@Query(value = "guessId") String guessId,
                                                                          @Query(value = "source") int source,
                                                                          @Query(value = "appName") String appName,
                                                                          @Query(value = "sourceType") String sourceType,
                                                                          @Query(value = "os") String os,
                                                                          @Query(value = "appVersion") String appVersion);

    /**
     * The three voucher calls all post the same GuessTicketRequestBean, differing only in path and
     * response type.
     */
    @POST(value = "voucher/guessVoucherInfo")
    Observable<BaseResponse<GuessTicketBean>> queryTicketInfo(@Body GuessTicketRequestBean body);

    @POST(value = "voucher/guessVoucherList")
    Observable<BaseResponse<GuessTicketDetailResponseBody>> queryTicketList(@Body GuessTicketRequestBean body);

    @POST(value = "voucher/guessVoucherRedDot")
    Observable<BaseResponse<GuessRedDotBean>> queryTicketRedDot(@Body GuessTicketRequestBean body);

}

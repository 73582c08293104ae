package com.sohu.quicknews.guessModel.remote;

import c.m;

import com.sohu.commonLib.net.HttpManager;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.quicknews.guessModel.bean.BalanceBean;
import com.sohu.quicknews.guessModel.bean.BetInfoBean;
import com.sohu.quicknews.guessModel.bean.BetResponseBody;
import com.sohu.quicknews.guessModel.bean.BetResultBean;
import com.sohu.quicknews.guessModel.bean.EnterGuessRequestBean;
import com.sohu.quicknews.guessModel.bean.EnterGuessResponseBean;
import com.sohu.quicknews.guessModel.bean.GuessBaseInfoBean;
import com.sohu.quicknews.guessModel.bean.GuessBillboardRequestBean;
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

import io.reactivex.ag;
import io.reactivex.android.b.a_2;
import io.reactivex.b.c_2;
import io.reactivex.e.b_2;
import io.reactivex.z;

import java.util.List;

/**
 * Static entry point for guess requests. Every method returns or subscribes a stream built on one
 * shared GuessApi.
 */
public class GuessRepository {

    private static m retrofit;

    /**
     * Built on first use against ServerHost.ssHost, then reused for the life of the process.
     */
    private static m getRetrofit() {
        if (retrofit == null) {
            retrofit = HttpManager.getInstance().getRetrofit(ServerHost.ssHost);
        }
        return retrofit;
    }
    private static GuessApi guessApi;
    /**
     * Created once from the retrofit above. Every wrapper here goes through this instance.
     */
    public static GuessApi getGuessApi() {
        if (guessApi == null) {
            guessApi = getRetrofit().a(GuessApi.class);
        }
        return guessApi;
    }

    /**
     * 参与竞猜
     */
    public static z<BaseResponse<BetResponseBody>> participateGuess(GuessBody guessBody) {
        // Every wrapper applies the same a, c, f chain to the raw call. New wrappers should keep
        // it so callers see the same stream setup.
        return getGuessApi()
                .participateGuess(guessBody)
                .a(a_2.a())
                .c(b_2.b())
                .f(b_2.b());
    }

    public static z<BaseResponse<List<GuessInfoBean>>> queryGuessInfo(GuessInfoBody guessInfoBody) {
        return getGuessApi()
                .queryGuessInfo(guessInfoBody)
                .a(a_2.a())
                .c(b_2.b())
                .f(b_2.b());
    }

    public static z<BaseResponse<List<BetInfoBean>>> queryUserGuessHistory(String deviceId, String appid, String qid) {
        // The third and fifth arguments are always 0 and the empty string, so callers cannot set
        // them.
        UserGuessHistoryBean body = new UserGuessHistoryBean(deviceId, appid,
                0, qid, "");
        return getGuessApi()
                .queryUserGuessHistory(body)
                .a(a_2.a())
                .c(b_2.b())
                .f(b_2.b());
    }

    public static z<BaseResponse<BalanceBean>> queryUserBalance(String deviceId, String appid) {
        UserBalanceRequestBean body = new UserBalanceRequestBean(deviceId,
                0, appid, "");
        return getGuessApi()
                .queryUserBalance(body)
                .a(a_2.a())
                .c(b_2.b())
                .f(b_2.b());
    }

    /**
     * Subscribes the given observer itself and returns nothing. Results reach the caller only
     * through that observer.
     */
    public static void queryUserGuessResult(String deviceId, String appid, String qid, ag<BaseResponse<BetResultBean>> observer) {
        UserGuessResultBean body = new UserGuessResultBean(deviceId, appid,
                0, qid, "");
         getGuessApi()
                .queryUserGuessResult(body)
                .a(a_2.a())
                .c(b_2.b())
                .f(b_2.b())
                .subscribe(observer);
    }

    public static z<GuessResponseBean> queryGuessTab(int resultType, GuessRequestBean body) {
        // resultType 3 selects the user history endpoint. Every other value, including 0, goes to
        // the guess tab endpoint.
        z<GuessResponseBean> responseObserver = null;
        if (resultType == 3) {
            responseObserver = getGuessApi().queryGuessUserHistory(body);
        } else {
            responseObserver = getGuessApi().queryGuessTab(body);
        }
        return responseObserver.a(a_2.a())
                .c(b_2.b())
                .f(b_2.b());
    }

    public static z<BaseResponse<EnterGuessResponseBean>> enterGuessBonus(EnterGuessRequestBean body) {
        return getGuessApi()
                .enterGuessBonus(body)
                .a(a_2.a())
                .c(b_2.b())
                .f(b_2.b());
    }

    public static z<GuessDetailBean> queryGuessDetail(String url) {
        return getGuessApi()
                .queryGuessDetail(url)
                .a(a_2.a())
                .c(b_2.b())
                .f(b_2.b());
    }

    public static z<GuessReferResponse> queryGuessRefer(GuessReferBody body) {
        return getGuessApi()
                .queryGuessRefer(body)
                .a(a_2.a())
                .c(b_2.b())
                .f(b_2.b());
    }

    /**
     * Runs the detail and info requests together and combines their results.
     */
    public static z<GuessBaseInfoBean> queryGuessBaseInfo(String url, GuessInfoBody postBody) {
        return z.a(
                getGuessApi().queryGuessDetail(url),
                getGuessApi().queryGuessInfo(postBody),
                new c_2<GuessDetailBean, BaseResponse<List<GuessInfoBean>>, GuessBaseInfoBean>() {
                    @Override
                    public GuessBaseInfoBean apply(GuessDetailBean guessDetailBean, BaseResponse<List<GuessInfoBean>> listBaseResponse) throws Exception {
                        // Needs a detail and a non-empty info list. Only the first GuessInfoBean
                        // is kept, and any other outcome yields null.
                        if (guessDetailBean != null
                                && listBaseResponse != null
                                && listBaseResponse.data != null
                                && listBaseResponse.data.size() > 0) {
                            GuessBaseInfoBean guessBaseInfoBean = new GuessBaseInfoBean();
                            guessBaseInfoBean.guessDetailBean = guessDetailBean;
                            guessBaseInfoBean.guessInfoBean = listBaseResponse.data.get(0);
                            return guessBaseInfoBean;
                        } else {
                            return null;
                        }
                    }
                }
        )
                .a(a_2.a())
                .c(b_2.b())
                .f(b_2.b());
    }

    public static z<BaseResponse<List<GuessBillboardResponseBean>>> queryGuessBillboard(GuessBillboardRequestBean body) {
        return getGuessApi()
                .queryGuessBillboard(body.guessId, body.source, body.appName, body.sourceType, body.os, "5.1.1")
                .a(a_2.a())
                .c(b_2.b())
                .f(b_2.b());
    }

    /**
     * 参与话题
     */
    public static z<BaseResponse<TopicResponseBody>> participateTopic(GuessBody guessBody) {
        return getGuessApi()
                .participateTopic(guessBody)
                .a(a_2.a())
                .c(b_2.b())
                .f(b_2.b());
    }


    public static z<BaseResponse<GuessTicketBean>> queryTicketInfo(GuessTicketRequestBean body) {
        return getGuessApi()
                .queryTicketInfo(body)
                .a(a_2.a())
                .c(b_2.b())
                .f(b_2.b());
    }

    public static z<BaseResponse<GuessTicketDetailResponseBody>> queryTicketList(GuessTicketRequestBean body) {
        return getGuessApi()
                .queryTicketList(body)
                .a(a_2.a())
                .c(b_2.b())
                ;
    }

    public static z<BaseResponse<GuessRedDotBean>> queryTicketRedDot(GuessTicketRequestBean body) {
        return getGuessApi()
                .queryTicketRedDot(body)
                .a(a_2.a())
                .c(b_2.b())
                .f(b_2.b());
    }



}

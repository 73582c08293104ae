/*
 * Static facade over GuessApi that hides Retrofit setup and thread switching from callers. One
 * Retrofit and one GuessApi proxy are built lazily on first use and cached in static fields, so
 * every later call shares them. Each wrapper forwards to one endpoint, or two in
 * queryGuessBaseInfo, and returns a cold Observable that does the network work on the io scheduler
 * and delivers results on the Android main thread; only queryUserGuessResult subscribes on the
 * caller's behalf. Some wrappers assemble the request body themselves from plain ids.
 */
package com.sohu.quicknews.guessModel.remote;

import retrofit2.Retrofit;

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

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.List;

public class GuessRepository {

    /**
     * Filled once from ServerHost.ssHost; a later change to ssHost does not reach requests,
     * because the cached instance is reused.
     */
    private static Retrofit retrofit;

    private static Retrofit getRetrofit() {
        if (retrofit == null) {
            retrofit = HttpManager.getInstance().getRetrofit(ServerHost.ssHost);
        }
        return retrofit;
    }
    private static GuessApi guessApi;
    /**
     * Public, so code outside the repository can issue raw calls that carry no scheduler setup.
     */
    public static GuessApi getGuessApi() {
        if (guessApi == null) {
            guessApi = getRetrofit().create(GuessApi.class);
        }
        return guessApi;
    }

    /**
     * 参与竞猜
     */
    public static Observable<BaseResponse<BetResponseBody>> participateGuess(GuessBody guessBody) {
        // subscribeOn sets where the request is subscribed wherever it sits in the chain, so
        // placing observeOn first still gives io work and main-thread delivery; unsubscribeOn
        // moves cancellation of the call to io as well.
        return getGuessApi()
                .participateGuess(guessBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    public static Observable<BaseResponse<List<GuessInfoBean>>> queryGuessInfo(GuessInfoBody guessInfoBody) {
        return getGuessApi()
                .queryGuessInfo(guessInfoBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    public static Observable<BaseResponse<List<BetInfoBean>>> queryUserGuessHistory(String deviceId, String appid, String qid) {
        // Only the device id, app id and qid come from the caller; the other two fields are fixed
        // at 0 and an empty string.
        UserGuessHistoryBean body = new UserGuessHistoryBean(deviceId, appid,
                0, qid, "");
        return getGuessApi()
                .queryUserGuessHistory(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    public static Observable<BaseResponse<BalanceBean>> queryUserBalance(String deviceId, String appid) {
        // As in queryUserGuessHistory, the numeric field is fixed at 0 and the trailing string is
        // empty.
        UserBalanceRequestBean body = new UserBalanceRequestBean(deviceId,
                0, appid, "");
        return getGuessApi()
                .queryUserBalance(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * Unlike the other wrappers this subscribes immediately and returns nothing, so the caller can
     * only cancel through the Disposable handed to the observer's onSubscribe.
     */
    public static void queryUserGuessResult(String deviceId, String appid, String qid, Observer<BaseResponse<BetResultBean>> observer) {
        UserGuessResultBean body = new UserGuessResultBean(deviceId, appid,
                0, qid, "");
         getGuessApi()
                .queryUserGuessResult(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(observer);
    }

    public static Observable<GuessResponseBean> queryGuessTab(int resultType, GuessRequestBean body) {
        // The initial null is always replaced by one of the two branches below before use.
        Observable<GuessResponseBean> responseObserver = null;
        // resultType 3 selects the user-history endpoint; any other value, for example 1 or 0,
        // selects the tab endpoint, and both share request and response types.
        if (resultType == 3) {
            responseObserver = getGuessApi().queryGuessUserHistory(body);
        } else {
            responseObserver = getGuessApi().queryGuessTab(body);
        }
        return responseObserver.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    public static Observable<BaseResponse<EnterGuessResponseBean>> enterGuessBonus(EnterGuessRequestBean body) {
        return getGuessApi()
                .enterGuessBonus(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    public static Observable<GuessDetailBean> queryGuessDetail(String url) {
        // The url goes straight to the @Url endpoint, so it must be a full address or one relative
        // to the ss host.
        return getGuessApi()
                .queryGuessDetail(url)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    public static Observable<GuessReferResponse> queryGuessRefer(GuessReferBody body) {
        return getGuessApi()
                .queryGuessRefer(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    public static Observable<GuessBaseInfoBean> queryGuessBaseInfo(String url, GuessInfoBody postBody) {
        // zip waits for one item from each request and pairs them; if either request fails, the
        // combined Observable fails with that error and no pairing happens.
        return Observable.zip(
                getGuessApi().queryGuessDetail(url),
                getGuessApi().queryGuessInfo(postBody),
                new BiFunction<GuessDetailBean, BaseResponse<List<GuessInfoBean>>, GuessBaseInfoBean>() {
                    @Override
                    public GuessBaseInfoBean apply(GuessDetailBean guessDetailBean, BaseResponse<List<GuessInfoBean>> listBaseResponse) throws Exception {
                        // A result is built only when the detail is non-null and the info list has
                        // at least one entry; with a list of three, only element 0 is kept.
                        // Otherwise the combiner returns null.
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
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    public static Observable<BaseResponse<List<GuessBillboardResponseBean>>> queryGuessBillboard(GuessBillboardRequestBean body) {
        // body must be non-null because its fields are read here; five query values come from it,
        // but appVersion is always the literal 5.1.1.
        return getGuessApi()
                .queryGuessBillboard(body.guessId, body.source, body.appName, body.sourceType, body.os, "5.1.1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * 参与话题
     */
    public static Observable<BaseResponse<TopicResponseBody>> participateTopic(GuessBody guessBody) {
        return getGuessApi()
                .participateTopic(guessBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }


    /**
     * The ticket info, list and red-dot wrappers pass the same request bean type through
     * unchanged.
     */
    public static Observable<BaseResponse<GuessTicketBean>> queryTicketInfo(GuessTicketRequestBean body) {
        return getGuessApi()
                .queryTicketInfo(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    public static Observable<BaseResponse<GuessTicketDetailResponseBody>> queryTicketList(GuessTicketRequestBean body) {
        // No unsubscribeOn is applied here, so disposing runs on the thread that calls dispose
        // rather than on io.
        return getGuessApi()
                .queryTicketList(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                ;
    }

    public static Observable<BaseResponse<GuessRedDotBean>> queryTicketRedDot(GuessTicketRequestBean body) {
        return getGuessApi()
                .queryTicketRedDot(body)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }



}

/*
 * Builds the guess API requests. A Retrofit instance for host_server and its GuessApi proxy are
 * created lazily on first use and cached in static fields. Each public request method wraps the
 * call with schedulers so the work runs on an io thread and results arrive on the Android main
 * thread.
 */
package com.sohu.quicknews.guessModel.net;

import retrofit2.Retrofit;

import com.sohu.commonLib.bean.GuessListBean;
import com.sohu.commonLib.bean.GuessMyInfoBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.bean.request.GuessRequestBean;
import com.sohu.commonLib.net.RetrofitClient;
import com.sohu.commonLib.net.RetrofitClientX;
import com.sohu.commonLib.utils.ServerHost;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class GuessNetManager {
    private static Retrofit mRetrofit;
    private static GuessApi mGuessApi;
    private static GuessApi mGuessApiX;
    private static Retrofit mRetrofitX;

    private static Retrofit getRetrofit() {
        if (mRetrofit == null) {
            mRetrofit = RetrofitClient.getInstance().getDefaultRetrofit(ServerHost.host_recommend_1);
        }
        return mRetrofit;
    }

    /**
     * Created once from RetrofitClientX and reused for every later request.
     */
    private static Retrofit getRetrofitX() {
        if (mRetrofitX == null) {
            mRetrofitX = RetrofitClientX.getInstance().getDefaultRetrofit(ServerHost.host_server);
        }
        return mRetrofitX;
    }

    public static GuessApi getGuessApiX() {
        if (mGuessApiX == null)
            mGuessApiX = getRetrofitX().create(GuessApi.class);
        return mGuessApiX;
    }

    public static Observable<BaseResponse<GuessListBean>> getGuessList(int tag, int page, int size) {
        GuessRequestBean bean = new GuessRequestBean();
        bean.setPage(page);
        bean.setSize(size);
        Observable<BaseResponse<GuessListBean>> guessList;
        // Tag 1 picks the mine endpoint and any other tag the all endpoint; page and size travel
        // in the request body.
        if(tag == 1)
            guessList = getGuessApiX().getGuessListMy(bean);
        else
            guessList = getGuessApiX().getGuessListAll(bean);
        // Responses are delivered on the main thread so subscribers can touch views, while the
        // request runs and is disposed on io threads.
        return guessList
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    public static Observable<BaseResponse<GuessMyInfoBean>> getGuessMyInfo() {
        return getGuessApiX().getGuessMyInfo(new CommonRequest())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

}

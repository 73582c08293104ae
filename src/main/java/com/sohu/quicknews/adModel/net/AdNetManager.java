/*
 * Sends ad requests for a zone id through a lazily created, statically cached Retrofit client and
 * AdApi proxy, returning an Observable that runs the call on the IO scheduler and emits on the
 * Android main thread.
 */
package com.sohu.quicknews.adModel.net;

import retrofit2.Retrofit;

import com.sohu.commonLib.net.HttpManager;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.quicknews.adModel.bean.AdCommonRequestBean;
import com.sohu.quicknews.adModel.bean.AdCommonResponseBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class AdNetManager {
    private static AdApi mAdApi;
    private static Retrofit mRetrofit;

    private static  Retrofit getRetrofit(){
        if(mRetrofit == null) {
            mRetrofit = HttpManager.getInstance().getRetrofit(ServerHost.ssHost);
        }
        return mRetrofit;
    }

    public static AdApi getAdApi(){
        if(mAdApi == null)
            mAdApi = getRetrofit().create(AdApi.class);
        return mAdApi;
    }

    public static Observable<AdCommonResponseBean> getCommonAd(String adZoneId){
        AdCommonRequestBean commonRequestDTO = new AdCommonRequestBean();
        commonRequestDTO.setAdPosition(adZoneId);
        // Nothing is sent until subscription, and subscribers receive results on the main thread.
        return getAdApi().getCommonAd(commonRequestDTO).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }
}

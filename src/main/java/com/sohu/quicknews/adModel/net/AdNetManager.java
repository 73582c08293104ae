package com.sohu.quicknews.adModel.net;

import c.m;

import com.sohu.commonLib.net.HttpManager;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.quicknews.adModel.bean.AdCommonRequestBean;
import com.sohu.quicknews.adModel.bean.AdCommonResponseBean;

import io.reactivex.android.b.a_2;
import io.reactivex.e.b_2;
import io.reactivex.z;

public class AdNetManager {
    private static AdApi mAdApi;
    private static m mRetrofit;

    private static  m getRetrofit(){
        if(mRetrofit == null) {
            // ServerHost.ssHost is read only on the first call; the built instance is reused
            // afterwards.
            mRetrofit = HttpManager.getInstance().getRetrofit(ServerHost.ssHost);
        }
        return mRetrofit;
    }

    public static AdApi getAdApi(){
        if(mAdApi == null)
            mAdApi = getRetrofit().a(AdApi.class);
        return mAdApi;
    }

    /**
     * Each call builds a new request bean and sets only its ad position, taken from adZoneId
     * unchecked.
     */
    public static z<AdCommonResponseBean> getCommonAd(String adZoneId){
        AdCommonRequestBean commonRequestDTO = new AdCommonRequestBean();
        commonRequestDTO.setAdPosition(adZoneId);
        return getAdApi().getCommonAd(commonRequestDTO).a(a_2.a())
                .c(b_2.b())
                .f(b_2.b());
    }
}

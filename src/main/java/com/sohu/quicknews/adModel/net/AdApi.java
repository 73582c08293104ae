package com.sohu.quicknews.adModel.net;

import c.c.a_2;
import c.c.o;

import com.sohu.quicknews.adModel.bean.AdCommonRequestBean;
import com.sohu.quicknews.adModel.bean.AdCommonResponseBean;

import io.reactivex.z;

/**
 * Callers get the single instance cached by AdNetManager.getAdApi rather than creating their own.
 */
public interface AdApi {
    /**
     * Posts the request bean as body to engine/ad.
     * */
    @o(a = "engine/ad")
    z<AdCommonResponseBean> getCommonAd(@a_2 AdCommonRequestBean requestBean);
}

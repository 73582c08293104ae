/*
 * Exposes four red packet endpoints of RedPacketService as Observables that run the request on the
 * io scheduler and emit on the Android main thread. The service proxy is created on the first
 * getApi call and shared by all methods. The three methods without parameters build a fresh
 * request object on each call, while openFestivalRedPacket sends the caller's request.
 */
package com.sohu.quicknews.commonLib.net.redpacket;

import com.sohu.commonLib.bean.GetFestivalRedPacketInfoBean;
import com.sohu.commonLib.bean.NewUserRedPacketInfoBean;
import com.sohu.commonLib.bean.OpenFestivalRedPacketInfoBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.bean.request.GetFestivalRedPacketInfoRequest;
import com.sohu.commonLib.bean.request.OpenFestivalRedPacketRequest;
import com.sohu.commonLib.net.LegacyHttpManager;
import com.sohu.commonLib.utils.ServerHost;

import io.reactivex.Observable;

public class RedPacketRepository {
    private static RedPacketService api;

    /**
     * Any RedPacketService method, wrapped here or not, can be called on the returned proxy. The
     * proxy is created on the first call and reused afterwards.
     */
    public static RedPacketService getApi() {
        if (api == null) {
            api = LegacyHttpManager.getInstance().getRetrofit(ServerHost.API_HOST).create(RedPacketService.class);
        }
        return api;
    }

    public static Observable<BaseResponse<NewUserRedPacketInfoBean>> fetchNewUserRedPacketInfo() {
        return getApi().fetchNewUserRedPacketInfo(new CommonRequest()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).unsubscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    public static Observable<BaseResponse<NewUserRedPacketInfoBean>> openNewUserRedPacket() {
        // Here subscribeOn comes before observeOn, unlike the fetch methods, but the threads
        // match: the request runs on io and results arrive on the main thread.
        return getApi().openRedPacket(new CommonRequest()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * 获取节日红包信息
     */
    public static Observable<BaseResponse<GetFestivalRedPacketInfoBean>> getFestivalRedPacketInfo() {
        return getApi().fetchFestivalRedPacketInfo(new GetFestivalRedPacketInfoRequest())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .unsubscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * 打开节日红包
     */
    public static Observable<BaseResponse<OpenFestivalRedPacketInfoBean>> openFestivalRedPacket(OpenFestivalRedPacketRequest request) {
        // The caller's request is passed through unchanged, and nothing is sent until the returned
        // Observable is subscribed.
        return getApi().openFestivalRedPacket(request).subscribeOn(io.reactivex.schedulers.Schedulers.io()).unsubscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}

/*
 * Lazily builds a DefaultApi from the Retrofit client for ServerHost.host_server and wraps four of
 * its red-packet calls with thread scheduling. Each wrapper subscribes and unsubscribes on the io
 * scheduler and delivers results on the Android main thread, so subscriber callbacks can touch
 * views. The returned Observables are cold: no request is sent until a caller subscribes.
 */
package com.sohu.quicknews.commonLib.net.defaultx;

import com.sohu.commonLib.bean.GetFestivalRedPacketInfoBean;
import com.sohu.commonLib.bean.NewUserRedPacketInfoBean;
import com.sohu.commonLib.bean.OpenFestivalRedPacketInfoBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.bean.request.GetFestivalRedPacketInfoRequest;
import com.sohu.commonLib.bean.request.OpenFestivalRedPacketRequest;
import com.sohu.commonLib.net.RetrofitClientX;
import com.sohu.commonLib.utils.ServerHost;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class DefaultHttpManager {
    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static DefaultApi defaultApi;


    public static DefaultApi getInstance() {
        if (defaultApi == null){
            defaultApi = RetrofitClientX.getInstance().getDefaultRetrofit(ServerHost.host_server).create(DefaultApi.class);
        }
        return defaultApi;
    }

    public static Observable<BaseResponse<NewUserRedPacketInfoBean>> getRedPacketInfo() {
       // The operator order differs from openRedPacket, but subscribeOn takes effect wherever it
       // sits, so both chains run the request on io and deliver on the main thread.
       return getInstance().getRedPacketInfo(new CommonRequest())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    public static Observable<BaseResponse<NewUserRedPacketInfoBean>> openRedPacket() {
        return getInstance().openRedPacket(new CommonRequest())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    //获取活动红包信息
    public static Observable<BaseResponse<GetFestivalRedPacketInfoBean>> getFestivalRedPacketInfo() {
        // Sends a freshly built GetFestivalRedPacketInfoRequest; the caller supplies nothing.
        return getInstance().getFestivalRedPacketInfo(new GetFestivalRedPacketInfoRequest())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    public static Observable<BaseResponse<OpenFestivalRedPacketInfoBean>> openFestivalRedPacket(OpenFestivalRedPacketRequest request) {
        // Unlike the other three wrappers, the caller supplies the request object.
        return getInstance().openFestivalRedPacket(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}

/*
 * Wraps four DefaultApi red-packet calls in static helpers that share one lazily created service
 * bound to ServerHost.apiUrl. Each helper passes the call's Observable through Z3 with the Android
 * main-thread scheduler and through H5 and l7 with Schedulers.d(). The two fetch helpers apply Z3
 * first, and the two open helpers apply it last.
 */
package com.sohu.businesslibrary.commonLib.net.defaultx;

import com.sohu.businesslibrary.commonLib.bean.GetFestivalRedPacketInfoBean;
import com.sohu.businesslibrary.commonLib.bean.NewUserRedPacketInfoBean;
import com.sohu.businesslibrary.commonLib.bean.OpenFestivalRedPacketInfoBean;
import com.sohu.businesslibrary.commonLib.bean.request.GetFestivalRedPacketInfoRequest;
import com.sohu.businesslibrary.commonLib.bean.request.OpenFestivalRedPacketRequest;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.net.RetrofitClientX;
import com.sohu.commonLib.utils.ServerHost;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class DefaultHttpManager {
    private static DefaultApi api;

    /**
     * Sends a default-constructed GetFestivalRedPacketInfoRequest, so callers cannot supply
     * parameters.
     */
    public static Observable<BaseResponse<GetFestivalRedPacketInfoBean>> fetchFestivalRedPacketInfo() {
        return getApi().getFestivalRedPacketInfo(new GetFestivalRedPacketInfoRequest())
                .Z3(AndroidSchedulers.mainThread())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }

    /**
     * The method is public, so callers can reach any DefaultApi endpoint directly.
     * ServerHost.apiUrl is read only when the service is first built, so a later change to it does
     * not rebuild the service.
     */
    public static DefaultApi getApi() {
        if (api == null) {
            api = RetrofitClientX.getInstance().getDefaultRetrofit(ServerHost.apiUrl).create(DefaultApi.class);
        }

        return api;
    }

    /**
     * Sends a fresh CommonRequest to getRedPacketInfo, whose declared parameter is BaseRequest.
     */
    public static Observable<BaseResponse<NewUserRedPacketInfoBean>> fetchNewUserRedPacketInfo() {
        return getApi().getRedPacketInfo(new CommonRequest())
                .Z3(AndroidSchedulers.mainThread())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }

    /**
     * This is the only helper here that takes a caller-built request, and it passes that request
     * through unchanged.
     */
    public static Observable<BaseResponse<OpenFestivalRedPacketInfoBean>> openFestivalRedPacket(OpenFestivalRedPacketRequest openFestivalRedPacketRequest) {
        return getApi().openFestivalRedPacket(openFestivalRedPacketRequest)
                .H5(Schedulers.d())
                .l7(Schedulers.d())
                .Z3(AndroidSchedulers.mainThread());
    }

    /**
     * Sends a fresh CommonRequest to openRedPacket, with the same operator order as
     * openFestivalRedPacket.
     */
    public static Observable<BaseResponse<NewUserRedPacketInfoBean>> openRedPacket() {
        return getApi().openRedPacket(new CommonRequest())
                .H5(Schedulers.d())
                .l7(Schedulers.d())
                .Z3(AndroidSchedulers.mainThread());
    }
}

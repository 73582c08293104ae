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

import io.reactivex.z;

public class RedPacketRepository {
    /**
     * This is built on the first getApi() call and kept in a static field. Every later call
     * returns the same instance.
     */
    private static RedPacketService api;

    public static RedPacketService getApi() {
        if (api == null) {
            api = LegacyHttpManager.getInstance().getRetrofit(ServerHost.API_HOST).a(RedPacketService.class);
        }
        return api;
    }

    /**
     * Sends a fresh CommonRequest with nothing from the caller. This applies a(...) first, then
     * c(...) and f(...).
     */
    public static z<BaseResponse<NewUserRedPacketInfoBean>> fetchNewUserRedPacketInfo() {
        return getApi().fetchNewUserRedPacketInfo(new CommonRequest()).a(io.reactivex.android.b.a_2.a())
                .c(io.reactivex.e.b_2.b()).f(io.reactivex.e.b_2.b());
    }

    public static z<BaseResponse<NewUserRedPacketInfoBean>> openNewUserRedPacket() {
        // Same three calls as fetchNewUserRedPacketInfo, but with a(...) last rather than first.
        return getApi().openRedPacket(new CommonRequest()).c(io.reactivex.e.b_2.b()).f(io.reactivex.e.b_2.b())
                .a(io.reactivex.android.b.a_2.a());
    }

    /**
     * 获取节日红包信息
     */
    public static z<BaseResponse<GetFestivalRedPacketInfoBean>> getFestivalRedPacketInfo() {
        return getApi().fetchFestivalRedPacketInfo(new GetFestivalRedPacketInfoRequest())
                .a(io.reactivex.android.b.a_2.a()).c(io.reactivex.e.b_2.b())
                .f(io.reactivex.e.b_2.b());
    }

    /**
     * 打开节日红包
     */
    public static z<BaseResponse<OpenFestivalRedPacketInfoBean>> openFestivalRedPacket(OpenFestivalRedPacketRequest request) {
        // The caller builds the request and it is sent as given. Nothing is filled in here.
        return getApi().openFestivalRedPacket(request).c(io.reactivex.e.b_2.b()).f(io.reactivex.e.b_2.b())
                .a(io.reactivex.android.b.a_2.a());
    }
}

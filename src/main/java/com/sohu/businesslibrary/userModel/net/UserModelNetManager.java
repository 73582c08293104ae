/*
 * Holds two lazily created UserApi instances for ServerHost.apiUrl, one from RetrofitClientX's
 * HTTPS Retrofit and one from its default Retrofit. Every static wrapper here goes through the
 * default instance and builds a fresh request bean on each call. Each wrapper then chains H5 with
 * Schedulers.d() and Z3 with AndroidSchedulers.mainThread() before returning the Observable to the
 * caller.
 */
package com.sohu.businesslibrary.userModel.net;

import com.sohu.businesslibrary.commonLib.bean.GetUserBannerBean;
import com.sohu.businesslibrary.commonLib.bean.NewFriendCountBean;
import com.sohu.businesslibrary.commonLib.bean.request.KingKongBean;
import com.sohu.businesslibrary.commonLib.bean.request.KingkongRequest;
import com.sohu.businesslibrary.commonLib.bean.request.UserBannerRequest;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.net.RetrofitClientX;
import com.sohu.commonLib.utils.ServerHost;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserModelNetManager {
    /**
     * Each field caches its own client, so the two instances stay separate even though both target
     * apiUrl.
     */
    private static UserApi userApiDirect;
    private  static UserApi userApi;

    public static UserApi getUserApiDirect() {
        if (userApiDirect == null) {
            userApiDirect = RetrofitClientX.getInstance().getHttpsRetrofit(ServerHost.apiUrl).g(UserApi.class);
        }
        return userApiDirect;
    }
    public static UserApi getUserApi() {
        if (userApi == null) {
            userApi = RetrofitClientX.getInstance().getDefaultRetrofit(ServerHost.apiUrl).g(UserApi.class);
        }
        return userApi;
    }
    /**
     * 清空未读消息数量
     */
    public static Observable<com.sohu.commonLib.bean.base.BaseResponse<NewFriendCountBean>> clearNewFriendsCount(){
        // Retrofit's RxJava adapter sends the request only when the returned Observable is
        // subscribed, so calling this method alone sends nothing.
        return getUserApi().clearNewFriendsCount(new CommonRequest())
                .H5(Schedulers.d())
                .Z3(AndroidSchedulers.mainThread());
    }

    public static Observable<com.sohu.commonLib.bean.base.BaseResponse<KingKongBean>>getKingKongBean(String pvId){
        // pvId goes only into the KingkongRequest, just as getUserBanner puts it into its
        // UserBannerRequest.
        return getUserApi().getKingKongButton(new KingkongRequest(pvId))
                .H5(Schedulers.d())
                .Z3(AndroidSchedulers.mainThread());
    }

    public static Observable<com.sohu.commonLib.bean.base.BaseResponse<NewFriendCountBean>> getNewFriendsCount(){
        return getUserApi().getNewFriendsCount(new CommonRequest())
                .H5(Schedulers.d())
                .Z3(AndroidSchedulers.mainThread());
    }

    // 获取挂件banner接口
    public static Observable<BaseResponse<GetUserBannerBean>> getUserBanner(String pvId) {
        return getUserApi().getUserBanner(new UserBannerRequest(pvId))
                .H5(Schedulers.d())
                .Z3(AndroidSchedulers.mainThread());
    }
}

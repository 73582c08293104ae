/*
 * Provides the user button, banner and new-friend count calls. Each is built on a lazily created
 * UserApi and returned as an Observable that subscribes on the IO scheduler and delivers on the
 * Android main thread.
 */
package com.sohu.quicknews.userModel.api2;

import com.sohu.commonLib.bean.GetUserBannerBean;
import com.sohu.commonLib.bean.NewFriendCountBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.bean.request.KingKongBean;
import com.sohu.commonLib.bean.request.KingkongRequest;
import com.sohu.commonLib.bean.request.UserBannerRequest;
import com.sohu.commonLib.net.LegacyHttpManager;
import com.sohu.commonLib.utils.ServerHost;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserRepository {

    /**
     * Built from LegacyHttpManager's getRetrofit; every wrapper method below goes through this
     * instance.
     */
    private static UserApi userApi;
    /**
     * Built from getHostRetrofit for the same apiHost, as a separate instance with the same lazy
     * pattern.
     */
    private static UserApi userApiAlt;


    public static UserApi getUserApi() {
        if (userApi == null) {
            userApi = LegacyHttpManager.getInstance().getRetrofit(ServerHost.apiHost).create(UserApi.class);
        }
        return userApi;
    }

    public static UserApi getUserApiAlt() {
        if (userApiAlt == null) {
            userApiAlt = LegacyHttpManager.getInstance().getHostRetrofit(ServerHost.apiHost).create(UserApi.class);
        }
        return userApiAlt;
    }

    public static Observable<BaseResponse<KingKongBean>> getKingKongButton(String userId) {
        // Unlike PointRepository, no unsubscribeOn is set, so disposal runs on whichever thread
        // disposes.
        return getUserApi().getUserButton(new KingkongRequest(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public static Observable<BaseResponse<GetUserBannerBean>> getUserBanner(String platformCode) {
        return getUserApi().getUserBanner(new UserBannerRequest(platformCode))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Observable<BaseResponse<NewFriendCountBean>> getNewFriendsCount() {
        // Sends a newly constructed commonLib CommonRequest with nothing set here.
        return getUserApi().getNewFriendsCount(new CommonRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}

/*
 * Holds two lazily created UserApi clients for the same ServerHost.host_server, one from
 * RetrofitClientX's default Retrofit and one from its HTTPS Retrofit. The request helpers below
 * all go through the default client. They run the call on the io scheduler and deliver results on
 * the Android main thread, so subscribers may touch views directly.
 */
package com.sohu.quicknews.userModel.net;

import com.sohu.commonLib.bean.GetUserBannerBean;
import com.sohu.commonLib.bean.NewFriendCountBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.bean.request.KingKongBean;
import com.sohu.commonLib.bean.request.KingkongRequest;
import com.sohu.commonLib.bean.request.UserBannerRequest;
import com.sohu.commonLib.net.RetrofitClientX;
import com.sohu.commonLib.utils.ServerHost;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class UserModelNetManager {

    /**
     * Built by getUserModeNetApi on first use; the helper methods in this class read it only
     * through that getter.
     */
    private static UserApi UserModeApi;
    /**
     * Built by getSafeUserModeNetApi and kept separate, so a caller can choose the HTTPS Retrofit
     * instead of the default one.
     */
    private static UserApi safeUserModeApi;


    public static UserApi getUserModeNetApi() {
        if (UserModeApi == null) {
            UserModeApi = RetrofitClientX.getInstance().getDefaultRetrofit(ServerHost.host_server).create(UserApi.class);
        }
        return UserModeApi;
    }

    public static UserApi getSafeUserModeNetApi(){
        if (safeUserModeApi == null) {
            safeUserModeApi = RetrofitClientX.getInstance().getHttpsRetrofit(ServerHost.host_server).create(UserApi.class);
        }
        return safeUserModeApi;
    }
    /**
     * 活动按钮网络请求
     *
     * @param type
     * @return
     */
    public static Observable<BaseResponse<KingKongBean>> getKingKongBean(String type) {
        // The button type string is the whole request, wrapped in a KingkongRequest.
        return getUserModeNetApi().getKingKongInfo(new KingkongRequest(type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取个人跑马灯
     *
     * @param type
     * @return
     */
    public static Observable<BaseResponse<GetUserBannerBean>> getUserBanner(String type) {
        return getUserModeNetApi().getUserBanner(new UserBannerRequest(type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取新的好友数量
     *
     * @return
     */
    public static Observable<BaseResponse<NewFriendCountBean>> getNewFriendCount() {
        // Sends a CommonRequest built with its no-argument constructor.
        return getUserModeNetApi().getNewFriendCount(new CommonRequest())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


}

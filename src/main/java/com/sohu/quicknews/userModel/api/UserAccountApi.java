/*
 * Groups account calls: login with a request bean, login via Wechat, checking mobile and Wechat
 * binding, and binding a mobile number or Wechat. Each call goes through the UserApi2 instance
 * returned by BankcardRepository.getBankcardApi(). Every method forwards its caller-built request
 * unchanged and applies the same chain: subscription and disposal on io, results on the Android
 * main thread. Nothing is cached or stored here, so acting on a result, such as keeping the
 * returned UserEntity, is left to the subscriber.
 */
package com.sohu.quicknews.userModel.api;

import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.userModel.api2.BankcardRepository;
import com.sohu.quicknews.userModel.bean.BindMobileRequestBean;
import com.sohu.quicknews.userModel.bean.BindWechatRequestBean;
import com.sohu.quicknews.userModel.bean.CheckBindWechatBean;
import com.sohu.quicknews.userModel.bean.CheckPhoneAndWechatBean;
import com.sohu.quicknews.userModel.bean.UserLoginRequestBean;
import com.sohu.quicknews.userModel.bean.WechatLoginBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class UserAccountApi extends BaseModel {

    public UserAccountApi(DisposableManager disposableManager) {
        super(disposableManager);
    }

    /**
     * Yields the UserEntity from the login endpoint. The session is not saved in this method.
     */
    public Observable<BaseResponse<UserEntity>> login(UserLoginRequestBean requestBean){
        return BankcardRepository.getBankcardApi().login(requestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * Same chain as login, but it calls wechatLogin with a WechatLoginBean.
     */
    public Observable<BaseResponse<UserEntity>> loginByWechat(WechatLoginBean wechatLoginBean){
        return BankcardRepository.getBankcardApi().wechatLogin(wechatLoginBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * Calls getBindMobileInfo with the caller's CommonRequest and yields a
     * CheckPhoneAndWechatBean.
     */
    public Observable<BaseResponse<CheckPhoneAndWechatBean>> checkPhoneAndWechat(CommonRequest request){
        return BankcardRepository.getBankcardApi()
                .getBindMobileInfo(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * Uses the bindMobileQuick endpoint, and the response carries only a String payload.
     */
    public Observable<BaseResponse<String>> bindMobile(BindMobileRequestBean requestBean){
        return BankcardRepository.getBankcardApi()
                .bindMobileQuick(requestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * Calls getBindWechatInfo with the caller's CommonRequest and yields a CheckBindWechatBean.
     */
    public Observable<BaseResponse<CheckBindWechatBean>> checkBindWechat(CommonRequest request){
        return BankcardRepository.getBankcardApi()
                .getBindWechatInfo(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * Sends the caller's BindWechatRequestBean unchanged to bindWechat.
     */
    public Observable<BaseResponse<String>> bindWechat(BindWechatRequestBean requestBean){
        return BankcardRepository.getBankcardApi()
                .bindWechat(requestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }
}

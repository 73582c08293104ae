/*
 * Handles profile and session calls for a given UserEntity: renaming the nickname, uploading an
 * avatar, logging out and reading authentication info. Request values come from the UserEntity
 * passed in, plus device and app values read at call time from DeviceUtil, DateUtils,
 * RequestParams and SpUtil. Each call builds its request in a different shape: a JSON body,
 * positional multipart parts, or a request bean. Every returned Observable is subscribed and
 * disposed on io and observed on the Android main thread.
 */
package com.sohu.quicknews.userModel.api;

import com.alibaba.fastjson.JSONObject;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.constant.Constants;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.SpUtil;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.userModel.api2.BankcardRepository;
import com.sohu.quicknews.userModel.api2.UserApi;
import com.sohu.quicknews.userModel.api2.UserApi2;
import com.sohu.quicknews.userModel.api2.UserRepository;
import com.sohu.quicknews.userModel.bean.UserAuthenticationBean;
import com.sohu.quicknews.userModel.bean.UserBaseBean;
import com.sohu.quicknews.userModel.bean.UserHeadPictureBean;
import com.sohu.quicknews.userModel.bean.UserLogoutRequestBean;
import com.sohu.quicknews.userModel.util.RequestParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserInfoApi extends BaseModel {

    public UserInfoApi(DisposableManager disposableManager) {
        super(disposableManager);
    }


    /**
     * user is dereferenced for token and id, so it must be non-null. The bean is serialized with
     * fastjson and sent as a raw JSON body under Constants.MEDIA_TYPE_JSON, not as form fields.
     */
    public Observable<BaseResponse<String>> updateNick(String nickName,UserEntity user){
        UserApi userApi = UserRepository.getUserApi();
        UserBaseBean userBaseBean = new UserBaseBean();
        userBaseBean.token = user.getAppSessionToken();
        userBaseBean.nick = nickName;
        userBaseBean.userId = user.getUserId();
        // JSONObject.toJSON turns the bean into a JSON structure, and toString gives the text
        // placed in the request body below.
        String bean = JSONObject.toJSON(userBaseBean).toString();
        return userApi.updateNick(RequestBody.create(Constants.MEDIA_TYPE_JSON, bean))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<UserHeadPictureBean>> uploadAvatar(byte[] images,UserEntity user){
        return UserRepository.getUserApi()
                .uploadUserPicture(RequestBody.create(MediaType.parse("multipart/form-data"),user.getAppSessionToken()),
                        RequestBody.create(MediaType.parse("multipart/form-data"),user.getUserId()),
                        RequestBody.create(MediaType.parse("multipart/form-data"), DeviceUtil.getInstance().getInstallId()),
                        RequestBody.create(MediaType.parse("multipart/form-data"), DateUtils.getCurrentServerTime()+""),
                        RequestBody.create(MediaType.parse("multipart/form-data"),""),
                        RequestBody.create(MediaType.parse("multipart/form-data"), RequestParams.osType),
                        RequestBody.create(MediaType.parse("multipart/form-data"), RequestParams.sourceType),
                        RequestBody.create(MediaType.parse("multipart/form-data"), RequestParams.appName),
                        RequestBody.create(MediaType.parse("image/*"), images))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * Returns the BaseResponse from com.sohu.quicknews.commonLib.net.bean, written out in full
     * because the commonLib BaseResponse is the one imported here. Subscribers receive that type,
     * not the one the other methods return.
     */
    public Observable<com.sohu.quicknews.commonLib.net.bean.BaseResponse<String>> logout(UserEntity user){
        UserApi2 bankcardApi = BankcardRepository.getBankcardApi();
        UserLogoutRequestBean requestBean = new UserLogoutRequestBean();
        // The app id is a fixed number rendered as text. It does not come from the user or the
        // device.
        requestBean.appId = String.valueOf(114332);
        requestBean.token = user.getAppSessionToken();
        requestBean.passport = user.getPassport();
        requestBean.userId = user.getUserId();
        requestBean.loginVersion = user.getLoginVersion();
        // Reads the stored value under key_passport_gid. If nothing was saved, the result is
        // whatever SpUtil returns for a missing key.
        requestBean.gId = SpUtil.getInstance().getString("key_passport_gid");
        // http.agent is the system property holding the default HTTP user agent.
        // System.getProperty returns null if it is unset.
        requestBean.ua = System.getProperty("http.agent");
        return bankcardApi
                .logout(requestBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }


    /**
     * Same request and chain as UserAuthenticationApi.getAuthentication, with a new CommonRequest
     * per call.
     */
    public Observable<BaseResponse<UserAuthenticationBean>> getUserAuthentication(){
        return BankcardRepository.getAuthenticationInfo(new CommonRequest())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

}

/*
 * Updates the user's nickname or avatar and reads the identity authentication result. Profile
 * updates serialize a UserUpdateRequest with fastjson into a JSON RequestBody. That body goes to
 * UserApi.updateUserInfo from UserModelNetManager, together with an image body or null. The
 * identity check goes through UserModelNetSafeManager instead. Every Observable runs its work on
 * io and delivers its result on the Android main thread.
 */
package com.sohu.quicknews.userModel.iInteractor;

import com.alibaba.fastjson.JSON;
import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.bean.request.UserUpdateRequest;
import com.sohu.commonLib.constant.Constants;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.quicknews.userModel.bean.UserAuthenticationBean;
import com.sohu.quicknews.userModel.net.UserApi;
import com.sohu.quicknews.userModel.net.UserModelNetManager;
import com.sohu.quicknews.userModel.net.UserModelNetSafeManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserSettingInteractor extends BaseInteractor {
    public UserSettingInteractor(RXCallController rxCallController) {
        super(rxCallController);
    }

    public Observable<BaseResponse<String>> modifyUserName(String userName) {
        UserApi userApi = UserModelNetManager.getUserModeNetApi();
        UserUpdateRequest requestBean = new UserUpdateRequest();
        requestBean.setNickname(userName);
        // Only the nickname is set before serializing, and the second argument to updateUserInfo
        // is null because a name change sends no image.
        String json = JSON.toJSONString(requestBean);
        return userApi.updateUserInfo(RequestBody.create(Constants.MEDIA_TYPE_JSON, json), null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<String>> modifyUserUserHead(byte[] headImgBytes) {
        UserApi userApi = UserModelNetManager.getUserModeNetApi();
        UserUpdateRequest requestBean = new UserUpdateRequest();
        // No field is set on this request, so the avatar change is carried by the image body
        // alone.
        String json = JSON.toJSONString(requestBean);
        return userApi.updateUserInfo(RequestBody.create(Constants.MEDIA_TYPE_JSON, json), RequestBody.create(MediaType.parse("image/*"), headImgBytes))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    public Observable<BaseResponse<UserAuthenticationBean>> getIdentityResult() {
        return UserModelNetSafeManager.getAuthenticationInfo(new CommonRequest())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }
}

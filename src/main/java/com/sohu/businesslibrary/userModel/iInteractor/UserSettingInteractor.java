/*
 * Updates the user profile through UserApi.updateUser, which takes a JSON part and an image part.
 * Each method serializes a UserUpdateRequest with fastjson into a body of
 * Constants.JSON_MEDIA_TYPE. updateNickname fills only the nickname and sends no image, while
 * uploadAvatar sends an unfilled request plus the image bytes. Both chain the result through Z3,
 * H5 and l7.
 */
package com.sohu.businesslibrary.userModel.iInteractor;

import com.alibaba.fastjson.JSON;
import com.sohu.businesslibrary.commonLib.bean.request.UserUpdateRequest;
import com.sohu.businesslibrary.userModel.net.UserApi;
import com.sohu.businesslibrary.userModel.net.UserModelNetManager;
import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.constant.Constants;
import com.sohu.commonLib.net.RXCallController;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserSettingInteractor extends BaseInteractor {

    public UserSettingInteractor(RXCallController controller) {
        super(controller);
    }

    public Observable<BaseResponse<String>> updateNickname(String nickname) {
        UserApi userApi = UserModelNetManager.getUserApi();
        UserUpdateRequest userUpdateRequest = new UserUpdateRequest();
        userUpdateRequest.setNickname(nickname);
        // fastjson leaves null fields out by default, so this JSON carries the nickname plus any
        // non-null defaults UserUpdateRequest has.
        String userUpdateRequestString = JSON.toJSONString(userUpdateRequest);
        RequestBody body = RequestBody.create(Constants.JSON_MEDIA_TYPE, userUpdateRequestString);
        // null is passed for the image part, so only the JSON body carries data for this update.
        return userApi.updateUser(body, null).Z3(AndroidSchedulers.mainThread()).H5(Schedulers.d()).l7(Schedulers.d());
    }

    public Observable<BaseResponse<String>> uploadAvatar(byte[] avatarByteArray) {
        UserApi userApi = UserModelNetManager.getUserApi();
        UserUpdateRequest userUpdateRequest = new UserUpdateRequest();
        // No setter is called before serializing, so the JSON part holds only UserUpdateRequest's
        // defaults and the new avatar travels in the image body.
        String userUpdateRequestString = JSON.toJSONString(userUpdateRequest);
        RequestBody body = RequestBody.create(Constants.JSON_MEDIA_TYPE, userUpdateRequestString);
        RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), avatarByteArray);
        return userApi.updateUser(body, imageBody).Z3(AndroidSchedulers.mainThread()).H5(Schedulers.d()).l7(Schedulers.d());
    }

}

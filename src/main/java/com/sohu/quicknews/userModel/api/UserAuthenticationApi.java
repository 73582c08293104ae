/*
 * Fetches the user's authentication details through BankcardRepository.getAuthenticationInfo. They
 * are returned as an Observable observed on the Android main thread and subscribed and disposed on
 * io.
 */
package com.sohu.quicknews.userModel.api;

import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.userModel.api2.BankcardRepository;
import com.sohu.quicknews.userModel.bean.UserAuthenticationBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class UserAuthenticationApi extends BaseModel {

    public UserAuthenticationApi(DisposableManager disposableManager) {
        super(disposableManager);
    }

    /**
     * Builds a default CommonRequest per call. UserInfoApi.getUserAuthentication issues the same
     * request with the same scheduler chain.
     */
    public Observable<BaseResponse<UserAuthenticationBean>> getAuthentication(){
        return BankcardRepository.getAuthenticationInfo(new CommonRequest())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

}

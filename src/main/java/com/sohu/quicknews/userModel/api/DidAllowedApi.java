/*
 * Asks the config API from ConfigApiClient for a DidAllowedBean using a bare BaseRequestBean. The
 * result is returned as an Observable observed on the Android main thread, with subscription and
 * disposal on io.
 */
package com.sohu.quicknews.userModel.api;

import com.sohu.quicknews.commonLib.net.bean.BaseRequestBean;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.userModel.api2.ConfigApiClient;
import com.sohu.quicknews.userModel.bean.DidAllowedBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class DidAllowedApi extends BaseModel {


    public DidAllowedApi(DisposableManager disposableManager) {
        super(disposableManager);
    }

    /**
     * Takes no arguments, so every call sends the same kind of request, freshly built each time.
     */
    public Observable<BaseResponse<DidAllowedBean>> checkDidAllowed(){
        return ConfigApiClient.getConfigApi().getDidAllowed(new BaseRequestBean())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }
}

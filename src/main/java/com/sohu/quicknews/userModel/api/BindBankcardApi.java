/*
 * Exposes one bank-card binding call as an Observable. It delegates to
 * BankcardRepository.bindBankcard, then subscribes and disposes on io and observes on the Android
 * main thread.
 */
package com.sohu.quicknews.userModel.api;

import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.userModel.api2.BankcardRepository;
import com.sohu.quicknews.userModel.bean.BindBankcardBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

public class BindBankcardApi extends BaseModel {

    public BindBankcardApi(DisposableManager disposableManager) {
        super(disposableManager);
    }

    /**
     * The caller's bean is forwarded unchanged, and only a String payload comes back in the
     * response.
     */
    public Observable<BaseResponse<String>> bindBankcard(BindBankcardBean bindBankcardBean){
        return BankcardRepository.bindBankcard(bindBankcardBean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

}

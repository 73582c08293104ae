/*
 * Wraps three remote calls, for banners and two activity lists, as Observables whose subscription
 * and disposal run on the io scheduler and whose results arrive on the Android main thread. Each
 * method builds a new request object per call, and the class keeps no state of its own. The
 * constructor only passes the DisposableManager to BaseModel.
 */
package com.sohu.quicknews.userModel.api;

import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.userModel.api2.UserRepository;
import com.sohu.quicknews.userModel.bean.ActBean;
import com.sohu.quicknews.userModel.bean.ActListRequest;
import com.sohu.quicknews.userModel.bean.BannerRequest;
import com.sohu.quicknews.userModel.bean.BannerResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.List;

public class BannerActivityApi extends BaseModel {


    public BannerActivityApi(DisposableManager disposableManager) {
        super(disposableManager);
    }

    /**
     * subscribeOn(io) moves the subscription work off the main thread. observeOn(mainThread) makes
     * emissions and errors reach subscribers on the main thread. unsubscribeOn(io) runs disposal
     * on io as well. A default-constructed BannerRequest is sent each time.
     */
    public Observable<BaseResponse<BannerResponse>> getBanners(){
        return UserRepository.getUserApi()
                .getBannerActivities(new BannerRequest())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }

    /**
     * Differs from getTaskActivities only in the single code placed in the ActListRequest array,
     * here "100000".
     */
    public Observable<BaseResponse<List<ActBean>>> getHomeActivities(){
        return UserRepository.getUserApi()
                .showActivitiesInfo(new ActListRequest(new String[]{"100000"}))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }


    /**
     * Same pipeline as getHomeActivities, with "100004" as the only code in the array.
     */
    public Observable<BaseResponse<List<ActBean>>> getTaskActivities(){
        return UserRepository.getUserApi()
                .showActivitiesInfo(new ActListRequest(new String[]{"100004"}))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io());
    }
}

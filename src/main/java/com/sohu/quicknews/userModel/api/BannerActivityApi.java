package com.sohu.quicknews.userModel.api;

import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.userModel.api2.UserRepository;
import com.sohu.quicknews.userModel.bean.ActBean;
import com.sohu.quicknews.userModel.bean.ActListRequest;
import com.sohu.quicknews.userModel.bean.BannerRequest;
import com.sohu.quicknews.userModel.bean.BannerResponse;

import io.reactivex.android.b.a_2;
import io.reactivex.e.b_2;
import io.reactivex.z;

import java.util.List;

/**
 * Banner and activity-list queries. The responses use the BaseResponse from commonLib.net.bean.
 */
public class BannerActivityApi extends BaseModel {


    public BannerActivityApi(DisposableManager disposableManager) {
        super(disposableManager);
    }

    public z<BaseResponse<BannerResponse>> getBanners(){
        return UserRepository.getUserApi()
                .getBannerActivities(new BannerRequest())
                .a(a_2.a())
                .c(b_2.b())
                .f(b_2.b());
    }

    /**
     * The single id in the ActListRequest array is the only difference from getTaskActivities. The
     * list returned is selected by that id alone.
     */
    public z<BaseResponse<List<ActBean>>> getHomeActivities(){
        return UserRepository.getUserApi()
                .showActivitiesInfo(new ActListRequest(new String[]{"100000"}))
                .a(a_2.a())
                .c(b_2.b())
                .f(b_2.b());
    }


    /**
     * Same call as getHomeActivities, with id "100004" instead of "100000".
     */
    public z<BaseResponse<List<ActBean>>> getTaskActivities(){
        return UserRepository.getUserApi()
                .showActivitiesInfo(new ActListRequest(new String[]{"100004"}))
                .a(a_2.a())
                .c(b_2.b())
                .f(b_2.b());
    }
}

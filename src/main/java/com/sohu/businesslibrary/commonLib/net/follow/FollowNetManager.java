/*
 * Forwards each follow request to a FollowNetApi proxy and returns the resulting Observable
 * unchanged, adding no operators or threading of its own. The proxy is built lazily from the HTTPS
 * Retrofit instance for ServerHost.apiUrl and shared by all four wrappers.
 */
package com.sohu.businesslibrary.commonLib.net.follow;

import com.sohu.businesslibrary.commonLib.bean.AuthorInfoBean;
import com.sohu.businesslibrary.commonLib.bean.FollowStatusInfoBean;
import com.sohu.businesslibrary.commonLib.bean.request.FollowListRequest;
import com.sohu.businesslibrary.commonLib.bean.request.FollowRequest;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.net.RetrofitClientX;
import com.sohu.commonLib.utils.ServerHost;

import io.reactivex.Observable;

import java.util.List;

/**
 * 关注相关接口的调用
 */
public class FollowNetManager {


    private static FollowNetApi api;

    public static FollowNetApi getApi() {
        // The proxy is built on the first call that finds the field null, and later calls from any
        // of the wrappers reuse it.
        if (api == null) {
            api = RetrofitClientX.getInstance().getHttpsRetrofit(ServerHost.apiUrl).create(FollowNetApi.class);
        }
        return api;
    }

    /**
     * 获取关注的最新列表接口
     */
    public static Observable<BaseResponse<List<AuthorInfoBean>>> fetchNewest(CommonRequest request) {
        // Returned with no added operators, so threading is left to the caller and the Retrofit
        // setup.
        return getApi().queryNewest(request);
    }

    /**
     * 获取关注状态接口
     */
    public static Observable<BaseResponse<FollowStatusInfoBean>> getFollowStatus(FollowRequest request) {
        return getApi().queryStatus(request);
    }

    /**
     * 关注接口
     */
    public static Observable<BaseResponse<String>> follow(FollowRequest request) {
        return getApi().follow(request);
    }

    /**
     * 获取关注列表接口
     */
    public static Observable<BaseResponse<List<AuthorInfoBean>>> getFollowList(FollowListRequest request) {
        return getApi().queryList(request);
    }
}

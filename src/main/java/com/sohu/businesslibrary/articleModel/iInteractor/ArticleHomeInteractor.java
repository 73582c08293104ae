/*
 * Builds request objects for article home data and returns Observables from the channel, search
 * and follow network managers. Each method passes the manager's Observable through a chain of
 * operator calls with scheduler arguments, one of them AndroidSchedulers.mainThread(). The
 * RXCallController given to the constructor is handed to BaseInteractor; the interactor keeps no
 * state of its own.
 */
package com.sohu.businesslibrary.articleModel.iInteractor;

import com.sohu.businesslibrary.articleModel.bean.HotItem;
import com.sohu.businesslibrary.articleModel.net.ArticleNetworkManager;
import com.sohu.businesslibrary.articleModel.net.SearchNetManager;
import com.sohu.businesslibrary.commonLib.bean.AuthorInfoBean;
import com.sohu.businesslibrary.commonLib.bean.ChannelListBean;
import com.sohu.businesslibrary.commonLib.bean.request.ChannelListRequest;
import com.sohu.businesslibrary.commonLib.bean.request.FollowRequest;
import com.sohu.businesslibrary.commonLib.bean.request.SceneParam;
import com.sohu.businesslibrary.commonLib.net.follow.FollowNetManager;
import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.net.RXCallController;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ArticleHomeInteractor extends BaseInteractor {

    public ArticleHomeInteractor(RXCallController controller) {
        super(controller);
    }

    /**
     * 获取频道列表
     */
    public Observable<BaseResponse<ChannelListBean>> getChannelList(String pvId, String spm) {

        // The request carries the caller's pvId and exactly one SceneParam, whose page is fixed at
        // 1 and whose spm comes from the caller.
        ChannelListRequest request = new ChannelListRequest();
        request.setPvId(pvId);
        ArrayList<SceneParam> sceneParams = new ArrayList<>();
        SceneParam param = new SceneParam();
        param.setPage(1);
        param.setSpm(spm);
        sceneParams.add(param);
        request.setSceneParam(sceneParams);
        // The operator chain is returned unsubscribed; the caller decides when to subscribe.
        return ArticleNetworkManager.getChannelList(request)
                .H5(Schedulers.d())
                .l7(Schedulers.d())
                .Z3(AndroidSchedulers.mainThread())
                ;
    }

    /**
     * 获取热搜
     */
    public Observable<BaseResponse<List<HotItem>>> getHotItems() {
        // A fresh CommonRequest with default fields is all the hot-item call sends.
        CommonRequest commonRequest = new CommonRequest();
        return SearchNetManager.getHotItems(commonRequest)
                .l7(Schedulers.d())
                .H5(Schedulers.d())
                .Z3(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike the other getters, the caller supplies the request, so any paging or identity fields
     * must already be set.
     */
    public Observable<BaseResponse<List<AuthorInfoBean>>> getFollowedAuthors(CommonRequest commonRequest) {
        return FollowNetManager.getFollowedAuthors(commonRequest)
                .H5(Schedulers.d())
                .l7(Schedulers.d())
                .Z3(Schedulers.d())
                .Z3(AndroidSchedulers.mainThread());
    }

    public Observable<BaseResponse<String>> follow(FollowRequest request) {
        // The same three operators appear as in the other methods but in a different order, with
        // the main-thread one first.
        return FollowNetManager.follow(request)
                .Z3(AndroidSchedulers.mainThread())
                .H5(Schedulers.d())
                .l7(Schedulers.d());
    }
}

/*
 * Builds the home screen's channel-list request and returns the network Observable with its
 * threads already set, leaving the caller to subscribe. The request carries the page view id and
 * one scene entry holding the caller's spm.
 */
package com.sohu.quicknews.articleModel.iInteractor;

import com.sohu.commonLib.base.mvp.BaseInteractor;
import com.sohu.commonLib.bean.ChannelListBean;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.ChannelListRequest;
import com.sohu.commonLib.bean.request.SceneParam;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.quicknews.articleModel.net.ArticleNetworkManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * 功能：ArticleHomeFragment中的Interactor
 */
public class ArticleHomeInteractor extends BaseInteractor {

    public ArticleHomeInteractor(RXCallController rxCallController){
        super(rxCallController);
    }


    /**
     * 请求频道列表数据
     * @param pvId 页面标识
     */

    public Observable<BaseResponse<ChannelListBean>> getChannelList(String pvId, String spm){
        ChannelListRequest request=new ChannelListRequest();
        request.setPvId(pvId);
        // Exactly one scene parameter is sent, always for page 1.
        ArrayList<SceneParam> param=new ArrayList<>();
        SceneParam sceneParam=new SceneParam();
        sceneParam.setPage(1);
        sceneParam.setSpm(spm);
        param.add(sceneParam);
        request.setSceneParam(param);
        // The network call and its disposal run on the IO scheduler and results arrive on the
        // Android main thread, so observers can update views directly. Nothing is sent until
        // something subscribes.
        return ArticleNetworkManager.getChannelList(request)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}

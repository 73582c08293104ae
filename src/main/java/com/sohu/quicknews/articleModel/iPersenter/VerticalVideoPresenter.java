/*
 * Loads batches of vertical-video feed items and single videos by article code, and hands them to
 * the view. getVideoData advances the page counter for the spm, builds a one-scene request, drops
 * entries without playable video in a map step, then removes non-video ads before calling
 * showNextBatchVideo. The direction flag is kept in a field that the callbacks read, and network
 * subscriptions are registered with rxController. The spm comes from the
 * personalised-recommendation setting unless the caller passes one.
 */
package com.sohu.quicknews.articleModel.iPersenter;

import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.bean.AdResourceBean;
import com.sohu.commonLib.bean.ArticleBean;
import com.sohu.commonLib.bean.ArticleDetailBean;
import com.sohu.commonLib.bean.ArticleListBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.bean.request.ArticleDetailRequest;
import com.sohu.commonLib.bean.request.ArticleListRequest;
import com.sohu.commonLib.bean.request.SceneParam;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.utils.CollectionUtils;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.prefs.UserPrefs;
import com.sohu.quicknews.articleModel.iInteractor.DetailInteractor;
import com.sohu.quicknews.articleModel.iView.VerticalVideoView;
import com.sohu.quicknews.articleModel.manager.ArticleParamManager;
import com.sohu.quicknews.articleModel.net.ArticleNetworkManager;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriberX;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class VerticalVideoPresenter extends BasePresenter<VerticalVideoView, DetailInteractor> {
    private boolean isUp;
    /**
     * Initialised to 3 but not read in this class.
     */
    private int adPos = 3;

    public VerticalVideoPresenter(VerticalVideoView view) {
        super(view);
    }

    @Override
    protected DetailInteractor createInteractor(RXCallController rxController) {
        return new DetailInteractor(rxController);
    }

    @Override
    protected void eventCallBack(BaseEvent event) {

    }

    public void getVideoData(boolean isUp,String spm) {

        // Stored in a field because the subscriber callbacks read VerticalVideoPresenter.this.isUp
        // rather than the parameter, so they see the value of the most recent call.
        this.isUp = isUp;
        ArticleListRequest articleListRequest = setRequestParam(spm);
        ArticleNetworkManager.getArticleList(articleListRequest).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).map(articleListBeanBaseResponse -> {
                    List<ResourceBean> resourceBeans=articleListBeanBaseResponse.getData().getResources();
                    // Walks backwards so that removing index i does not shift entries still to be
                    // checked; null entries and type-1 resources without an article or video info
                    // are dropped.
                    for (int i = resourceBeans.size() - 1; i >= 0; i--) {
                        ResourceBean temp= resourceBeans.get(i);
                        if(temp==null){
                            resourceBeans.remove(i);
                        }else if(temp.getResourceType()==1&&(temp.getArticleBean()==null||temp.getArticleBean().getVideoInfo()==null)){
                            resourceBeans.remove(i);
                        }
                    }
                    return articleListBeanBaseResponse;
                }).subscribe(new BaseResponseSubscriberX<ArticleListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                rxController.addRxCall(d);
            }

            @Override
            public void onSuccess(ArticleListBean articleListBean) {
                if (articleListBean != null) {
                    List<ResourceBean> resourceBeans = articleListBean.getResources();
                    if (!CollectionUtils.isEmpty(resourceBeans)) {
                        // Positions are collected while iterating and removed afterwards, because
                        // removing inside the for-each loop would throw
                        // ConcurrentModificationException.
                        List<Integer> deleteItemPosition = new ArrayList<>();
                        for (ResourceBean resourceBean : resourceBeans) {
                            if (resourceBean.getResourceType() == 3 &&
                                resourceBean instanceof AdResourceBean){
                                // 移除 垂直视频Tab流里非视频广告
                                AdResourceBean ad = (AdResourceBean)resourceBean;
                                // An ad is removed if it is empty or invalid, or if its native
                                // type is neither "video_stream" nor "video_stream_pic"; onShow is
                                // called on each ad before it is dropped.
                                if (ad.getAd().isEmptyOrIsInValidAd() ||
                                    !(ad.getAd().getNativeAdType().equals("video_stream") || ad.getAd().getNativeAdType().equals("video_stream_pic"))){
                                    ad.getAd().onShow();
                                    deleteItemPosition.add(resourceBeans.indexOf(resourceBean));
                                }
                            }
                        }
                        if (!deleteItemPosition.isEmpty()) {
                            // Positions were gathered in ascending order, so removing from the
                            // last one keeps the earlier indices valid; e.g. positions [1, 4]
                            // remove index 4 first, then index 1.
                            for (int i = deleteItemPosition.size() - 1;i >= 0;i--){
                                resourceBeans.remove(deleteItemPosition.get(i).intValue());
                            }
                        }
                        mView.showNextBatchVideo(resourceBeans, VerticalVideoPresenter.this.isUp, false);
                    } else {
                        // The third argument is false for an empty list and true only when the
                        // payload is null or the request failed.
                        mView.showNextBatchVideo(null, VerticalVideoPresenter.this.isUp, false);
                    }
                } else {
                    mView.showNextBatchVideo(null, VerticalVideoPresenter.this.isUp, true);
                }

            }

            @Override
            public void onFailed(int code, String msg, Throwable t) {
                mView.showNextBatchVideo(null, VerticalVideoPresenter.this.isUp, true);
            }
        });

    }

    /**
     * Uses the spm chosen by getSpm from the user's recommendation setting.
     */
    public void getVideoData(boolean up){
        getVideoData(up,getSpm());
    }

    public void getVideoById(String articleCode) {
        ArticleDetailRequest detailRequest = new ArticleDetailRequest();
        detailRequest.setArticleCode(articleCode);

        // Subscribed with no schedulers of its own, so threading is whatever loadArticleBody
        // returns.
        ArticleNetworkManager.loadArticleBody(detailRequest).subscribe(new BaseResponseSubscriberX<ArticleDetailBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                rxController.addRxCall(d);
            }

            @Override
            public void onSuccess(ArticleDetailBean articleDetailBean) {
                // Wraps the detail response in a list-style item with resource type 1, the type
                // the batch filter requires to carry video info, so the view can treat it like a
                // feed entry.
                ResourceBean resourceBean = new ResourceBean();
                ArticleBean articleBean = new ArticleBean();
                articleBean.setCover(articleDetailBean.getCover());
                articleBean.setAuthorInfo(articleDetailBean.getAuthorInfo());
                articleBean.setVideoInfo(articleDetailBean.getVideoInfo());
                articleBean.setShareInfo(articleDetailBean.getShareInfo());
                articleBean.setTitle(articleDetailBean.getTitle());
                articleBean.setCode(articleDetailBean.getCode());

                resourceBean.setArticleBean(articleBean);
                resourceBean.setCode(articleDetailBean.getCode());
                resourceBean.setResourceType(1);
                resourceBean.setDisplayType(8);

                mView.setVideoContentById(resourceBean);
            }

            @Override
            public void onFailed(int code, String msg, Throwable t) {
                // A failed lookup is only logged; the view is not called.
                LogUtil.printException(t);
            }
        });
    }

    /**
     * The page counter is advanced before it is read, so each call requests the next page for that
     * spm; unlike the article list, no refresh flag is ever set.
     */
    protected ArticleListRequest setRequestParam(String spm) {
        ArticleListRequest articleListRequest = new ArticleListRequest();
        //叠加数据
        addSuperpositionData(spm);
        ArrayList<SceneParam> sceneParams = new ArrayList<>(1);
        SceneParam sceneParam = new SceneParam();
        sceneParam.setPage(ArticleParamManager.getChannelPage(spm));
        sceneParam.setSpm(spm);
        sceneParam.setExt(new SceneParam.ExtParam());
        sceneParams.add(sceneParam);
        articleListRequest.setSceneParam(sceneParams);
        articleListRequest.setPvId(ArticleParamManager.getPvid(spm));
        return articleListRequest;
    }

    protected void addSuperpositionData(String spm) {
        ArticleParamManager.addChannelPage(spm);
    }

    /**
     * Defaults to "smzx.video.fd-td" and switches to "smzx.video.fd" only when personalised
     * recommendation is enabled in UserPrefs.
     */
    protected String getSpm(){
        String spm = "smzx.video.fd-td";
        if (UserPrefs.getInstance()
                .isPersonalizedRecommendEnable()) {
            spm = "smzx.video.fd";
        }
        return spm;
    }
}

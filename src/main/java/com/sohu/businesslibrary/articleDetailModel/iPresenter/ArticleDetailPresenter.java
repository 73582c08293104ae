/*
 * Presenter for the article detail page: it loads an article from the network and from the local
 * cache, and it handles likes, collects, follows, comments, rewards, related lists and image
 * saving, passing each result to ArticleDetailView. A network load in loadArticleDetail and a
 * cache load in loadDetailFromCache can run at the same time; the dataLoaded flag makes sure that
 * a cached copy arriving later never replaces the network result. The network result is kept in
 * articleDetail, and the like requests, comment reloads and reward display all read that field.
 * RxBus events reach onEvent, which matches tags or author ids before acting. The nested
 * ArticleLikeSubject keeps the like state on the client and pushes each change to its observers.
 */
package com.sohu.businesslibrary.articleDetailModel.iPresenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.sohu.action_core.Actions;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleDetailModel.iInteractor.ArticleDetailInteractor;
import com.sohu.businesslibrary.articleDetailModel.iView.ArticleDetailView;
import com.sohu.businesslibrary.articleModel.adapter.viewholder.ArticleRewardViewHolder;
import com.sohu.businesslibrary.articleModel.bean.request.GetRewardInfoRequest;
import com.sohu.businesslibrary.authorModel.presenter.AuthorDetailPresenter;
import com.sohu.businesslibrary.commonLib.bean.ArticleBean;
import com.sohu.businesslibrary.commonLib.bean.ArticleCommentBean;
import com.sohu.businesslibrary.commonLib.bean.ArticleCommentItemBean;
import com.sohu.businesslibrary.commonLib.bean.ArticleDetailBean;
import com.sohu.businesslibrary.commonLib.bean.ArticleListBean;
import com.sohu.businesslibrary.commonLib.bean.AuthorInfoBean;
import com.sohu.businesslibrary.commonLib.bean.CollectStatusBean;
import com.sohu.businesslibrary.commonLib.bean.FollowStatusInfoBean;
import com.sohu.businesslibrary.commonLib.bean.ImageBean;
import com.sohu.businesslibrary.commonLib.bean.LikeCommentBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.businesslibrary.commonLib.bean.WithdrawTaskRewardBean;
import com.sohu.businesslibrary.commonLib.bean.request.ArticleListRequest;
import com.sohu.businesslibrary.commonLib.bean.request.CollectRequest;
import com.sohu.businesslibrary.commonLib.bean.request.CommentPublishRequest;
import com.sohu.businesslibrary.commonLib.bean.request.FollowRequest;
import com.sohu.businesslibrary.commonLib.bean.request.GetCollectStatusRequest;
import com.sohu.businesslibrary.commonLib.bean.request.LikeCommentRequest;
import com.sohu.businesslibrary.commonLib.bean.request.QueryCommentsRequest;
import com.sohu.businesslibrary.commonLib.bean.request.SceneParam;
import com.sohu.businesslibrary.commonLib.bean.request.ToLikeRequest;
import com.sohu.businesslibrary.commonLib.bean.request.WithdrawTaskRewardRequest;
import com.sohu.businesslibrary.commonLib.dbx.ArticleDetailBeanManager;
import com.sohu.businesslibrary.commonLib.utils.BuryUtil;
import com.sohu.businesslibrary.commonLib.widget.commentX.InputCommentDialog;
import com.sohu.businesslibrary.userModel.net.UserModelNetManager;
import com.sohu.businesslibrary.utils.PicSaveUtil;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.constant.Constants;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.net.base.BaseResponseSubscriberX;
import com.sohu.commonLib.utils.FileUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.PermissionUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.uilib.widget.toast.UINormalToast;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ArticleDetailPresenter extends BasePresenter<ArticleDetailView, ArticleDetailInteractor> {
    /**
     * FLAG_OFF and FLAG_ON are not read anywhere in this class.
     */
    private static final int FLAG_OFF = 0;
    private static final int FLAG_ON = 1;

    /**
     * One like subject exists per presenter. Because it is an inner class, it can reach this
     * presenter's context, articleDetail and request helpers.
     */
    private final ArticleLikeSubject likeSubject = new ArticleLikeSubject();
    /**
     * This is set only when loadArticleDetail succeeds. Until then it stays null, and
     * sendLikeRequest, trackLikeEvent, the comment reload events and showRewardInfo all skip their
     * work that depends on it.
     */
    private ArticleDetailBean articleDetail;
    /**
     * This stays null unless the view is an Activity, and every toast, permission request and
     * broadcast in this class uses it.
     */
    private Context context;
    /**
     * This is set to true on the first network success and is never set back to false here. After
     * that, showCachedDetail ignores any cached copy that arrives late.
     */
    private boolean dataLoaded = false;
    private int commentType = 0; //评论类型，0是热评，1是最新
    private String authorId;//点击了关注按钮后收到关注的成功或者失败的消息之后要修改点击了关注按钮的view的状态
    /**
     * This is copied from the hosting BaseActivity. It filters events 17 and 18 so that only
     * events tagged for this page are handled.
     */
    private String eventProducerTag;
    private int pageNo = 1; // 一级评论的当前加载页码

    /**
     * The view is cast both to Context and to BaseActivity, so context and eventProducerTag are
     * filled only when the view is an Activity, or a BaseActivity for the tag.
     */
    public ArticleDetailPresenter(ArticleDetailView mView) {
        super(mView);
        if (mView instanceof Activity) {
            context = (Context) mView;
        }
        if (mView instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) mView;
            eventProducerTag = baseActivity.mEventProducerTag;
        }
    }

    @Override
    protected ArticleDetailInteractor createInteractor(RXCallController rxController) {
        return new ArticleDetailInteractor(rxController);
    }

    /**
     * 清理过多的缓存
     */
    public void clearExcessCache() {
        // trimCache runs on Schedulers.d(). The subscription has no callbacks because the only
        // work is the side effect of removing rows, and the disposable is registered so the work
        // ends with the presenter.
        this.requestController.addDisposable(Observable.create((ObservableOnSubscribe<ArticleDetailBeanManager.Companion>) ArticleDetailPresenter::trimCache)
                .subscribeOn(io.reactivex.schedulers.Schedulers.d())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe()
        );
    }

    /**
     * This keeps at most 2000 cached detail rows. For example, if 2150 rows are stored,
     * removeOldest(150) is called and 2000 remain. At 2000 or fewer rows, nothing is removed.
     */
    private static void trimCache(ObservableEmitter<ArticleDetailBeanManager.Companion> e) throws Exception {
        ArticleDetailBeanManager.Companion instance = ArticleDetailBeanManager.Companion;
        List<ArticleDetailBean> all = instance.getAll();
        if (all.size() > 2000) {
            instance.removeOldest(all.size() - 2000);
        }
    }

    public ArticleLikeSubject getLikeSubject() {
        return likeSubject;
    }

    /**
     * This asks the server whether the content is collected and reports the outcome through
     * getCollectStatusSuccess or getCollectStatusFailed. The disposable is tracked so the call is
     * cancelled along with the presenter.
     */
    public void loadCollectStatus(String contentCode) {
        GetCollectStatusRequest getCollectStatusRequest = new GetCollectStatusRequest();
        getCollectStatusRequest.setContentCode(contentCode);
        interactor.getCollectStatus(getCollectStatusRequest)
                .subscribe(new BaseResponseSubscriberX<CollectStatusBean>() {
                    @Override
                    public void onSuccess(CollectStatusBean collectStatusBean) {
                        //通知收藏
                        view.getCollectStatusSuccess(collectStatusBean);
                    }

                    @Override
                    public void onFailed(int code, String errorMessage, @Nullable Throwable e) {
                        view.getCollectStatusFailed();
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        addDisposable(disposable);
                    }
                });

    }

    /**
     * isCollect is sent as is in the collect status field. The view only learns whether the call
     * succeeded; the new status is not passed back.
     */
    public void updateCollect(String code, int isCollect) {
        CollectRequest collectRequest = new CollectRequest();
        collectRequest.setContentCode(code);
        collectRequest.setCollectStatus(isCollect);
        interactor.collect(collectRequest).subscribe(new BaseResponseSubscriberX<String>() {
            @Override
            public void onSuccess(String s) {
                view.collectSuccess();
            }

            @Override
            public void onFailed(int code, String errorMessage, @Nullable Throwable e) {
                view.collectFailed();
            }

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }
        });
    }

    //查看文章详情加载的入口(加载文章的实质内容)
    public void loadArticleDetail(ResourceBean resourceBean) {
        // The article code and the from value both come from the ResourceBean that opened the
        // page.
        String articleCode = resourceBean.getArticleBean().getCode();
        int from = resourceBean.getFrom();
        interactor.getArticleDetail(articleCode, from).subscribe(new BaseResponseSubscriberX<ArticleDetailBean>() {
            @Override
            public void onSuccess(ArticleDetailBean articleDetail) {
                // The detail is stored before anything else, so that later likes, reward display
                // and comment reloads work on this article.
                ArticleDetailPresenter.this.articleDetail = articleDetail;
                ArticleBean cache;
                if(resourceBean != null && resourceBean.getArticleBean() != null) {
                    cache = resourceBean.getArticleBean();
                } else {
                    cache = new ArticleBean();
                }
                // A non-empty server code always overwrites the code on both beans, and from is
                // set to 1. Every other field below is filled only when the local copy lacks it.
                if(!TextUtils.isEmpty(articleDetail.getCode())){
                    cache.setCode(articleDetail.getCode());
                    resourceBean.setCode(articleDetail.getCode());
                    resourceBean.setFrom(1);
                }

                // The fields below follow a rule: values the list already carried win, and the
                // detail fills in only blanks, nulls or a publish time that is zero or less.
                if(TextUtils.isEmpty(cache.getCover())){
                    cache.setCover(articleDetail.getCover());
                }

                if(cache.getImages() == null){
                    cache.setImages(articleDetail.getImages());
                }

                if(cache.getVideoInfo() == null){
                    cache.setVideoInfo(articleDetail.getVideoInfo());
                }

                if(cache.getShareInfo() == null){
                    cache.setShareInfo(articleDetail.getShareInfo());
                }

                if(cache.getAuthorInfo() == null){
                    cache.setAuthorInfo(articleDetail.getAuthorInfo());
                }

                if(TextUtils.isEmpty(cache.getTitle())){
                    cache.setTitle(articleDetail.getTitle());
                }

                if(TextUtils.isEmpty(cache.getCode())){
                    cache.setCode(articleDetail.getCode());
                }

                if(cache.getPublishTime() <= 0){
                    cache.setPublishTime(articleDetail.getPublishTime());
                }

                resourceBean.setArticleBean(cache);
                // A type of 0 means unset. In that case, resourceType becomes 1 and displayType is
                // worked out from the detail's type and image count. openType falls back to
                // TEXT_IMAGE.
                if(resourceBean.getResourceType() == 0){
                    resourceBean.setResourceType(1);
                }
                if(resourceBean.getDisplayType() == 0){
                    resourceBean.setDisplayType(resolveDisplayType(articleDetail.getType(),articleDetail.getImages()));
                }
                if(resourceBean.getOpenType() == 0){
                    resourceBean.setOpenType(Constants.OpenType.TEXT_IMAGE.getValue());
                }
                // The flag must be set before the view is updated, so that a cache result that
                // finishes after this point is dropped by showCachedDetail.
                dataLoaded = true;
                view.updateResourceBean(resourceBean);
                // 加载文章详情信息（包括文章的内容，作者信息等等）
                view.showData(articleDetail);
                // The second argument marks where the data came from: "1" for the network, "2" for
                // the cache in showCachedDetail, and "3" for the two failure paths below.
                view.sendLoadDetailTimeEvent(2,"1");
            }

            @Override
            public void onError(Throwable throwable) {
                //这里是加载详情失败后的兜底流程
                view.sendLoadDetailTimeEvent(2,"3");
                // A thrown error maps to -2, while a server-side failure in onFailed passes the
                // server code on to showError.
                view.showError(-2);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onFailed(int code, String errorMessage, Throwable e) {
                view.showError(code);
                view.sendLoadDetailTimeEvent(2,"3");
            }
        });
    }

    /**
     * A null bean is ignored. Otherwise the read flag is set in memory first and then saved
     * through the interactor.
     */
    public void markAsRead(ResourceBean resourceBean) {
        if(resourceBean == null){
            return;
        }
        resourceBean.setHaveRead(true);
        interactor.saveResourceBeanAsync(resourceBean);
    }

    /**
     * This emits the cached detail only when a row exists for the article code. Either way it
     * completes, so a cache miss sends nothing to the subscriber.
     */
    private static void loadCachedDetail(ResourceBean resourceBean, ObservableEmitter<ArticleDetailBean> e) throws Exception {
        ArticleDetailBean byCode = ArticleDetailBeanManager.Companion.getByCode(resourceBean.getArticleBean().getCode());
        if (byCode != null) {
            e.onNext(byCode);
        }
        e.onComplete();
    }
    //从数据库中加载缓存的文章详情数据
    public void loadDetailFromCache(ResourceBean resourceBean) {
        // This runs on Schedulers.e() and delivers on the main thread. It is meant to race
        // loadArticleDetail and show stale content quickly.
        Observable<ArticleDetailBean> observable = Observable.create((ObservableOnSubscribe<ArticleDetailBean>) e -> loadCachedDetail(resourceBean, e))
                .subscribeOn(io.reactivex.schedulers.Schedulers.e())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        Disposable disposable = observable.subscribe(articleDetailBean -> showCachedDetail(resourceBean,articleDetailBean));
        addDisposable(disposable);
    }

    /**
     * The cached copy is shown only while no network result has arrived. If the network answer
     * came first, this does nothing.
     */
    private void showCachedDetail(ResourceBean resourceBean,ArticleDetailBean cache) throws Exception {
        if(cache != null){
            if(!dataLoaded){
                view.hideProgress();
                view.updateResourceBean(resourceBean);
                view.showData(cache);
                view.sendLoadDetailTimeEvent(2,"2");
            }

        }
    }

    public void toggleFollow(String authorId, boolean isFollow) {
        // isFollow is the current state, so true sends optType 2 to unfollow and false sends
        // optType 1 to follow. The parameter shadows the authorId field, so the field is not
        // changed here.
        int operationType = isFollow ? 2 : 1;//1:关注, 2:取消关注
        FollowRequest followRequest = new FollowRequest();
        followRequest.setAccountId(authorId);
        followRequest.setOptType(operationType);
        interactor.unfollow(followRequest).subscribeOn(io.reactivex.schedulers.Schedulers.d()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseSubscriberX<String>() {
                    @Override
                    public void onSubscribe(@NotNull Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onSuccess(String s) {
                        // The toast wording follows the previous state. The view and the RxBus
                        // broadcast then receive the new state, !isFollow.
                        if (isFollow) {
                            UINormalToast.makeText(context, R.string.unfollow_success, 0.0F).show();
                        } else {
                            UINormalToast.makeText(context, R.string.followed_success, 0.0F).show();
                        }
                        view.postFollowSuccess(!isFollow);
                        // The broadcast uses the method's authorId parameter, the toggled author.
                        AuthorDetailPresenter.postFollowStatusEvent(authorId, !isFollow, false);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage, Throwable e) {
                        // Error code -100 gets a fixed local message for the attempted action. Any
                        // other failure shows the server's error message.
                        if (errorCode == -100) {
                            if (isFollow) {
                                UINormalToast.makeText(context, R.string.unfollowed_fail, 0.0F).show();
                            } else {
                                UINormalToast.makeText(context, R.string.followed_fail, 0.0F).show();
                            }
                        } else {
                            UINormalToast.makeText(context, errorMessage, 0.0F).show();
                        }
                    }
                });
    }
    /**
     * This holds the like state and like count on the client for the current article and pushes
     * every change to registered observers. toggleLike changes the count locally instead of
     * waiting for the server.
     */
    public class ArticleLikeSubject {
        private boolean liked = false;
        private int likeNum;
        private final List<IArticleLikeObserver> observers = new ArrayList<>();
        private BuryPointBean buryPointBean;
        private ResourceBean resourceBean;

        /**
         * This replaces all state at once, usually from the freshly loaded article, and notifies
         * observers even if nothing changed.
         */
        public void update(ResourceBean resourceBean, int likeNum, boolean isLike, BuryPointBean buryPointBean) {
            this.resourceBean = resourceBean;
            this.likeNum = likeNum;
            this.liked = isLike;
            this.buryPointBean = buryPointBean;
            notifyObservers();
        }

        /**
         * Observers get only the liked flag. Anyone showing the count reads getLikeNum after being
         * notified.
         */
        private void notifyObservers() {
            for (IArticleLikeObserver observer : observers) {
                observer.onLikeChanged(liked);
            }
        }

        public int getLikeNum() {
            return likeNum;
        }

        public boolean isLiked() {
            return liked;
        }

        /**
         * Unlike update, this does not notify observers, so views keep their old count until the
         * next notification.
         */
        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        /**
         * Null and duplicate observers are ignored. A new observer is called right away with the
         * current flag, so it is in sync without waiting for a change.
         */
        public void addObserver(IArticleLikeObserver observer) {
            if (observer == null || observers.contains(observer)) {
                return;
            }
            observers.add(observer);
            observer.onLikeChanged(liked);
        }

        public void removeObserver(IArticleLikeObserver observer) {
            if (observer != null) {
                observers.remove(observer);
            }
        }

        /**
         * 打开登录界面
         */
        private void openLoginPage() {
            // This starts the login page through the Actions router using the presenter's context,
            // and does not wait for a result.
            Actions.build("infonews://sohu.com/native/login")
                    .withContext(context)
                    .navigationWithoutResult();
        }

        /**
         * 点赞/取消点赞，点赞数在本地手动加减
         */
        public void toggleLike(boolean isLike, int from) {
            // Nothing happens when the requested state equals the current one. For example, with
            // liked false and likeNum 10, toggleLike(true, from) while logged in sets liked to
            // true, tracks the event, raises likeNum to 11, sends operation 0 and notifies
            // observers.
            if (isLike != liked) {
                // A logged-out user is sent to login and the state is left untouched, so the like
                // is not applied after login finishes.
                if(!UserInfoManager.isLoggedIn()) {
                    openLoginPage();
                    return;
                }
                liked = isLike;
                if (isLike) {
                    // Only likes are tracked. Un-likes just lower the count and send the request.
                    trackLikeEvent(resourceBean, from, buryPointBean);
                    likeNum++;
                } else {
                    likeNum--;
                }
                sendLikeRequest(liked);
                notifyObservers();
            }
        }
    }


    /**
     * The request is skipped if the detail has not loaded yet, even though the local like state
     * has already changed. The interactor is called without a subscriber, so the result is not
     * checked.
     */
    private void sendLikeRequest(boolean isToLike) {
        if (articleDetail == null) {
            return;
        }
        ToLikeRequest toLikeRequest = new ToLikeRequest();
        //0:点赞, 1:取消点赞
        int operationType = isToLike ? 0 : 1;
        toLikeRequest.setOperationType(operationType);
        toLikeRequest.setBusinessTypeCode(1);
        toLikeRequest.setBusinessId(articleDetail.getCode());
        interactor.toLike(toLikeRequest);
    }

    /**
     * The from value of toggleLike arrives here as commentFlag and is sent as the "s" property,
     * merged into the resource JSON built by BuryUtil.
     */
    private void trackLikeEvent(ResourceBean resourceBean, int commentFlag, BuryPointBean buryPointBean) {
        if (articleDetail == null) {
            return;
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("s", String.valueOf(commentFlag));
        DataAnalysisUtil.sendEventExt("9260", buryPointBean, BuryUtil.buildResourceJsonWithExtras(resourceBean, jsonObject));
    }

    /**
     * This requests exactly one item (page 1, size 1) for the given spm and page view id. An empty
     * or missing result shows nothing, and failures are ignored silently.
     */
    public void loadContentEndAd(String pvId,String spm){
        ArticleListRequest request = new ArticleListRequest();
        request.setPvId(pvId);
        ArrayList<SceneParam> sceneParamList = new ArrayList<>();
        SceneParam sceneParam = new SceneParam();
        sceneParam.setPage(1);
        sceneParam.setSize(1);
        sceneParam.setSpm(spm);
        SceneParam.ExtParam ext = new SceneParam.ExtParam();
        sceneParam.setExt(ext);
        sceneParamList.add(sceneParam);
        request.setSceneParam(sceneParamList);
        interactor.getArticleList(request).subscribe(new BaseResponseSubscriberX<ArticleListBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(ArticleListBean articleListBean) {
                if (articleListBean == null ||
                        articleListBean.getResources() == null ||
                        articleListBean.getResources().isEmpty()) {
                    return;
                }
                view.showContentEndAd(articleListBean.getResources());
            }

            @Override
            public void onFailed(int code, String errorMessage, Throwable e) {
            }
        });

    }
    /**
     * 用户进入文章详情页需要加载出推荐文章列表
     * 进入详情页的文章只有一个，所以只有一个场景
     * 推荐文章的spm跟详情页的spm保持一致即可
     * @param pvId pvId
     * @param spm 推荐文章spm
     * @param articleCode 文章code
     */
    public void loadReferArticles(String pvId, String spm,String sourceScm,String sourceSpm,String articleCode,int channelId) {
        // The request asks for related content (refer true), up to 8 items on page 1. The current
        // article code and channel id are carried in the scene ext, and the source scm and spm are
        // added on the request itself.
        ArticleListRequest request = new ArticleListRequest();
        request.setPvId(pvId);
        request.setRefer(true);
        ArrayList<SceneParam> sceneParamList = new ArrayList<>();
        SceneParam sceneParam = new SceneParam();
        sceneParam.setPage(1);
        sceneParam.setSize(8);
        sceneParam.setSpm(spm);
        SceneParam.ExtParam ext = new SceneParam.ExtParam();
        ext.setArticleCode(articleCode);
        ext.setChannelId(channelId);
        sceneParam.setExt(ext);
        sceneParamList.add(sceneParam);

        request.setSceneParam(sceneParamList);
        request.setSourceScm(sourceScm);
        request.setSourceSpm(sourceSpm);

        interactor.loadMoreArticles(request).subscribe(new BaseResponseSubscriberX<ArticleListBean>() {

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(ArticleListBean articleListBean) {
                // A null list, a null resources field and an empty list are all treated the same:
                // no related section is shown. Failures below are also ignored silently.
                if (articleListBean == null ||
                        articleListBean.getResources() == null ||
                        articleListBean.getResources().isEmpty()) {
                    return;
                }
                view.showReferArticle(articleListBean.getResources());
            }

            @Override
            public void onFailed(int code, String errorMessage, Throwable e) {
            }
        });
    }

    public void showRewardInfo(ResourceBean resourceBean) {
        // The total is read from the locally cached ArticleBean and defaults to 0 when the bean is
        // missing. The article type is added only after the detail has loaded.
        long totalRewardCoins = 0L;
        if(resourceBean != null && resourceBean.getArticleBean() != null){
            totalRewardCoins = resourceBean.getArticleBean().getTotalRewardCoins();//本地缓存的打赏金额
        }
        ArticleRewardViewHolder.ArticleRewardData data = new ArticleRewardViewHolder.ArticleRewardData();
        data.setTotalCoins(totalRewardCoins);
        if (articleDetail != null) {
            data.setArticleType(articleDetail.getType());
        }
        view.showRewardCoins(data);
    }

    // 请求文章的打赏总额，成功与否都刷新打赏展示
    public void loadRewardInfo(ResourceBean resourceBean) {
        // Without an ArticleBean there is no code to query, so nothing is requested and nothing is
        // shown.
        if (resourceBean == null || resourceBean.getArticleBean() == null) {
            return;
        }
        GetRewardInfoRequest request = new GetRewardInfoRequest();
        request.setContentCode(resourceBean.getArticleBean().getCode());
        interactor.getRewardInfo(request).subscribe(new BaseResponseSubscriberX<Long>() {
            @Override
            public void onSuccess(Long totalNum) {
                // Only a positive total overwrites the cached amount. A zero response keeps the
                // local value, and both the success and failure paths then show whatever is
                // cached.
                if (resourceBean.getArticleBean() != null && totalNum > 0L) {
                    resourceBean.getArticleBean().setTotalRewardCoins(totalNum);
                }
                showRewardInfo(resourceBean);
            }

            @Override
            public void onFailed(int code, String errorMessage, @Nullable Throwable e) {
                showRewardInfo(resourceBean);
            }

            @Override
            public void onSubscribe(@androidx.annotation.NonNull Disposable d) {
            }
        });
    }

    /**
     * These pass event types 51 and 98 to ignoreEvent. unregisterEvents reverses exactly the same
     * two types, so any change to one list must be made to the other as well.
     */
    public void registerEvents() {
        ignoreEvent(51);
        ignoreEvent(98);
    }

    public void unregisterEvents() {
        unignoreEvent(51);
        unignoreEvent(98);
    }

    //加载评论
    public void loadComments(String articleCode, int type, int pageNo, int pageSize, int secondLevelSize) {
        // The pageNo parameter shadows the field. The callbacks below use the requested page
        // number, not the presenter's current pageNo.
        QueryCommentsRequest queryCommentsRequest = new QueryCommentsRequest();
        queryCommentsRequest.setCode(articleCode);
        queryCommentsRequest.setType(type);
        queryCommentsRequest.setPageNo(pageNo);
        queryCommentsRequest.setPageSize(pageSize);
        queryCommentsRequest.setReplyCount(secondLevelSize);
        interactor.queryComments(queryCommentsRequest).subscribe(new BaseResponseSubscriberX<ArticleCommentBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The view is put into its loading-more state as soon as the request is
                // subscribed, before any data arrives.
                view.loadingMore();
                addDisposable(d);
            }

            @Override
            public void onSuccess(ArticleCommentBean articleCommentBean) {
                if (articleCommentBean == null) {
                    return;
                }
                if (articleCommentBean.comments == null)
                    return;
                // Page 1 replaces the whole list, and later pages are appended. A null body or a
                // null comments list leaves the view unchanged.
                if (pageNo == 1) {
                    view.setComments(articleCommentBean.comments);
                } else {
                    view.addComments(articleCommentBean.comments);
                }
            }

            @Override
            public void onFailed(int code, String errorMessage, Throwable e) {
                // A failed first page resets the page counter to 1 and clears the list. For later
                // pages, code -100 appends null so the view can end paging, and any other code
                // shows the server message.
                if (pageNo == 1) {
                    setPageNo(1);
                    view.setComments(null);
                } else {
                    if (code == -100) {
                        view.addComments(null);
                    } else {
                        UINormalToast.makeText(context, errorMessage, 2000.0F).show();
                    }
                }
            }
        });
    }

    public void publishComment(String articleCode, String title, String url, int channelId, String commentContent, InputCommentDialog inputCommentDialog) {
        CommentPublishRequest commentPublishRequest = new CommentPublishRequest();
        commentPublishRequest.setTopicTitle(title);
        commentPublishRequest.setCode(articleCode);
        commentPublishRequest.setTopicUrl(url);
        commentPublishRequest.setContent(commentContent);
        commentPublishRequest.setChannelId(channelId);
        interactor.publishComment(commentPublishRequest).subscribe(new BaseResponseSubscriberX<ArticleCommentItemBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(ArticleCommentItemBean articleCommentItemBean) {
                // A null response leaves the dialog open and shows nothing. On success, the
                // returned item has the current user's avatar and nick filled in and is marked as
                // a fake comment, so it can be shown at the top before a reload.
                if (articleCommentItemBean != null) {
                    inputCommentDialog.dismiss();
                    UINormalToast.makeText(context, R.string.comment_success, 2000.0F).show();
                    articleCommentItemBean.avatar = UserInfoManager.getUserInfo().getAvatar();
                    articleCommentItemBean.userName = UserInfoManager.getUserInfo().getNick();
                    articleCommentItemBean.isFakeComment = true;
                    view.addCommentAtFirst(articleCommentItemBean);
                    // This posts event 136, the same type that onEvent answers with
                    // claimTaskReward(10010, false).
                    postCommentEvent();
                }
            }

            @Override
            public void onFailed(int code, String errorMessage, Throwable e) {
                UINormalToast.makeText(context, errorMessage, 2000.0F).show();
            }
        });
    }

    private void postCommentEvent() {
        BaseEvent baseMessage = new BaseEvent();
        baseMessage.eventType = 136;
        RxBus.getInstance().post(baseMessage);
    }
    @Override
    protected void onEvent(BaseEvent event) {
        switch (event.eventType) {
            case 17:
                String eventTag = event.tag;
                // Events 17 and 18 are handled only when their tag matches this page's producer
                // tag. An empty tag or a tag from another page is ignored. For event 17, the
                // payload is cast to the image URL to save.
                if (!TextUtils.isEmpty(eventTag) && eventTag.equals(eventProducerTag)) {
                    String url = (String) event.payload;
                    saveImage(url);
                }
                break;
            case 18:
                String tag = event.tag;
                if (!TextUtils.isEmpty(tag) && tag.equals(eventProducerTag)) {
                    view.hideProgress();
                }
                break;
            case 122:
                //热评
                commentType = 0;
                setPageNo(1);
                if (articleDetail != null) loadComments(articleDetail.getCode(), commentType, getPageNo(), 8, 1);
                break;
            case 123:
                //最新
                commentType = 1;
                setPageNo(1);
                if (articleDetail != null) loadComments(articleDetail.getCode(), commentType, getPageNo(), 8, 1);
                break;
            case 125:
                //无论热评还是最新评论都调用这个重新加载
                setPageNo(1);
                if (articleDetail != null) loadComments(articleDetail.getCode(), commentType, getPageNo(), 8, 1);
                break;
            case 135:
                Object object = event.payload;
                //这里是关注作者的接口通知回调
                if (object != null) {
                    // The update is applied only if the author id matches the one stored by
                    // followAuthor, so follow events for other authors do not change this page's
                    // button.
                    AuthorInfoBean authorInfoBean = (AuthorInfoBean) object;
                    if (authorId != null && authorId.equals(authorInfoBean.getId())) {
                        view.postFollowSuccess(authorInfoBean.isFollowStatus());
                    }
                }
                break;
            case 55:
                // Events 55 and 139 both claim task 10020 and differ only in the showToast flag
                // passed to the reward dialog.
                claimTaskReward(10020, true);
                break;
            case 139:
                claimTaskReward(10020, false);
                break;
            case 136:
                //评论
                claimTaskReward(10010, false);
                break;
        }
    }

    /**
     * 领取任务奖励并展示奖励的dialog
     * @param taskId 任务id
     */
    public void claimTaskReward(int taskId, boolean showToast) {
        // Logged-out users claim nothing. On success with addType 1, the local gold is raised by
        // addCount; for example, 100 gold plus an addCount of 20 gives 120. The dialog is shown
        // whatever the addType.
        if (!UserInfoManager.isLoggedIn())
            return;
        WithdrawTaskRewardRequest request = new WithdrawTaskRewardRequest();
        request.setTaskId(taskId);
        interactor.withdrawTaskReward(request).subscribe(new BaseResponseSubscriberX<WithdrawTaskRewardBean>() {

            @Override
            public void onSubscribe(@NotNull Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(WithdrawTaskRewardBean rewardBean) {
                if (rewardBean == null) {
                    return;
                }
                if (UserInfoManager.getUserInfo() != null) {
                    if (rewardBean.getAddType() == 1) {
                        // 更新用户的金币
                        UserInfoManager.getUserInfo().setGold(UserInfoManager.getUserInfo().getGold() + rewardBean.getAddCount());
                    }
                }
                view.showRewardDialog(rewardBean, taskId, showToast);
            }

            @Override
            public void onFailed(int code, String errorMessage, Throwable e) {
            }

        });
    }

    public int getCommentType() {
        return commentType;
    }

    /**
     * pageNo is the page of top-level comments. The view reads and advances it for paging, and
     * reloads reset it to 1.
     */
    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void refreshUserInfo() {
        // This does nothing when logged out. On success it saves the user and posts event 64 with
        // the UserEntity as payload, so other screens can refresh. Failures and token expiry are
        // ignored.
        if(!com.sohu.commonLib.manager.UserInfoManager.isLoggedIn()){
            return;
        }
        CommonRequest commentRequest = new CommonRequest();
        UserModelNetManager.getUserApiDirect().getUserInfo(commentRequest)
                .subscribeOn(Schedulers.d())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseSubscriberX<UserEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        requestController.addDisposable(d);
                    }

                    @Override
                    public void onSuccess(UserEntity userEntity) {
                        UserInfoManager.saveUserInfo(userEntity);
                        BaseEvent message = new BaseEvent();
                        message.eventType = 64;
                        message.payload = userEntity;
                        RxBus.getInstance().post(message);
                    }

                    @Override
                    public void onFailed(int i, String s, Throwable throwable) {
                    }
                    @Override
                    public void onTokenOverdue(String message) {
                    }
                });
    }

    /**
     * The result goes straight to the view, and failures are ignored.
     */
    public void likeComment(String articleCode) {
        LikeCommentRequest likeCommentRequest = new LikeCommentRequest();
        likeCommentRequest.setCode(articleCode);
        interactor.likeComment(likeCommentRequest).subscribe(new BaseResponseSubscriberX<LikeCommentBean>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(LikeCommentBean likeCommentBean) {
                view.setLikeCommentBean(likeCommentBean);
            }

            @Override
            public void onFailed(int code, String errorMessage, Throwable e) {

            }
        });

    }

    /**
     * 点击了关注按钮之后的id来自文章详情里的文章的作者对象
     * 存入authorId是为了关注请求成功之后的回调再通知这里的时候根据id标识唯一性并且
     * 可以根据authorId和RxBus的payload的authorId来区分唯一性
     * @param authorId 作者id
     */
    public void followAuthor(String authorId) {
        // The id is stored before the request, so that the event 135 handler in onEvent can match
        // the later broadcast to this author.
        this.authorId = authorId;

        FollowRequest followRequest = new FollowRequest();
        followRequest.setAccountId(authorId);
        interactor.follow(followRequest).subscribeOn(io.reactivex.schedulers.Schedulers.d()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseResponseSubscriberX<FollowStatusInfoBean>() {
            @Override
            public void onSubscribe(@NotNull Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onSuccess(FollowStatusInfoBean followStatusInfoBean) {
                // Failure passes null to the same view method, so the view must treat null as
                // "status unknown".
                view.getFollowStatus(followStatusInfoBean);
            }

            @Override
            public void onFailed(int code, String errorMessage, Throwable e) {
                view.getFollowStatus(null);
            }
        });
    }

    /**
     * 保存图片
     * @param url 大图的远程加载路径
     */
    public void saveImage(final String url) {
        // 校验权限
        LogUtil.logInfoWithTag("img---", "saveImage - url = " + url);
        // Below Android 13 (TIRAMISU), writing requires the storage permission, and a false result
        // from requestPermission stops the save. From Android 13 on, no permission is checked.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !PermissionUtil.requestPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE", 1, true)) {
            return;
        }
        // A suffix is taken only if the last dot comes after the last slash, and it is lowercased.
        // For example, "img/pic.GIF" gives ".gif", while "a.b/img" gives no suffix and falls back
        // to ".jpeg".
        int lastIndex = url.lastIndexOf(".");
        String suffix = lastIndex > url.lastIndexOf("/") ? url.toLowerCase().substring(lastIndex) : "";
        if (suffix == null || suffix.length() <= 0) {
            suffix = ".jpeg";
        }
        // The file name is the current time in milliseconds plus the suffix, so two saves in the
        // same millisecond would produce the same name.
        final String fileName = System.currentTimeMillis() + suffix;
        addDisposable(Observable.just(url)
                .subscribeOn(Schedulers.d())
                .unsubscribeOn(Schedulers.d())
                .map(new Function<String, Boolean>() {
                    @Override
                    public Boolean apply(String s) throws Exception {
                        // GIFs are saved as raw bytes with the image/gif type so the animation is
                        // kept. Other formats are decoded to a Bitmap and saved through
                        // saveBitmap, and a null byte array counts as failure.
                        if (fileName.endsWith("gif")) {
                            byte[] bytes = ImageLoaderUtil.fetchBytes(context, url);
                            if (bytes == null) {
                                return Boolean.FALSE;
                            }
                            return PicSaveUtil.INSTANCE.saveBytes(bytes, fileName, context.getContentResolver(), "image/gif");
                        } else {
                            Bitmap bitmap = ImageLoaderUtil.loadBitmap(context, url);
                            boolean result = PicSaveUtil.INSTANCE.saveBitmap(bitmap, fileName, context.getContentResolver());
                            return result;
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) throws Exception {
                        LogUtil.logInfoWithTag("img---", " saveImage onNext result = " + result);
                        if (result) {
                            // 保存成功，更新相册
                            UINormalToast.makeText(context, "已经保存至" + FileUtil.IMAGE_SAVE_DIR + "目录下", 2000.0F).show();
                            final Uri uri = Uri.parse("file://" + FileUtil.IMAGE_SAVE_DIR + fileName);
                            Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            scanIntent.setData(uri);
                            context.sendBroadcast(scanIntent);
                            LogUtil.logInfoWithTag("img---", " saveImage onNext uri = " + uri.getPath());
                        } else {
                            UINormalToast.makeText(context, "保存失败", 2000.0F).show();
                        }
                    }
                }));
    }

    /**
     * @param type 1:纯文字, 2:单图(小图), 4:视频, 5:多图(大于3)
     * @param images 图片集合
     * @return 展示类型
     */
    private int resolveDisplayType(int type,List<ImageBean> images) {
        // Unknown types keep OTHER. For example, type 2 with 3 images gives IMAGE_GROUP, type 5
        // with 2 images gives TEXT_IMAGE, type 5 with an empty or null list gives TEXT, and type 3
        // gives OTHER.
        int res = Constants.DisplayType.OTHER.getValue();
        switch (type) {
            case 1:
                // 纯文字类型
                res = Constants.DisplayType.TEXT.getValue();
                break;
            case 2:
                // 单图(小图)类型
                if (images != null && images.size() >= 3) {
                    res = Constants.DisplayType.IMAGE_GROUP.getValue();
                } else {
                    res = Constants.DisplayType.TEXT_IMAGE.getValue();
                }
                break;
            case 4:
                // 视频类型
                res = Constants.DisplayType.VIDEO.getValue();
                break;
            case 5:
                // 多图(大于3)类型
                if (images == null) {
                    res = Constants.DisplayType.TEXT.getValue();
                } else {
                    int size = images.size();
                    if (size >= 3) {
                        res = Constants.DisplayType.IMAGE_GROUP.getValue();
                    } else if (size >0 ){
                        res = Constants.DisplayType.TEXT_IMAGE.getValue();
                    } else {
                        //文字
                        res = Constants.DisplayType.TEXT.getValue();
                    }
                }
                break;
            default:
                break;
        }
        return res;
    }

    /**
     * Observers are told only whether the article is liked; they read the count from the subject.
     */
    public interface IArticleLikeObserver  {
        void onLikeChanged(boolean isLike);
    }
}

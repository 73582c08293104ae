/*
 * Drives the article detail screen: each load method builds a request, calls the interactor,
 * registers the subscription's Disposable with addRxCall, and passes results or errors to
 * ArticleDetailView. The article bean stored by loadArticleBodyFromNet is later read by the
 * comment reload events and by liking, and like() returns early until it is set. Comment paging
 * state, the sort type and page number, lives here and is reset to page one by bus events and by
 * first-page failures. The inner ArticleLikeSubject keeps the like flag and count, notifies
 * registered observers, and sends like requests through this presenter.
 */
package com.sohu.quicknews.articleDetailModel.iPresenter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.bean.ArticleCommentBean;
import com.sohu.commonLib.bean.ArticleCommentItemBean;
import com.sohu.commonLib.bean.ArticleDetailBean;
import com.sohu.commonLib.bean.ArticleListBean;
import com.sohu.commonLib.bean.CollectStatusBean;
import com.sohu.commonLib.bean.LikeCommentBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.bean.ShareInfoBean;
import com.sohu.commonLib.bean.request.ArticleListRequest;
import com.sohu.commonLib.bean.request.CollectRequest;
import com.sohu.commonLib.bean.request.CommentPublishRequest;
import com.sohu.commonLib.bean.request.GetCollectStatusRequest;
import com.sohu.commonLib.bean.request.LikeCommentRequest;
import com.sohu.commonLib.bean.request.QueryCommentsRequest;
import com.sohu.commonLib.bean.request.SceneParam;
import com.sohu.commonLib.bean.request.ToLikeRequest;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleDetailModel.iInteractor.ArticleDetailInteractor;
import com.sohu.quicknews.articleDetailModel.iView.ArticleDetailView;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriberX;
import com.sohu.quicknews.commonLib.widget.commentX.InputCommentDialog;
import com.sohu.quicknews.userModel.activity.LoginLoadingActivity;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.uilib.widget.toast.UINormalToast;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class ArticleDetailPresenter extends BasePresenter<ArticleDetailView, ArticleDetailInteractor> {

    /**
     * Sent as the request type in queryComments; the field starts on hot.
     */
    private static final int SORT_BY_TYPE_HOT = 0;
    private static final int SORT_BY_TYPE_NEWEST = 1;

    /**
     * Null until the article body loads successfully; like() and reportLikeEvent check for that.
     */
    private ArticleDetailBean mArticleDetailBean;
    /**
     * Set only when the view is an Activity; it is the context used for toasts and for opening the
     * login page.
     */
    private Context mContext;
    /**
     * Copied from the view when it is a BaseActivity, so tag 18 events are matched against this
     * screen's producer.
     */
    private String mEventProducerTag;
    private final ArticleLikeSubject mArticleLikeSubject = new ArticleLikeSubject();
    private int mSortType = SORT_BY_TYPE_HOT;
    /**
     * One-based comment page; within this class it is only ever set to 1, so moving to later pages
     * depends on callers of setPageNo.
     */
    private int mPageNo = 1;

    public ArticleDetailPresenter(ArticleDetailView baseView) {
        super(baseView);
        if (baseView instanceof Activity) {
            mContext = (Context) baseView;
        }
        if (baseView instanceof BaseActivity) {
            mEventProducerTag = ((BaseActivity) baseView).mEventProducerTag;
        }
    }

    public int getSortType() {
        return mSortType;
    }

    public int getPageNo() {
        return mPageNo;
    }

    public void setPageNo(int pageNo) {
        mPageNo = pageNo;
    }

    @Override
    protected ArticleDetailInteractor createInteractor(RXCallController rxCallController) {
        return new ArticleDetailInteractor(rxCallController);
    }

    /**
     * Tag 18 hides the progress view only when the event's producer equals this screen's tag. Tag
     * 123 switches to newest, 122 to hot, and 125 keeps the current sort; all three reset to page
     * 1 and reload with page size 8 and reply count 1. Other tags are ignored.
     */
    @Override
    protected void eventCallBack(BaseEvent event) {
        switch (event.requestTag) {
            case 18:
                if (!TextUtils.isEmpty(event.eventProducer) && event.eventProducer.equals(mEventProducerTag)) {
                    mView.hideProgress();
                }
                break;
            case 123:
                mSortType = SORT_BY_TYPE_NEWEST;
                // The page is reset before the query so the response takes the page == 1 branch
                // and replaces the list instead of appending to it.
                setPageNo(1);
                queryComments(mArticleDetailBean.getCode(), mSortType, getPageNo(), 8, 1);
                break;
            case 122:
                mSortType = SORT_BY_TYPE_HOT;
                setPageNo(1);
                queryComments(mArticleDetailBean.getCode(), mSortType, getPageNo(), 8, 1);
                break;
            case 125:
                setPageNo(1);
                queryComments(mArticleDetailBean.getCode(), mSortType, getPageNo(), 8, 1);
                break;
        }
    }

    /**
     * Ids 51 and 98 are marked disabled in the base presenter while paused and re-enabled in
     * onResume, so the two calls must stay paired.
     */
    public void onPause(){
        // 一级评论
        addDisableEventId(51);
        // 二级评论
        addDisableEventId(98);
    }
    public void onResume(){
        // 一级评论
        removeDisableEventId(51);
        // 二级评论
        removeDisableEventId(98);
    }

    /***
     * 加载文章详情
     */
    public void loadArticleBodyFromNet(String articleCode) {
        // A successful response is shown and stored; a failure reported by the server passes its
        // code to showError, and any other error uses -2.
        mInteractor.loadArticleBody(articleCode)
                .subscribe(new BaseResponseSubscriberX<ArticleDetailBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addRxCall(d);
                    }

                    @Override
                    public void onSuccess(ArticleDetailBean articleDetailBean) {
                        // The view receives the bean before the field is updated, so anything
                        // showData triggers synchronously still sees the previous article.
                        mView.showData(articleDetailBean);
                        mArticleDetailBean = articleDetailBean;
                    }

                    @Override
                    public void onFailed(int code, String msg, Throwable throwable) {
                        mView.showError(code);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError(-2);
                    }
                });
    }

    /**
     * Asks for one item: a single scene on page 1 of size 1, with the scm argument used as the
     * scene spm and an empty ext. Failures are ignored, and an empty or missing list shows
     * nothing.
     */
    public void loadContentEndAd(String pvId, String scm) {
        ArticleListRequest request = new ArticleListRequest();
        request.setPvId(pvId);
        ArrayList<SceneParam> sceneParams = new ArrayList<>();
        SceneParam param = new SceneParam();
        param.setPage(1);
        param.setSize(1);
        param.setSpm(scm);
        param.setExt(new SceneParam.ExtParam());
        sceneParams.add(param);
        request.setSceneParam(sceneParams);

        mInteractor.loadContentEndAd(request)
                .subscribe(new BaseResponseSubscriberX<ArticleListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addRxCall(d);
                    }

                    @Override
                    public void onSuccess(ArticleListBean bean) {
                        if (bean != null && bean.getResources() != null && !bean.getResources().isEmpty()) {
                            mView.showContentEndAd(bean.getResources());
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg, Throwable throwable) {

                    }
                });
    }

    /**
     * 查询推荐文章
     */
    public void loadReferArticles(String pvId, String spm, String sourceScm, String sourceSpm, String articleCode, int channelId) {
        // Requests page 1 with 8 items for the given spm; the ext carries the article code and
        // channel id, and the source scm and spm go on the request itself. Only a non-empty result
        // reaches the view, and failures are dropped.
        ArticleListRequest request = new ArticleListRequest();
        request.setPvId(pvId);
        ArrayList<SceneParam> scm = new ArrayList<>();
        SceneParam sceneParam = new SceneParam();
        sceneParam.setPage(1);
        sceneParam.setSize(8);
        sceneParam.setSpm(spm);
        SceneParam.ExtParam extParam = new SceneParam.ExtParam();
        extParam.setArticleCode(articleCode);
        extParam.setChannelId(channelId);
        sceneParam.setExt(extParam);
        scm.add(sceneParam);
        request.setSceneParam(scm);
        request.setSourceScm(sourceScm);
        request.setSourceSpm(sourceSpm);
        mInteractor.loadReferArticles(request)
                .subscribe(new BaseResponseSubscriberX<ArticleListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addRxCall(d);
                    }

                    @Override
                    public void onSuccess(ArticleListBean articleListBean) {
                        if (articleListBean != null && articleListBean.getResources() != null && !articleListBean.getResources().isEmpty()) {
                            mView.showReferArticle(articleListBean.getResources());
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg, Throwable throwable) {

                    }
                });
    }

    /**
     * Exposes the one like subject this presenter owns, so every observer shares the same like
     * state.
     */
    public ArticleLikeSubject getArticleLikeSubject() {
        return mArticleLikeSubject;
    }

    //文章点赞
    private void like(boolean isLike) {
        // Only called from ArticleLikeSubject.setIsLike after the flag has changed; title and url
        // are added only when share info exists.
        if (mArticleDetailBean == null) {
            return;
        }
        ToLikeRequest request = new ToLikeRequest();
        request.setCode(mArticleDetailBean.getCode());
        request.setLike(isLike);

        ShareInfoBean shareInfo = mArticleDetailBean.getShareInfo();
        if (shareInfo != null) {
            request.setTopicTitle(shareInfo.getTitle());
            request.setTopicUrl(shareInfo.getUrl());
        }

        mInteractor.toLike(request);
    }

    //评论点赞msg,查询
    public void loadLikeComment(String code) {
        // The fetched bean goes to the view as is; failures are ignored.
        LikeCommentRequest request = new LikeCommentRequest();
        request.setCode(code);
        mInteractor.getLikeComment(request)
                .subscribe(new BaseResponseSubscriberX<LikeCommentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addRxCall(d);
                    }

                    @Override
                    public void onSuccess(LikeCommentBean likeCommentBean) {
                        mView.setLikeCommentBean(likeCommentBean);
                    }

                    @Override
                    public void onFailed(int code, String msg, Throwable throwable) {

                    }
                });
    }

    //评论发布
    public void publishComment(String code, String title, String topicUrl, int channelId, String content, InputCommentDialog commentDialog) {
        // On a non-null reply the dialog is closed, a success toast appears, and the new comment
        // gets the current user's avatar and nickname before being added at the top. A null reply
        // leaves the dialog open, and a failure only shows the server message.
        CommentPublishRequest request = new CommentPublishRequest();
        request.setTopicTitle(title);
        request.setCode(code);
        request.setTopicUrl(topicUrl);
        request.setContent(content);
        request.setChannelId(channelId);
        mInteractor.publishComment(request).subscribe(new BaseResponseSubscriberX<ArticleCommentItemBean>() {
            @Override
            public void onSuccess(ArticleCommentItemBean articleCommentItemBean) {
                if (articleCommentItemBean != null) {
                    commentDialog.dismiss();

                    UINormalToast
                            .makeText(mContext, R.string.comment_success, 2000.0F)
                            .show();
                    articleCommentItemBean.avatar = UserInfoManager.getUserInfo().getAvatar();
                    articleCommentItemBean.userName = UserInfoManager.getUserInfo().getNick();

                    // 通知主页面更新评论列表
                    mView.addCommentAtFirst(articleCommentItemBean);
                }
            }

            @Override
            public void onFailed(int code, String msg, Throwable throwable) {
                UINormalToast
                        .makeText(mContext, msg, 2000.0F)
                        .show();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addRxCall(d);
            }
        });
    }

    //评论列表查询
    public void queryComments(String code, int type, final int page, int pageSize, int replyCount) {
        // Page 1 replaces the list and later pages append; a reply without comments changes
        // nothing.
        QueryCommentsRequest request = new QueryCommentsRequest();
        request.setCode(code);
        request.setType(type);
        request.setPageNo(page);
        request.setPageSize(pageSize);
        request.setReplyCount(replyCount);
        mInteractor.queryComments(request)
                .subscribe(new BaseResponseSubscriberX<ArticleCommentBean>() {
                    @Override
                    public void onSuccess(ArticleCommentBean articleCommentBean) {
                        if (articleCommentBean != null && articleCommentBean.comments != null) {

                            // page is final, so the callbacks use the page this query was made
                            // for, not the field's later value.
                            if (page == 1) {
                                mView.setComments(articleCommentBean.comments);
                            } else {
                                mView.addComments(articleCommentBean.comments);
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code, String msg, Throwable throwable) {
                        // A failed first page resets the page and clears the list with null; on
                        // later pages code -100 passes null to addComments, while any other code
                        // only shows the message.
                        if (page == 1) {
                            setPageNo(1);
                            mView.setComments(null);
                        } else {
                            if (code == -100) {
                                mView.addComments(null);

                            } else {
                                UINormalToast
                                        .makeText(mContext, msg, 2000.0F)
                                        .show();
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The loading state is shown on every query, including a first page or a
                        // reload.
                        mView.loadingMore();
                        addRxCall(d);
                    }
                });
    }

    /**
     * collectStatus goes to the server unchanged; the view is told only of success or failure.
     */
    public void collect(String contentCode, int collectStatus){
        CollectRequest request = new CollectRequest();
        request.setContentCode(contentCode);
        request.setCollectStatus(collectStatus);
        mInteractor.collect(request).subscribe(new BaseResponseSubscriberX<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addRxCall(d);
            }

            @Override
            public void onSuccess(String s) {
                mView.collectSuccess();
            }

            @Override
            public void onFailed(int code, String msg, Throwable throwable) {
                mView.collectFailed();
            }
        });
    }

    /**
     * The result or failure is forwarded to the view; the bean is not kept here.
     */
    public void getCollectStatus(String contentCode){
        GetCollectStatusRequest request = new GetCollectStatusRequest();
        request.setContentCode(contentCode);
        mInteractor.getCollectStatus(request).subscribe(new BaseResponseSubscriberX<CollectStatusBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addRxCall(d);
            }

            @Override
            public void onSuccess(CollectStatusBean collectStatusBean) {
                mView.getCollectStatusSuccess(collectStatusBean);
            }

            @Override
            public void onFailed(int code, String msg, Throwable throwable) {
                mView.getCollectStatusFailed();
            }
        });
    }

    /**
     * Sends analytics only once the article has loaded; the change type goes in as the string
     * property "s" of the extra data built together with the resource bean.
     */
    private void reportLikeEvent(ResourceBean resourceBean, int changeType, BuryPointBean buryPointBean) {
        if (mArticleDetailBean != null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("s", String.valueOf(changeType));
            DataAnalysisUtil.event("9260", buryPointBean, DataAnalysisUtil.assembleExt(resourceBean, jsonObject));
        }
    }

    /**
     * Inner rather than static because it calls the presenter's like(), reportLikeEvent and
     * mContext. Holds the like state for the loaded article and notifies observers of each change.
     */
    public class ArticleLikeSubject {

        private ResourceBean resourceBean;
        private int likeNum;
        private boolean isLike = false;
        private BuryPointBean buryPointBean;
        private final List<IArticleLikeObserver> observers = new ArrayList<>();

        /**
         * Replaces all state and notifies every observer with the new flag, but sends nothing to
         * the server and reports no event.
         */
        public void initData(ResourceBean resourceBean, int likeNum, boolean isLike, BuryPointBean buryPointBean) {
            this.resourceBean = resourceBean;
            this.likeNum = likeNum;
            this.isLike = isLike;
            this.buryPointBean = buryPointBean;
            for (IArticleLikeObserver observer : observers) {
                observer.onLikeChange(ArticleLikeSubject.this.isLike);
            }
        }

        /**
         * Does nothing when the flag is unchanged, and opens the login page without touching state
         * when logged out. Otherwise it flips the flag, reports an event only when liking, moves
         * the count by one, sends the request and notifies observers; for example, likeNum 10
         * while unliked and setIsLike(true, t) gives isLike true and likeNum 11.
         */
        public void setIsLike(boolean isLike, int changeType) {
            if (isLike != this.isLike) {
                if (UserInfoManager.isLogin()) {
                    this.isLike = isLike;

                    if (isLike) {
                        reportLikeEvent(resourceBean, changeType, buryPointBean);
                        likeNum++;
                    } else {
                        likeNum--;
                    }

                    like(this.isLike);

                    for (IArticleLikeObserver observer : observers) {
                        observer.onLikeChange(this.isLike);
                    }

                } else {
                    LoginLoadingActivity.smartStartLoginPage(mContext);
                }
            }
        }

        /**
         * Changes the count without notifying observers.
         */
        public void setLikeNum(int likeNum) {
            this.likeNum = likeNum;
        }

        public int getLikeNum() {
            return likeNum;
        }

        public boolean isLike() {
            return isLike;
        }

        /**
         * Null and duplicate observers are ignored; a new observer is told the current flag at
         * once, so it need not query it.
         */
        public void register(IArticleLikeObserver observer) {
            if (observer != null && !observers.contains(observer)) {
                observers.add(observer);
                observer.onLikeChange(isLike);
            }
        }

        /**
         * Removing an observer that was never registered has no effect.
         */
        public void unregister(IArticleLikeObserver observer) {
            if (observer != null) {
                observers.remove(observer);
            }
        }
    }

    /**
     * Called with the like flag on registration, on initData and after each accepted change.
     */
    public interface IArticleLikeObserver {
        void onLikeChange(boolean isLike);
    }
}

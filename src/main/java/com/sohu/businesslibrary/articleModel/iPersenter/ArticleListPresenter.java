/*
 * Drives a channel's article feed view. It builds paged list requests, stores playable results,
 * and decides what the view shows for a top refresh, a load-more, an empty response or a failed
 * one. It also loads locally stored articles and followed authors, and toggles following. A
 * network load runs refreshArticleList → loadArticleList, which updates the per-spm counters,
 * fills the request, passes the response through cacheResources, then renders it in onSuccess or
 * onFailed. The fields currentSpm and requestRelationFeeds are shared by these steps and by the
 * RxBus listener, and subscriptions are handed to requestController.
 */
package com.sohu.businesslibrary.articleModel.iPersenter;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.articleModel.iInteractor.ArticleHomeInteractor;
import com.sohu.businesslibrary.articleModel.iView.ArticleFeedView;
import com.sohu.businesslibrary.articleModel.manager.ArticleParamManager;
import com.sohu.businesslibrary.articleModel.manager.LoadChannelMap;
import com.sohu.businesslibrary.articleModel.net.ArticleNetworkManager;
import com.sohu.businesslibrary.authorModel.presenter.AuthorDetailPresenter;
import com.sohu.businesslibrary.commonLib.bean.ArticleDetailBean;
import com.sohu.businesslibrary.commonLib.bean.ArticleListBean;
import com.sohu.businesslibrary.commonLib.bean.AuthorInfoBean;
import com.sohu.businesslibrary.commonLib.bean.ChannelBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.businesslibrary.commonLib.bean.request.ArticleDetailRequest;
import com.sohu.businesslibrary.commonLib.bean.request.ArticleListRequest;
import com.sohu.businesslibrary.commonLib.bean.request.FollowRequest;
import com.sohu.businesslibrary.commonLib.bean.request.SceneParam;
import com.sohu.businesslibrary.commonLib.dbx.ArticleDetailBeanManager;
import com.sohu.businesslibrary.commonLib.dbx.ResourceBeanManager;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.base.BaseFragment;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.constant.Constants;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.net.base.BaseResponseSubscriberX;
import com.sohu.commonLib.utils.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class ArticleListPresenter extends BasePresenter<ArticleFeedView, ArticleHomeInteractor> {
    private Activity activity;
    /**
     * Set from the server's ext data in updateRelationFeeds, sent with every request by
     * fillRequestParams, and cleared by refreshArticleList on a "Top" refresh; loadArticleList
     * compares its value before and after a response to decide whether to retry.
     */
    private boolean requestRelationFeeds = false;
    /**
     * Spm of the latest load, written at the start of loadArticleList and read by the RxBus
     * listener, updateRelationFeeds and showRefreshedResources.
     */
    private String currentSpm;
    private String producerTag;
    private static final String TAG = ArticleListPresenter.class.getName();
    /**
     * Passed to ResourceBeanManager.getByChannel when loading locally stored articles.
     */
    private int pageSize = 10;

    public ArticleListPresenter(ArticleFeedView view) {
        super(view);
        // The host activity and event producer tag come from whichever base class the view
        // extends; a view of neither type leaves both null.
        if (view instanceof BaseActivity) {
            activity = (Activity) view;
            producerTag = ((BaseActivity) view).mEventProducerTag;
        } else if (view instanceof BaseFragment) {
            activity = ((Fragment) view).getActivity();
            producerTag = ((BaseFragment) view).instanceId;
        }
        // When an event of type 55 or 56 arrives while the current spm is "smzx.home.fd-gz",
        // refreshing is turned off on the view.
        Disposable disposable =
                RxBus.getInstance().observeEvent(BaseEvent.class).d6(new Consumer<BaseEvent>() {
                    @Override
                    public void accept(BaseEvent baseEvent) throws Exception {
                        if (baseEvent.eventType == 55 || baseEvent.eventType == 56) {
                            if ("smzx.home.fd-gz".equals(currentSpm)) {
                                view.setRefreshEnabled(false, false);
                            }
                        }
                    }
                });
        requestController.addDisposable(disposable);
    }

    /**
     * Runs before fillRequestParams so the page sent reflects this load. A "Top" refresh resets
     * the click count. On "smzx.home.fd-gz" a "Top" refresh resets the expose count, and every
     * other case (any load-more, or a "Top" refresh on another spm) increments it.
     */
    private void resetParamCounts(String spm, String refreshType) {
        if ("Top".equals(refreshType)) {
            ArticleParamManager.resetClickCount(spm);
        }
        if ("smzx.home.fd-gz".equals(currentSpm) && "Top".equals(refreshType)) {
            ArticleParamManager.resetExposeCount(spm);
        } else {
            ArticleParamManager.incExposeCount(spm);
        }
    }

    private void loadArticleList(String spm, String refreshType) {
        LogUtil.logInfoWithTag(TAG, "getArticleListData() called with: spm = [" + spm + "], refreshType = [" + refreshType + "]");
        // Set first because updateRelationFeeds and the success handler read it when the response
        // arrives.
        currentSpm = spm;
        ArticleListRequest request = new ArticleListRequest();
        resetParamCounts(spm, refreshType);
        fillRequestParams(request, spm, refreshType);
        // The handlers below close over spm and refreshType, so a retry from onSuccess reuses the
        // same pair.
        ArticleNetworkManager.getArticleList(request)
                .H5(Schedulers.d())
                .Z3(Schedulers.d())
                .y3(resource -> cacheResources(resource))//保存视频与资讯原对象
                .Z3(AndroidSchedulers.c())
                .subscribe(new BaseResponseSubscriberX<ArticleListBean>() {
                    @Override
                    public void onSuccess(ArticleListBean o) {
                        // Snapshot taken before updateRelationFeeds overwrites the flag; comparing
                        // the two tells whether this response is the one that first turned
                        // relation feeds on. Example: the flag is false before, and the server
                        // replies true with no resources on "smzx.home.fd-gz". One more request is
                        // then sent with the flag true, and that second response sees
                        // beforeRequest true.
                        boolean beforeRequest = requestRelationFeeds;
                        if (o != null) {
                            updateRelationFeeds(o);
                        }
                        // Marked for null and non-null data alike, and also in onFailed.
                        LoadChannelMap.markChannelLoaded(spm);
                        // A null body is treated as empty: "Top" shows the no-more header at
                        // position 0, and load-more passes a null list to the view.
                        if (o == null) {
                            if ("Top".equals(refreshType)) {
                                view.updateItemPosition(R.string.listview_header_nomore, 0);
                                ((ArticleFeedView) view).showNoMore();
                            } else {
                                ((ArticleFeedView) view).showResourceList(null, false);
                            }
                            return;
                        }
                        List<ResourceBean> resources = o.getResources();
                        //关注频道无内容且服务端要求请求关系流时，再请求一次
                        if ("smzx.home.fd-gz".equals(currentSpm) && (resources == null || resources.size() == 0) && !beforeRequest && requestRelationFeeds) {
                            // The retry goes through loadArticleList again, so resetParamCounts
                            // runs a second time and the new request carries requestRelationFeeds
                            // true. While the flag stays true, the retry's own response has
                            // beforeRequest true and cannot take this branch.
                            loadArticleList(spm, refreshType);
                            return;
                        }

                        // True only for a "smzx.home.fd-gz" response whose request already carried
                        // the relation-feed flag, such as the retry above; the view then adds a
                        // header for it.
                        boolean isNeedAddHeaderView = false;
                        if ("smzx.home.fd-gz".equals(currentSpm) && beforeRequest) { //只有第二次个请求需要添加引导关注头部
                            isNeedAddHeaderView = true;
                        }
                        // "Top" results are appended with a count message, or the no-more header
                        // if empty; load-more results, empty or not, go straight to
                        // showResourceList.
                        if ("Top".equals(refreshType)) {
                            if (resources != null && resources.size() > 0) {
                                showRefreshedResources(resources, isNeedAddHeaderView);
                            } else {
                                view.updateItemPosition(R.string.listview_header_nomore, 0);
                                ((ArticleFeedView) view).showNoMore();
                            }
                        } else {
                            ((ArticleFeedView) view).showResourceList(resources, isNeedAddHeaderView);
                        }
                        // Tip "1" marks a network result; showLocalList uses "2" and onFailed uses
                        // "3".
                        view.showTip("1");
                    }

                    @Override
                    public void onComplete() {
                        // Posts the event of type 70 through sendRefreshEndEvent.
                        sendRefreshEndEvent();
                    }

                    @Override
                    public void onFailed(int errorCode, String msg, Throwable throwable) {
                        LoadChannelMap.markChannelLoaded(spm);
                        // Called directly so the type-70 end event is also posted on failure.
                        onComplete();
                        // start and end time only the handling below, and the difference is logged
                        // under "feeddev52".
                        long start = System.currentTimeMillis();
                        LogUtil.logThrowable(throwable);
                        // A failed "Top" refresh shows the network message at position -100 and
                        // the no-more state; a failed load-more only hides the footer.
                        if ("Top".equals(refreshType)) {
                            view.updateItemPosition(R.string.network_no_or_weak, -100);
                            ((ArticleFeedView) view).showNoMore();
                        } else {
                            view.hideLoadMore();
                        }
                        long end = System.currentTimeMillis();
                        LogUtil.logInfoWithTag("feeddev52", "onError:end " + (end - start));
                        view.showTip("3");
                    }


                    @Override
                    public void onSubscribe(Disposable d) {
                        requestController.addDisposable(d);
                    }
                });
    }

    /**
     * Scans every spm entry in the response ext and ignores entries for other spms. The loop does
     * not stop at a match, so if several entries match currentSpm the last one's value wins. With
     * no ext, no entries or no match, the flag keeps its previous value.
     */
    private void updateRelationFeeds(ArticleListBean o) {
        ArticleListBean.FeedsDataExt ext = o.getExt();
        if (ext != null) {
            List<ArticleListBean.ExtItem> spmExt = ext.getSpmExt();
            if (spmExt != null && spmExt.size() > 0) {
                for (ArticleListBean.ExtItem item : spmExt) {
                    if (!TextUtils.isEmpty(currentSpm) && currentSpm.equals(item.getSpm())) {
                        requestRelationFeeds = item.getNextRequestRelationFeeds();
                    }
                }
            }
        }
    }

    //优先保存文章与视频的对象
    private BaseResponse cacheResources(BaseResponse response) throws Exception {
        // Only responses with code 0 and data are examined. Each resource the view can play, whose
        // display action is not 1 and whose code is non-empty, is saved through
        // ResourceBeanManager. The response is returned unchanged.
        if (response != null && response.getData() != null && response.getCode() == 0) {
            if (((ArticleListBean) response.getData()).getResources() != null) {
                for (ResourceBean resource : ((ArticleListBean) response.getData()).getResources()) {
                    if (view.canPlayResource(resource)) {
                        if (resource.getDisplayAction() != 1 && !TextUtils.isEmpty(resource.getCode())) {
                            ResourceBeanManager.save(resource);
                        }
                    }
                }
            }
        }
        return response;
    }

    /**
     * Non-empty local results go to showResourceList with tip "2"; an empty or null list only
     * hides the load-more footer.
     */
    private void showLocalList(List localArticleItems) throws Exception {
        if (localArticleItems != null && localArticleItems.size() > 0) {
            ((ArticleFeedView) view).showResourceList(localArticleItems, false);
            view.showTip("2");
        } else {
            view.hideLoadMore();
        }
    }

    /**
     * Saves the resource, then emits an empty string and completes so the surrounding Observable
     * finishes.
     */
    private static void saveResourceAsync(ResourceBean bean, ObservableEmitter emitter) throws Exception {
        ResourceBeanManager.save(bean);
        emitter.onNext("");
        emitter.onComplete();
    }

    /**
     * Videos are stored as resources. Other content fetches its detail by code and origin and
     * stores the result, and failures are ignored.
     */
    private void prefetchArticleDetails(List<ResourceBean> resources) {
        for (ResourceBean resourceBean : resources) {
            if (resourceBean.getContentType() == Constants.ContentType.VIDEO.getValue()) {
                saveVideoResource(resourceBean);
            } else {
                requestArticleDetail(resourceBean.getCode(), resourceBean.getFrom())
                        .Z3(Schedulers.d())
                        .subscribe(new BaseResponseSubscriberX<ArticleDetailBean>() {
                            @Override
                            public void onSuccess(ArticleDetailBean obj) {
                                ArticleDetailBeanManager.INSTANCE.save(obj);
                            }

                            @Override
                            public void onFailed(int errorCode, String msg, @Nullable Throwable throwable) {
                            }

                            @Override
                            public void onSubscribe(@NonNull Disposable d) {
                            }

                        });
            }
        }
    }

    /**
     * Builds the header message, then appends the list. For "smzx.home.fd-gz" a fixed
     * latest-content string is used. Otherwise the count leaves out items with display action 1:
     * for example, 10 resources of which 2 have action 1 give a message formatted with 8.
     */
    private void showRefreshedResources(List<ResourceBean> saveDate, boolean isNeedAddRelationTab) {
        String msg;
        if ("smzx.home.fd-gz".equals(currentSpm)) {
            msg = CommonLibrary.getInstance().getApplication().getResources().getString(R.string.listview_header_lastest_content);
        } else {
            int size = saveDate.size();
            for (ResourceBean resource : saveDate) {
                if (resource.getDisplayAction() == 1) {
                    size--;
                }
            }
            msg = String.format(CommonLibrary.getInstance().getApplication().getResources().getString(R.string.receive_articlelist_msg), size);
        }
        view.updateCount(msg, 0);
        ((ArticleFeedView) view).appendResourceList(saveDate, isNeedAddRelationTab);
    }

    /**
     * Sends a single SceneParam. Its page is the expose count left by resetParamCounts, its
     * refresh flag is set only for "Top", and its ext carries the current requestRelationFeeds.
     * The pvId comes from ArticleParamManager.getDeviceId for the spm.
     */
    private void fillRequestParams(ArticleListRequest request, String spm, String refType) {
        ArrayList<SceneParam> sceneParamList = new ArrayList<>();
        SceneParam param = new SceneParam();
        param.setPage(ArticleParamManager.getExposeCount(spm));//曝光数递增
        param.setSpm(spm);
        SceneParam.ExtParam extParam = new SceneParam.ExtParam();
        if ("Top".equals(refType)) {
            param.setRefresh(true);
        }
        extParam.setRequestRelationFeeds(requestRelationFeeds);
        param.setExt(extParam);
        sceneParamList.add(param);
        request.setSceneParam(sceneParamList);
        request.setPvId(ArticleParamManager.getDeviceId(spm));
    }

    //标记某个条目为已读
    private void markArticleRead(String articleId) {
        // Only the first unread item whose article code matches is marked and pushed back to the
        // view through addResource. Items already read are skipped, and an empty id or missing
        // list does nothing.
        if (TextUtils.isEmpty(articleId))
            return;
        List<ResourceBean> resourceList = ((ArticleFeedView) view).getResourceList();
        if (resourceList == null) {
            return;
        }
        for (ResourceBean bean : resourceList) {
            if (bean.getArticleBean() != null && articleId.equals(bean.getArticleBean().getCode()) && !bean.isHaveRead()) {
                bean.setHaveRead(true);
                view.addResource(bean);
                break;
            }
        }
    }

    /**
     * Posts type 71; sendRefreshEndEvent posts 70.
     */
    public void sendRefreshStartEvent() {
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.eventType = 71;
        RxBus.getInstance().post(baseEvent);
    }

    public void sendRefreshEndEvent() {
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.eventType = 70;
        RxBus.getInstance().post(baseEvent);
    }


    @Override
    protected ArticleHomeInteractor createInteractor(RXCallController rxController) {
        return new ArticleHomeInteractor(rxController);
    }

    /**
     * 获取频道文章列表，下拉刷新时重置关系流请求标记
     */
    public void refreshArticleList(String spm, String refType) {
        // Clearing the flag on "Top" sends the first request of a refresh without relation feeds,
        // so the retry logic in loadArticleList can trigger again for this refresh.
        if ("Top".equals(refType)) {
            requestRelationFeeds = false;
        }
        loadArticleList(spm, refType);
    }

    /**
     * A non-empty result shows the authors; an empty, null or failed result only hides the loading
     * state.
     */
    public void loadAuthors() {
        ((ArticleHomeInteractor) interactor).getFollowedAuthors(new CommonRequest())
                .H5(Schedulers.d())
                .Z3(AndroidSchedulers.c())
                .subscribe(new BaseResponseSubscriberX<List<AuthorInfoBean>>() {
                    @Override
                    public void onSuccess(List<AuthorInfoBean> o) {
                        if (o != null && o.size() != 0) {
                            ((ArticleFeedView) view).showAuthorList(o);
                        } else {
                            ((ArticleFeedView) view).hideLoading();
                        }

                    }

                    @Override
                    public void onFailed(int errorCode, String msg, Throwable throwable) {
                        ((ArticleFeedView) view).hideLoading();

                    }

                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        requestController.addDisposable(d);
                    }
                });
    }

    /**
     * Reads stored resources for the channel's spm, passing pageSize, and keeps those the view can
     * play that carry an article bean. The filtered list is handed to showLocalList.
     */
    public void loadLocalArticles(final ChannelBean channelBean) {
        Disposable disposable = Observable.p1(new ObservableOnSubscribe<List<ResourceBean>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<ResourceBean>> emitter) throws Exception {
                        List<ResourceBean> resourceBeans = ResourceBeanManager.getByChannel(channelBean.getSpm(), pageSize);
                        LogUtil.logErrorWithTag("feeddev", hashCode() + "{initLocalArticleItem}" + channelBean.getName() + ";spm:" + channelBean.getSpm()+";size:"+ resourceBeans.size());
                        List<ResourceBean> departedBeans = new ArrayList<>();
                        for (ResourceBean resourceBean : resourceBeans) {
                            if (view.canPlayResource(resourceBean)) {
                                if (resourceBean.getArticleBean() != null) {
                                    departedBeans.add(resourceBean);
                                }
                            }
                        }
                        emitter.onNext(departedBeans);
                        emitter.onComplete();
                    }
                })
                .H5(Schedulers.e())
                .Z3(AndroidSchedulers.c())
                .C5(resources -> showLocalList(resources));
        requestController.addDisposable(disposable);
    }


    /**
     * Builds the detail request and returns the Observable without subscribing; callers such as
     * prefetchArticleDetails attach their own handlers.
     */
    public Observable<BaseResponse<ArticleDetailBean>> requestArticleDetail(String articleCode, int articleFrom) {
        ArticleDetailRequest request = new ArticleDetailRequest();
        request.setArticleCode(articleCode);
        request.setFrom(articleFrom);
        return ArticleNetworkManager.getArticleDetail(request);
    }

    @Override
    protected void onEvent(BaseEvent event) {
        // Event type 1 re-enables refreshing. Its payload, when present, is cast to Boolean and
        // passed as the second argument, defaulting to false.
        if (event.eventType == 1) {
            boolean isFollowSpm = false;
            isFollowSpm = event.payload != null ? (Boolean) event.payload : false;
            view.setRefreshEnabled(true, isFollowSpm);
        }
    }


    /**
     * The operation type is 2 when already followed and 1 otherwise. On success the view flips the
     * state at pos and AuthorDetailPresenter posts the new status. On failure, code -100 gives a
     * fixed message and other codes show the server's msg.
     */
    public void followAuthor(String followId, boolean isFollowed, int pos) {
        int type = isFollowed ? 2 : 1;//已关注则取消关注(2)，否则关注(1)
        FollowRequest request = new FollowRequest();
        request.setAccountId(followId);
        request.setOptType(type);
        ((ArticleHomeInteractor) interactor).follow(request)
                .H5(Schedulers.d())
                .Z3(AndroidSchedulers.c())
                .subscribe(new BaseResponseSubscriberX<String>() {
                    @Override
                    public void onSuccess(String o) {
                        if (isFollowed) {
                            ((ArticleFeedView) view).showToast(R.string.unfollow_success);
                        } else {
                            ((ArticleFeedView) view).showToast(R.string.followed_success);
                        }
                        ((ArticleFeedView) view).updateFollowState(!isFollowed, pos);
                        AuthorDetailPresenter.postFollowStatusEvent(followId, !isFollowed, false);
                    }

                    @Override
                    public void onFailed(int errorCode, String msg, Throwable throwable) {
                        if (errorCode == -100) {
                            if (isFollowed) {
                                ((ArticleFeedView) view).showToast(R.string.unfollowed_fail);
                            } else {
                                ((ArticleFeedView) view).showToast(R.string.followed_fail);
                            }
                        } else {
                            ((ArticleFeedView) view).showToast(msg);
                        }

                    }

                    @Override
                    public void onSubscribe(@NotNull Disposable d) {
                        requestController.addDisposable(d);

                    }
                });
    }

    /**
     * Runs saveResourceAsync inside an Observable; nothing here consumes its empty-string item,
     * and the subscription is not given to requestController.
     */
    public void saveVideoResource(ResourceBean resource) {
        Observable.p1(emitter -> saveResourceAsync(resource, emitter))
                .H5(Schedulers.d())
                .Z3(AndroidSchedulers.c())
                .B5();
    }

    //标记文章已读
    public void markResourceRead(ResourceBean bean) {
        // Only the bean's flag is set; unlike markArticleRead, the view is not notified here.
        bean.setHaveRead(true);
    }

}

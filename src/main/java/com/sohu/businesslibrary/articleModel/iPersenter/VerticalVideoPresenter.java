/*
 * Presents a vertical video feed: it fetches batches of video resources from the network or from
 * the ResourceBeanManager cache, filters them, and passes them to the VerticalVideoView through
 * showNextBatchVideo along with a load-time event. getSpm picks a channel string from isHome,
 * tabType and the personalised-recommend privacy switch. buildListRequest first updates that
 * channel's exposure counter in ArticleParamManager, then reads the page number and pvId back from
 * it. Most subscriptions register their Disposable with requestController, and withdrawTaskReward
 * uses addDisposable instead. isUpRefresh is shared state: each network load writes it, and both
 * the network callbacks and the cache display methods read it.
 */
package com.sohu.businesslibrary.articleModel.iPersenter;

import androidx.annotation.Nullable;

import com.sohu.businesslibrary.articleModel.fragment.ImmersiveMixFragment;
import com.sohu.businesslibrary.articleModel.iInteractor.DetailInteractor;
import com.sohu.businesslibrary.articleModel.iView.VerticalVideoView;
import com.sohu.businesslibrary.articleModel.manager.ArticleParamManager;
import com.sohu.businesslibrary.articleModel.net.ArticleNetworkManager;
import com.sohu.businesslibrary.commonLib.bean.AdResourceBean;
import com.sohu.businesslibrary.commonLib.bean.ArticleBean;
import com.sohu.businesslibrary.commonLib.bean.ArticleDetailBean;
import com.sohu.businesslibrary.commonLib.bean.ArticleListBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.businesslibrary.commonLib.bean.WithdrawTaskRewardBean;
import com.sohu.businesslibrary.commonLib.bean.request.ArticleDetailRequest;
import com.sohu.businesslibrary.commonLib.bean.request.ArticleListRequest;
import com.sohu.businesslibrary.commonLib.bean.request.SceneParam;
import com.sohu.businesslibrary.commonLib.bean.request.WithdrawTaskRewardRequest;
import com.sohu.businesslibrary.commonLib.dbx.ResourceBeanManager;
import com.sohu.businesslibrary.userModel.net.UserModelNetManager;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.constant.Constants;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.net.base.BaseResponseSubscriberX;
import com.sohu.commonLib.utils.CollectionUtils;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.privacypolicylibrary.PrivacyPolicyManager;
import com.sohu.privacypolicylibrary.PrivacyPolicyType;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class VerticalVideoPresenter extends BasePresenter<VerticalVideoView, DetailInteractor> {

    /**
     * Chooses between the two spm families in getSpm. It is set only by the constructor.
     */
    private boolean isHome;      //是否是首页进来的
    private int maxRetryCount = 3;
    /**
     * Only zero versus nonzero matters, and only when isHome is true. It defaults to 0 until
     * setTabType is called.
     */
    private int tabType;
    /**
     * Callbacks read this field when the response arrives, not the argument of their own call.
     * They therefore see the direction passed to the most recent loadVideosForSpm. Cache loads
     * made before any network load see false.
     */
    private boolean isUpRefresh;

    public VerticalVideoPresenter(VerticalVideoView mView, boolean isHome) {
        super(mView);
        this.isHome = isHome;
    }

    /**
     * 获取个人信息
     */
    public void refreshUserInfo() {
        // Logged-out users get neither a request nor a broadcast.
        if (!UserInfoManager.isLoggedIn()) return;
        // Subscribes on Schedulers.d() and delivers on the main thread, so the save and the RxBus
        // post run on the main thread.
        UserModelNetManager.getUserApiDirect().getUserInfo(new CommonRequest())
                .subscribeOn(Schedulers.d())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseSubscriberX<UserEntity>() {
                    @Override
                    public void onSuccess(UserEntity userEntity) {
                        // The event payload is the same entity that was just stored in
                        // UserInfoManager.
                        UserInfoManager.saveUserInfo(userEntity);
                        //广播更新个人信息
                        BaseEvent event = new BaseEvent();
                        event.eventType = 64;
                        event.payload = userEntity;
                        RxBus.getInstance().post(event);
                    }

                    // Failures are dropped and nothing reaches the view.
                    @Override
                    public void onFailed(int code, String message, @Nullable Throwable e) {

                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registering the disposable lets the request be cancelled together with
                        // the presenter's other requests.
                        requestController.addDisposable(d);
                    }
                });
    }

    /**
     * 获取指定视频信息
     */
    public void loadArticleDetail(String code) {
        // Same as loadArticleDetailFrom with a from value of 1.
        loadArticleDetailFrom(code, 1);
    }

    /**
     * 获取指定视频信息
     */
    public void loadArticleDetailFrom(String code, int from) {
        ArticleDetailRequest articleDetailRequest = new ArticleDetailRequest();
        articleDetailRequest.setArticleCode(code);
        articleDetailRequest.setFrom(from);
        // No schedulers are set here, so the thread that runs onSuccess depends on the Observable
        // returned by getArticleDetail.
        ArticleNetworkManager.getArticleDetail(articleDetailRequest)
                .subscribe(new BaseResponseSubscriberX<ArticleDetailBean>() {

                    @Override
                    public void onSuccess(ArticleDetailBean articleDetailBean) {
                        // Wraps the detail in a ResourceBean with resource type 1 and display type
                        // 8. Only cover, author, video, share, title, code and id are copied;
                        // other ArticleBean fields keep their defaults. Type 1 is the type that
                        // filterResponseResources checks for video info.
                        ResourceBean resourceBean = new ResourceBean();
                        ArticleBean articleBean = new ArticleBean();
                        articleBean.setCover(articleDetailBean.getCover());
                        articleBean.setAuthorInfo(articleDetailBean.getAuthorInfo());
                        articleBean.setVideoInfo(articleDetailBean.getVideoInfo());
                        articleBean.setShareInfo(articleDetailBean.getShareInfo());
                        articleBean.setTitle(articleDetailBean.getTitle());
                        articleBean.setCode(articleDetailBean.getCode());
                        articleBean.setId(articleDetailBean.getId());
                        resourceBean.setArticleBean(articleBean);
                        resourceBean.setCode(articleDetailBean.getCode());
                        resourceBean.setResourceType(1);
                        resourceBean.setDisplayType(8);

                        view.setVideoContentById(resourceBean);
                    }

                    @Override
                    public void onFailed(int code, String msg, Throwable throwable) {
                        // Only logs the error; the view gets no callback, unlike a failed list
                        // load.
                        LogUtil.i(throwable);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        requestController.addDisposable(disposable);
                    }
                });
    }

    /**
     * 加载待显示视频
     */
    public void loadVideos(boolean isUp) {
        // The channel is computed at call time from the current isHome, tabType and privacy
        // setting.
        String spm = getSpm();
        loadVideosForSpm(isUp, spm);
    }

    /**
     * 加载待显示视频
     */
    public void loadVideosForSpm(boolean isUp, String spm) {
        // Stored before the request so the callbacks below, and later cache loads, report this
        // direction.
        this.isUpRefresh = isUp;
        // buildListRequest also advances or resets the exposure counter, so the page moves on even
        // if this request later fails.
        ArticleListRequest request = buildListRequest(spm, isUp);
        // filterResponseResources runs on Schedulers.d() and caches the raw list before pruning
        // it. Only after that does the result move to the main thread for the view.
        ArticleNetworkManager.getArticleList(request).subscribeOn(Schedulers.d())
                .observeOn(Schedulers.d())
                .map(response -> filterResponseResources(response))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new BaseResponseSubscriberX<ArticleListBean>() {
                            @Override
                            public void onSubscribe(Disposable disposable) {
                                requestController.addDisposable(disposable);
                            }

                            @Override
                            public void onSuccess(ArticleListBean rsp) {
                                // There are three outcomes. A non-empty list is shown with false
                                // and event "1". An empty list sends null with false and event
                                // "3". A null response sends null with true and event "3", the
                                // same as onFailed.
                                if (rsp!= null) {
                                    List<ResourceBean> resources = rsp.getResources();
                                    if (!CollectionUtils.isEmpty(resources)) {
                                        //过滤广告
                                        List<Integer> indexList = new ArrayList<>();
                                        for (ResourceBean resourceBean : resources) {
                                            if (resourceBean.getResourceType() == 3 && resourceBean instanceof AdResourceBean) {
                                                AdResourceBean bean = (AdResourceBean) resourceBean;
                                                if (bean.getAd().isEmptyOrIsInValidAd() ||
                                                        (!bean.getAd().getNativeAdType().equals("video_stream") && !bean.getAd().getNativeAdType().equals("video_stream_pic"))) {
                                                    // onShow is called on every ad that is about to be
                                                    // dropped.
                                                    bean.getAd().onShow();
                                                    // Indices are collected and removed later, because
                                                    // removing inside the for-each would fail with
                                                    // ConcurrentModificationException. indexOf returns
                                                    // the first equal element.
                                                    indexList.add(resources.indexOf(resourceBean));
                                                }
                                            }
                                        }
                                        if (!indexList.isEmpty()) {
                                            // Removes from the highest index down so earlier
                                            // removals do not shift indices still pending. For
                                            // example, with [1, 3], index 3 goes first, then 1.
                                            // The (int) cast selects remove(int) rather than
                                            // remove(Object).
                                            for (int i = indexList.size() - 1; i >= 0; i--) {
                                                resources.remove((int)indexList.get(i));
                                            }
                                        }
                                        view.showNextBatchVideo(resources, isUpRefresh, false);
                                        // The request id ties this timing event to the request
                                        // built above.
                                        view.sendLoadVideoTimeEvent(2, "1", request.getRequestId());
                                    } else {
                                        view.sendLoadVideoTimeEvent(2, "3", request.getRequestId());
                                        //回调视频数据 - 空
                                        view.showNextBatchVideo(null, isUpRefresh, false);
                                    }
                                } else {
                                    view.sendLoadVideoTimeEvent(2, "3", request.getRequestId());
                                    //回调视频数据 - 空
                                    view.showNextBatchVideo(null, isUpRefresh, true);
                                }
                            }

                            @Override
                            public void onFailed(int code, String msg, Throwable throwable) {
                                //回调视频数据 - 空
                                view.showNextBatchVideo(null, isUpRefresh, true);
                                view.sendLoadVideoTimeEvent(2, "3", request.getRequestId());
                            }
                        }
                );
    }

    /**
     * 加载指定视频的缓存
     */
    public void loadCachedVideoByCode(String code) {
        // Reads one cached bean by code on Schedulers.e() and wraps it in a list.
        Disposable loadCache = Observable.create(new ObservableOnSubscribe<List<ResourceBean>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<ResourceBean>> emitter)
                            throws Exception {
                        // If getByCode yields null, removeEmptyResources removes it and
                        // showFetchedVideos then does nothing for the empty list.
                        ResourceBean resourceBean = ResourceBeanManager.getByCode(code);
                        List<ResourceBean> data = new ArrayList<>();
                        data.add(resourceBean);
                        emitter.onNext(data);
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.e())
                .map(resources -> removeEmptyResources(resources))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resourceBeans -> {
                    showFetchedVideos(resourceBeans);
                });
        // Tracked with the network requests so the cache read can be disposed the same way.
        requestController.addDisposable(loadCache);
    }

    /**
     * 加载缓存
     */
    public void loadCachedVideos() {
        //加载缓存数据
        Disposable loadCache = Observable.create(new ObservableOnSubscribe<List<ResourceBean>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<ResourceBean>> emitter)
                            throws Exception {
                        // Uses the current getSpm channel. Only beans that carry an ArticleBean
                        // are kept.
                        List<ResourceBean> resourceBeanList = ResourceBeanManager
                                .getByChannel(getSpm(), 10);
                        List<ResourceBean> data = new ArrayList<>();
                        for (ResourceBean resourceBean : resourceBeanList) {
                            if (resourceBean.getArticleBean() != null) {
                                data.add(resourceBean);
                            }
                        }
                        emitter.onNext(data);
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.e())
                .observeOn(AndroidSchedulers.mainThread())
                .map(resources -> removeNullResources(resources))
                .subscribe(resourceBeans -> {
                    showCachedVideos(resourceBeans);
                });
        requestController.addDisposable(loadCache);
    }

    /**
     * With isHome and tabType 0, the result is "smzx.home.short-gz" regardless of privacy. With
     * isHome and any other tab, it is "short-gx" if personalised recommendation is enabled,
     * otherwise "short-tj". Outside home it is "smzx.video.fd" or "smzx.video.fd-td" on the same
     * switch. For example, isHome=false with the switch on gives "smzx.video.fd".
     */
    protected String getSpm() {
        String spm;
        if (isHome) {
            if (tabType == 0) {
                spm = "smzx.home.short-gz";
            } else {
                if (PrivacyPolicyManager.isPolicyEnabled(PrivacyPolicyType.KEY_PERSONALIZED_RECOMMEND_ENABLE)) {
                    spm = "smzx.home.short-gx";
                } else {
                    spm = "smzx.home.short-tj";
                }
            }
        } else {
            if (PrivacyPolicyManager.isPolicyEnabled(PrivacyPolicyType.KEY_PERSONALIZED_RECOMMEND_ENABLE)) {
                spm = "smzx.video.fd";
            } else {
                spm = "smzx.video.fd-td";
            }
        }
        return spm;
    }

    /**
     * Null or empty lists are ignored silently. Otherwise the batch is shown with event "2" and no
     * request id.
     */
    private void showCachedVideos(List resources) {
        if (resources != null && resources.size() > 0) {
            view.showNextBatchVideo(resources, isUpRefresh, false);
            view.sendLoadVideoTimeEvent(2, "2", null);
        }
    }

    /**
     * Behaves the same as showCachedVideos and is used for the single-code cache load.
     */
    private void showFetchedVideos(List resources) {
        if (resources != null && resources.size() > 0) {
            view.showNextBatchVideo(resources, isUpRefresh, false);
            view.sendLoadVideoTimeEvent(2, "2", null);
        }
    }

    /**
     * recordSpmParams must run before getExposeCount so the page sent is the counter after this
     * load's update.
     */
    protected ArticleListRequest buildListRequest(String spm, boolean isUp) {
        ArticleListRequest req = new ArticleListRequest();

        recordSpmParams(spm, isUp);

        // The request carries exactly one SceneParam, for this spm, with an empty ExtParam.
        ArrayList<SceneParam> params = new ArrayList<>(1);
        SceneParam param = new SceneParam();
        param.setPage(ArticleParamManager.getExposeCount(spm));
        param.setSpm(spm);
        param.setExt(new SceneParam.ExtParam());
        params.add(param);
        req.setSceneParam(params);
        req.setPvId(ArticleParamManager.getDeviceId(spm));
        return req;
    }

    /**
     * On "smzx.home.short-gz", an up refresh resets the counter and any other load increments it.
     * Every other channel increments on every load, up refreshes included.
     */
    protected void recordSpmParams(String spm, boolean isUp) {
        if ("smzx.home.short-gz".equals(spm)) {
            if (isUp) {
                ArticleParamManager.resetExposeCount(spm);
            } else {
                ArticleParamManager.incExposeCount(spm);
            }
        } else {
            ArticleParamManager.incExposeCount(spm);
        }
    }

    @Override
    protected DetailInteractor createInteractor(RXCallController rxController) {
        return new DetailInteractor(rxController);
    }

    @Override
    protected void onEvent(BaseEvent baseEvent) {
        // Event codes are matched as bare integers. Any code not listed is ignored.
        switch (baseEvent.eventType) {
            case 55:
            case 56:
            case 135:
                view.handleFollowTabStatus();
                break;
            case 1003:
                Object obj = baseEvent.payload;
                // The payload is forwarded together with the event's code, and only when it is an
                // ArrayList.
                if (obj instanceof ArrayList) {
                    view.showLikeLabelView((ArrayList) obj, baseEvent.code);
                }
                break;
            case 137:
            case 152:
                view.toGetRewardInfo(10010);
                break;
            case 1004:
                // Only an ImmersiveMixFragment view triggers an up refresh, which goes through
                // loadVideos and so uses the current spm.
                if (view instanceof ImmersiveMixFragment){//只在沉浸流中类型才回调refresh
                    loadVideos(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Walks backwards so remove(i) never skips the element after a removal, and mutates and
     * returns the same list. For example, [a, null, null, b] becomes [a, null, b] at i=2, then [a,
     * b] at i=1.
     */
    private static List removeEmptyResources(List resources)throws Exception {
         //移除空数据
         for (int i = resources.size() - 1; i >= 0; i--) {
             ResourceBean resourceBean = (ResourceBean)resources.get(i);
             if (resourceBean == null) {
                 resources.remove(i);
             }
         }

         return resources;
    }

    /**
     * Same backward null removal as removeEmptyResources; it is used by the channel cache load.
     */
    private static List removeNullResources(List resources) throws Exception {
        //移除空数据
        for (int i = resources.size() - 1; i >= 0; i--) {
            ResourceBean resourceBean = (ResourceBean)resources.get(i);
            if (resourceBean == null) {
                resources.remove(i);
            }
        }
        return resources;
    }

    /**
     * Saves every resource to the cache before filtering, so items removed here stay cached. It
     * then walks backwards, removing nulls and type-1 resources that lack an ArticleBean or video
     * info. Such a resource is removed only when its display type is IMMERSIVE_VIDEO or the
     * presenter is not home. On home, non-immersive type-1 items without video info are kept. The
     * list is modified in place and the same response is returned.
     */
    private BaseResponse filterResponseResources(BaseResponse resp) throws Exception {
        List<ResourceBean> resources = ((ArticleListBean)resp.getData()).getResources();
        // 保存缓存
        ResourceBeanManager.saveAll(resources);

        //过滤到无详情数据的视频
        for (int i = resources.size() - 1; i >= 0; i--) {
            ResourceBean resourceBean = (ResourceBean)resources.get(i);
            if (resourceBean == null) {
                resources.remove(i);
                continue;
            }
            if (resourceBean.getResourceType() == 1) {
                if (resourceBean.getArticleBean() == null || resourceBean.getArticleBean().getVideoInfo() == null) {
                    if (resourceBean.getDisplayType() == Constants.DisplayType.IMMERSIVE_VIDEO.getValue() ||
                            !isHome) {
                        //移除该资源数据，不删除本地缓存
                        resources.remove(i);
                    }
                }
            }
        }
        return resp;
    }

    /**
     * Takes effect on the next getSpm call; requests already built keep their channel.
     */
    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    /**
     * Requests the reward for taskId and shows the reward dialog on success.
     */
    public void withdrawTaskReward(final int taskId) {
        WithdrawTaskRewardRequest withdrawTaskRewardRequest = new WithdrawTaskRewardRequest();
        withdrawTaskRewardRequest.setTaskId(taskId);
        ArticleNetworkManager.withdrawTaskReward(withdrawTaskRewardRequest)
                .subscribe(new BaseResponseSubscriberX<WithdrawTaskRewardBean>() {
                    @Override
                    public void onSuccess(WithdrawTaskRewardBean data) {
                        // A null reward is ignored and no dialog is shown.
                        if (data == null) return;
                        // The locally stored gold is updated only when addType is 1 and user info
                        // exists. For example, 100 gold plus an addCount of 20 becomes 120. The
                        // dialog is shown for every non-null reward, whatever its addType.
                        if (UserInfoManager.getUserInfo() != null && data.getAddType()==1){
                            UserInfoManager.getUserInfo().setGold(UserInfoManager.getUserInfo().getGold()+data.getAddCount());
                        }
                        view.showRewardDialog(data,taskId);
                    }

                    @Override
                    public void onFailed(int code, String msg, Throwable throwable) {
                    }

                    @Override
                    public void onSubscribe(@NotNull Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }
}

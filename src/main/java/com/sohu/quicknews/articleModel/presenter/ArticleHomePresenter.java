/*
 * Loads the home screen's channel list and feeds it to a ChannelView, and handles the activity
 * banner, hot words, task reports and a ticket shown on the same screen. Channels fetched from the
 * network pass through writeChannelListToCache, which reorders them and saves them into the shared
 * channelCache only when they differ from the database copy. The cache is then read back on an io
 * thread and pushed to the view by showChannels. The order is loadChannels, then persistChannels,
 * then reloadChannels, then showChannels. Bus events from onEvent reuse these paths and also
 * refresh task and account state. Most subscriptions register their Disposable with client.
 */
package com.sohu.quicknews.articleModel.presenter;

import android.os.Bundle;

import com.alibaba.fastjson.TypeReference;
import com.sohu.commonLib.bean.ChannelBean;
import com.sohu.commonLib.bean.ChannelListBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.database.ChannelDbFacade;
import com.sohu.commonLib.database.ResourceCache;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.SpUtil;
import com.sohu.quicknews.articleModel.api.ContentService;
import com.sohu.quicknews.articleModel.bean.ActionResultList;
import com.sohu.quicknews.articleModel.bean.HotwordsResponseBean;
import com.sohu.quicknews.articleModel.bean.request.Request_ResultAction;
import com.sohu.quicknews.articleModel.collect.ChannelCache;
import com.sohu.quicknews.articleModel.fragment.ArticleHomeFragment;
import com.sohu.quicknews.articleModel.iView.ChannelView;
import com.sohu.quicknews.articleModel.reader.ArticleRepository;
import com.sohu.quicknews.articleModel.support.ReadCountingManager;
import com.sohu.quicknews.articleModel.utils.SearchUtil;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.net.ResponseCallback;
import com.sohu.quicknews.commonLib.net.ResponseObserver;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;
import com.sohu.quicknews.taskCenterModel.api.TaskApiProvider;
import com.sohu.quicknews.taskCenterModel.dialog.RedPacketTaskUtil;
import com.sohu.quicknews.taskCenterModel.dialog.TimeLimitedTaskUtil;
import com.sohu.quicknews.userModel.api2.UserRepository;
import com.sohu.quicknews.userModel.bean.ActBean;
import com.sohu.quicknews.userModel.bean.ActListRequest;
import com.sohu.quicknews.userModel.bean.TicketBean;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter whose view is a ChannelView and whose model is an ArticleRepository; every view call
 * casts view to ChannelView, so the constructor argument fixes that type.
 */
public class ArticleHomePresenter extends BasePresenter {
    private static final String TAG = ArticleHomePresenter.class.getName();
    /**
     * Sentinel default for spm; while spm equals it, findSelectedIndex matches the view's current
     * channel by equals instead of by spm.
     */
    public static final String SPM_NO_CHANNEL = "NO_CHANNEL_SPM";
    /**
     * Channel-list request tag passed to fetchChannelList in loadChannels.
     */
    public static final String SPM_HOME_NAV = "smzx.home.nav";
    /**
     * Read only by findSelectedIndex, so a setSpm call changes which tab showChannels picks the
     * next time it gets no valid explicit position.
     */
    String spm = SPM_NO_CHANNEL;

    /**
     * Shared by the write paths (writeChannelListToCache, writeChannels), which run on new
     * threads, and the read paths (emitCachedChannels, emitSavedChannels) on io threads;
     * hasChannels reads it on the caller's thread.
     */
    private ChannelCache channelCache = new ChannelCache();

    public void setSpm(String spm) {
        this.spm = spm;
    }

    /**
     * Delegates to createDataModel; its ArticleRepository return type is what makes the model
     * casts in loadChannels and loadTicket hold, including for an override.
     */
    @Override
    protected BaseModel createModel(DisposableManager disposableManager) {
        return createDataModel(disposableManager);
    }

    protected ArticleRepository createDataModel(DisposableManager disposableManager) {
        return new ArticleRepository(disposableManager);
    }

    public ArticleHomePresenter(ChannelView view) {
        super(view);
    }

    /**
     * Dispatches on event.type; types with no case are ignored.
     */
    @Override
    protected void onEvent(EventItem event) {
        switch (event.type) {
            case 59:
                LogUtil.debug("kami", "EventTag.TAG_NETWORK_CHANGED");
                break;
            case 58:
                LogUtil.error("kami", "CHANNEL_STATE_CHANGED ");
                // Only an ArticleHomeFragment view reacts here; event.data must then be a Bundle,
                // or the cast throws.
                if (view instanceof ArticleHomeFragment) {
                    Bundle bundle = (Bundle) event.data;
                    // If the sort changed, channels are reloaded from the cache with
                    // select_position (default 0, which showChannels treats as no explicit
                    // position). Otherwise only the tab moves, with a default index of 1.
                    boolean isChangeChannel = bundle.getBoolean("sort_changed", false);
                    LogUtil.error("kami", "CHANNEL_STATE_CHANGED isChangeChannel = " + isChangeChannel);
                    if (isChangeChannel) {
                        showChannels(bundle.getInt("select_position", 0));
                    } else {
                        ((ChannelView) view).setTabIndex(bundle.getInt("select_position", 1));
                    }
                }
                break;
            // event.data is unboxed to boolean, so it must be a non-null Boolean.
            case 86:
                ((ChannelView) view).setLoading(((boolean) event.data));
                break;
            // Refreshes the banner cache and the task and red-packet state, then asks the view to
            // retry.
            case 55:
                updateActCache();
                RedPacketTaskUtil.loadCachedOrFetch();
                TimeLimitedTaskUtil.refreshTask(true);
                ReadCountingManager.getInstance().refreshRedPacket();
                ((ChannelView) view).retry();

                break;
            // Both types take this path: account info is cleared first, then tasks and reading
            // progress are refreshed or reset, and the banner cache is refetched.
            case 56:
            case 60:
                LogUtil.error("kami", "TAG_USER_LOGOUT_SUCCESS  || TAG_USER_TOKEN_OVERDUE");
                UserInfoManager.clearAccountInfo();
                TimeLimitedTaskUtil.refreshTask(true);
                RedPacketTaskUtil.loadCachedOrFetch();
                ReadCountingManager.getInstance().resetProgress();

                updateActCache();

                ReadCountingManager.getInstance().resetRedPacket();
                break;
            case 78:
                ((ChannelView) view).showError();
                break;
            // Both types only show the loading state.
            case 74:
            case 75:
                ((ChannelView) view).showLoading();
                break;
            case 61:
                ((ChannelView) view).setRefreshEnabled(true);
                break;
            case 62:
                ((ChannelView) view).setRefreshEnabled(false);
                break;
        }

    }

    /**
     * Runs trimResourceCache on an io thread. The stream never emits, so subscribe() has no
     * handlers and only its Disposable is kept in client.
     */
    public void subscribeEvents() {

        client.add(
                Observable.create(emitter -> {
                    trimResourceCache(emitter);
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe()
        );
    }

    /**
     * Caps the resource cache near 200 entries by asking removeExpired for the excess; with 250
     * resources it calls removeExpired(50), and with 200 or fewer it does nothing.
     */
    private static void trimResourceCache(ObservableEmitter emitter) throws Exception {
        List<ResourceBean> list = ResourceCache.getAllResources();
        if (list.size() > 200) {
            ResourceCache.removeExpired(list.size() - 200);
        }
    }

    /**
     * On success the response goes to persistChannels, which reloads the view after saving. On
     * failure the view is filled from whatever the cache already holds, with -1 meaning no
     * explicit tab.
     */
    public void loadChannels(String uid) {
        ((ArticleRepository) model)
                .fetchChannelList(uid, SPM_HOME_NAV)
                .subscribe(new ResponseObserver<ChannelListBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        client.add(d);
                    }

                    @Override
                    public void onSuccess(ChannelListBean resp) {
                        persistChannels(resp);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg, Throwable t) {
                        showChannels(-1);
                    }
                });
    }

    /**
     * Writes the response on a new thread and calls reloadChannels on the main thread once the
     * write emits. Errors are swallowed, so a failed write leaves the view as it is.
     */
    private void persistChannels(ChannelListBean resp) {
        Observable.create(emitter -> {
            writeChannelListToCache(resp, emitter);
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        client.add(d);
                    }

                    @Override
                    public void onNext(Object obj) {
                        reloadChannels();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void writeChannelListToCache(ChannelListBean resp, ObservableEmitter emitter) throws Exception {
        if (resp == null) {
            // A null response is reported to the crash reporter with the install id and user id,
            // and the method returns without emitting, so persistChannels does not reload the
            // view.
            Throwable t = new Throwable("did = " + DeviceUtil.getInstance().getInstallId() + ",uid = " + UserInfoManager.getCurrentUser().getUserId() + ",ChannelResponse == null");
            CrashReport.postCatchedException(t);
            return;
        }
        // Builds the list to store: a bean whose default spm equals the given constant is inserted
        // at index 0. Example: [A, X, B] with X matching gives [X, A, B]. If several beans match,
        // the last one seen ends up first.
        List<ChannelBean> channelBeans = new ArrayList<>();
        List<ChannelBean> channelList = resp.getContent();
        if (channelList != null) {
            for (com.sohu.commonLib.bean.ChannelBean bean : channelList) {
                if ("smzx.home.fd-tjtd".equals(bean.getDefSpm())) {
                    channelBeans.add(0, bean);
                } else {
                    channelBeans.add(bean);
                }
            }
            //1.获取本地缓存数据
            List<ChannelBean> oldBeans = ChannelDbFacade.getAll();
            //2.比较数据，有变化才保存
            boolean needSave = isChannelListChanged(channelBeans, oldBeans);
            // Skipping the save when nothing changed avoids rewriting the cache on every fetch.
            if (needSave) {
                channelCache.saveChannels(channelBeans);
            }
        }
        // Emits even when the response had no content, so the view still reloads from the existing
        // cache.
        emitter.onNext("");
        emitter.onComplete();
    }

    /**
     * 判断两次获取到的channel数据是否有变化
     *
     * @param newBeans 从服务端获取到的channel list
     * @param oldBeans 从本地缓存获取的channel list
     * @return true 有改变
     */
    private boolean isChannelListChanged(List<ChannelBean> newBeans, List<ChannelBean> oldBeans) {
        // Both lists null counts as unchanged, and exactly one null counts as changed. Example:
        // new [A, B] against old [B, A] has equal sizes and containsAll is true, so it is
        // unchanged and a pure reorder does not trigger a save. The result depends on
        // ChannelBean.equals.
        if ((newBeans == null && oldBeans == null)) {
            return false;
        }

        if (newBeans == null || oldBeans == null) {
            return true;
        }
        //如果长度不等，则直接有改变即可
        if (newBeans.size() != oldBeans.size()) {
            return true;
        }
        //oldBeans必须包含newBeans中的所有元素
        return !oldBeans.containsAll(newBeans);
    }

    /**
     * Callback for saveChannels, invoked on the main thread after the write emits.
     */
    public interface SaveCallback {
        void savefinish();
    }

    /**
     * Reads getMyChannels from the cache on an io thread and delivers the list on the main thread.
     * It emits one list and completes.
     */
    public Observable<List<ChannelBean>> observeChannels() {
        return Observable.<List<ChannelBean>>create(emitter -> {
            emitCachedChannels(emitter);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private void emitCachedChannels(ObservableEmitter emitter) throws Exception {
        emitter.onNext(channelCache.getMyChannels());
        emitter.onComplete();
    }

    /**
     * Same as observeChannels but emits channelCache.getMoreChannels.
     */
    public Observable<List<ChannelBean>> observeSavedChannels() {
        return Observable.<List<ChannelBean>>create(emitter -> {
            emitSavedChannels(emitter);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private void emitSavedChannels(ObservableEmitter emitter) throws Exception {
        emitter.onNext(channelCache.getMoreChannels());
        emitter.onComplete();
    }

    /**
     * Writes the given list on a new thread, then calls the callback on the main thread if it is
     * non-null. An error is swallowed, so the callback is not called when the write fails.
     */
    public void saveChannels(List<ChannelBean> channelList, SaveCallback callback) {
        Observable.create(emitter -> {
            writeChannels(channelList, emitter);
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        client.add(d);
                    }

                    @Override
                    public void onNext(Object event) {
                        if (callback != null) {
                            callback.savefinish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Takes a raw List and passes it to channelCache.saveChannels unchanged, with no reordering or
     * change check, unlike writeChannelListToCache.
     */
    private void writeChannels(List channelList, ObservableEmitter emitter) throws Exception {
        channelCache.saveChannels(channelList);
        emitter.onNext("");
        emitter.onComplete();
    }

    /**
     * Reads the cache synchronously on the calling thread, unlike the observable readers.
     */
    public boolean hasChannels() {
        return !channelCache.isEmpty();
    }

    /**
     * Passes -1 so showChannels picks the tab through findSelectedIndex.
     */
    public void reloadChannels() {
        showChannels(-1);
    }

    /**
     * The extra subscribeOn(io) has no effect because the one inside observeChannels applies
     * first; the list arrives on the main thread. A valid position is 1 to size-1. Example: with 5
     * channels, position 3 selects tab 3, while position 0 or 7 falls back to findSelectedIndex,
     * whose result of 0 or one out of range selects tab 0.
     */
    public void showChannels(int position) {
        observeChannels()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<List<ChannelBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        client.add(d);
                    }

                    @Override
                    public void onNext(List<ChannelBean> list) {
                        if (list != null) {
                            // The view is left alone when it already shows an identical list, so
                            // its current tab is not reset.
                            if (isChannelDifferent(((ChannelView) view).getChannels(), list)) {

                                if (position > 0 && position < list.size()) {
                                    ((ChannelView) view).setChannels(list, position);
                                    ((ChannelView) view).setTabIndex(position);
                                } else {

                                    int index = findSelectedIndex(list);
                                    if (index > 0 && index < list.size()) {
                                        ((ChannelView) view).setChannels(list, index);
                                        ((ChannelView) view).setTabIndex(index);
                                    } else {
                                        ((ChannelView) view).setChannels(list, 0);
                                        ((ChannelView) view).setTabIndex(0);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Checks order, unlike isChannelListChanged: [A, B] against [B, A] is different here. Any null
     * list, even both, counts as different. Elements are compared with ChannelBean.equals.
     */
    public boolean isChannelDifferent(List<ChannelBean> list1, List<ChannelBean> list2) {
        if (list1 == null || list2 == null) {
            return true;
        }
        if (list1.size() != list2.size()) {
            return true;
        }

        for (int i = 0; i < list1.size(); i++) {
            if (!list2.get(i).equals(list1.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The search hot words and their list URL are stored and loading is hidden only when the
     * response carries hot words. Errors are ignored, so the loading state stays in that case.
     */
    public void loadHotwords() {
        ContentService.loadHotwords(new Observer<BaseResponse<HotwordsResponseBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                client.add(d);

            }

            @Override
            public void onNext(BaseResponse<HotwordsResponseBean> response) {
                if (response != null && response.data != null && response.data.hotWords != null) {
                    SearchUtil.getInstance().setHotWords(response.data.hotWords, response.data.realTimeHotListUrl);
                    ((ChannelView) view).hideLoading();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The cached banner under "act_homepage" is used only if its responseTime is on the same
     * server day and its age, in server-time units, is below the configured hover interval.
     * Otherwise it is fetched for position "100003".
     */
    public void loadActHomePage() {
        //这里优先是从缓存拿数据
        ActBean cacheBean = SpUtil.getInstance().getObjectByType("act_homepage", new TypeReference<ActBean>() {
        }, null);
        if (cacheBean != null && DateUtils.isSameDay(cacheBean.responseTime, DateUtils.getCurrentServerTime())
                && (DateUtils.getCurrentServerTime() - cacheBean.responseTime) < ConfigurationUtil.getInstance().getShowHoverInterval()) {
            //从缓存里拿
            LogUtil.debug("kami", "ActHomePage SP ActBean = " + cacheBean.toString());
            ((ChannelView) view).showAct(cacheBean);
        } else {
            //网络数据
            UserRepository.getUserApi().showActivitiesInfo(
                    new ActListRequest(new String[]{"100003"})
            ).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                    .subscribe(new Observer<BaseResponse<List<ActBean>>>() {
                        @Override
                        public void onNext(BaseResponse<List<ActBean>> listBaseResponse) {

                            // Every bean for the position is stored and shown, so with several the
                            // last one wins in the cache. If none matches or data is null,
                            // showAct(null) lets the view drop the banner.
                            boolean responseFinished = false;
                            if (listBaseResponse.data != null) {
                                for (ActBean bean : listBaseResponse.data) {
                                    if ("100003".equals(bean.positionId)) {
                                        bean.responseTime = DateUtils.getCurrentServerTime();
                                        SpUtil.getInstance().putObject("act_homepage", bean);
                                        responseFinished = true;
                                        LogUtil.debug("kami", "ActHomePage NET ActBean = " + bean.toString());
                                        ((ChannelView) view).showAct(bean);

                                    }
                                }
                            }
                            if (!responseFinished) {
                                ((ChannelView) view).showAct(null);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failed request also clears the banner through showAct(null).
                            LogUtil.error("kami", "e = " + e.getMessage());
                            ((ChannelView) view).showAct(null);
                        }

                        @Override
                        public void onComplete() {

                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }
                    });
        }
    }

    /**
     * Sends the same request as loadActHomePage but only refreshes the cached bean with a fresh
     * responseTime, so a later loadActHomePage can use it without a network call. Errors are only
     * logged.
     */
    public void updateActCache() {
        UserRepository.getUserApi().showActivitiesInfo(
                new ActListRequest(new String[]{"100003"})
        ).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseResponse<List<ActBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<ActBean>> listBaseResponse) {

                        if (listBaseResponse.data != null) {
                            for (ActBean bean : listBaseResponse.data) {
                                if ("100003".equals(bean.positionId)) {
                                    bean.responseTime = DateUtils.getCurrentServerTime();
                                    SpUtil.getInstance().putObject("act_homepage", bean);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.error("kami", "e = " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * The source emits false on a new thread. On the main thread the consumer reports the current
     * time-limited task with amount equal to its times count and progress 1, when the task and its
     * times exist. It then reports amount 1 with progress 2.
     */
    public void checkAndReportTask() {

        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                boolean isSameDate = false;

                emitter.onNext(isSameDate);

                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isSameDate) throws Exception {
                        if (!isSameDate) {
                            if (TimeLimitedTaskUtil.currentTask != null && TimeLimitedTaskUtil.currentTask.times != null) {
                                reportResultAction(TimeLimitedTaskUtil.currentTask.times.size(), 1);
                            }
                            reportResultAction(1, 2);
                        } else {
                            LogUtil.error("kami", "isSameDate");
                        }
                    }
                });

    }

    /**
     * The response is handled on an io thread. A nonzero errorCode resets RESULT_ACTIOIN_TIME to
     * 0. Data with a zero code stores the current server time and caches the data under a key
     * chosen by progress. Example: reportResultAction(3, 1) succeeding stores the data under
     * "redbag_result_limit", while progress 2 uses "redbag_result_sign" and any other progress
     * caches nothing.
     */
    public void reportResultAction(int amount, int progress) {
        Request_ResultAction requestAction = new Request_ResultAction(amount, progress);

        TaskApiProvider.getPrimaryApi()
                .fetchResultActions(requestAction)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(new Function<BaseResponse<ActionResultList>, BaseResponse<ActionResultList>>() {
                    @Override
                    public BaseResponse<ActionResultList> apply(BaseResponse<ActionResultList> actionResultListBaseResponse) throws Exception {
                        if (actionResultListBaseResponse.errorCode != 0) {
                            SpUtil.getInstance().putLong("RESULT_ACTIOIN_TIME", 0);
                            return null;
                        }
                        if (actionResultListBaseResponse != null && actionResultListBaseResponse.data != null) {
                            LogUtil.debug("kami", "ActionResultList = " + actionResultListBaseResponse.data.toString());
                            SpUtil.getInstance().putLong("RESULT_ACTIOIN_TIME", DateUtils.getCurrentServerTime());
                            if (progress == 1) {
                                SpUtil.getInstance().putObject("redbag_result_limit", actionResultListBaseResponse.data);
                            } else if (progress == 2) {
                                SpUtil.getInstance().putObject("redbag_result_sign", actionResultListBaseResponse.data);
                            }

                        }
                        return actionResultListBaseResponse;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<ActionResultList>>() {
                    @Override
                    public void onNext(BaseResponse<ActionResultList> actionResultListBaseResponse) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request also resets the stored time to 0, the same as a nonzero
                        // errorCode.
                        SpUtil.getInstance().putLong("RESULT_ACTIOIN_TIME", 0);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Only a successful fetch reaches the view; every other callback is empty.
     */
    public void loadTicket() {
        ((ArticleRepository) model).fetchTicket(new ResponseCallback<TicketBean>() {
            @Override
            public void onSuccess(TicketBean info) {
                ((ChannelView) view).showTicket(info);
            }

            @Override
            public void onErrorCode(String errCode) {

            }

            @Override
            public void onResult(String errMsg, TicketBean t) {

            }

            @Override
            public void onFailure(int errCode, String errMsg, Throwable t) {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }
        });
    }

    /**
     * Returns 0 when the view has no current channel, even if spm is set. Otherwise it matches by
     * equals with the current channel while spm is the sentinel, else by getSpm equal to spm. The
     * loop does not break, so the last match wins. Example: spm "x" with spms [a, x, b] returns 1.
     */
    private int findSelectedIndex(List<ChannelBean> bean_list) {
        int position = 0;

        ChannelBean chanelItem = ((ChannelView) view).getCurrentChannel();
        if (chanelItem != null) {
            for (int i = 0; i < bean_list.size(); i++) {
                if (SPM_NO_CHANNEL.equals(spm)) {
                    if (chanelItem.equals(bean_list.get(i))) {
                        position = i;
                    }
                } else {
                    if (bean_list.get(i).getSpm().equals(spm)) {
                        position = i;
                    }
                }
            }
        }

        return position;
    }

}

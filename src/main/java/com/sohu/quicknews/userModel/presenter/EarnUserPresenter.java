/*
 * Serves an ActivityView with an activity popup, a home banner, account refreshes and an unread
 * flag. The popup and the banner follow the same pattern. An ActBean stored in SpUtil under
 * "act_pop" or "act_banner" is reused while its responseTime falls on the current server day and
 * is younger than a configured interval. Otherwise BannerActivityApi is queried, and the entry
 * with the matching positionId is stamped, stored and shown. The loading field stops popup
 * requests from overlapping. CommonVariable.actSession limits the popup to once per session.
 * Static helpers parse and save the banner body held in the request cache.
 */
package com.sohu.quicknews.userModel.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.sohu.commonLib.bean.AccountEntity;
import com.sohu.commonLib.db.cache.RequestCache;
import com.sohu.commonLib.db.entity.RequestRecord;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.RequestCacheUtils;
import com.sohu.commonLib.utils.SpUtil;
import com.sohu.quicknews.commonLib.CommonVariable;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;
import com.sohu.quicknews.userModel.api.BannerActivityApi;
import com.sohu.quicknews.userModel.bean.ActBean;
import com.sohu.quicknews.userModel.bean.ActTaskBean;
import com.sohu.quicknews.userModel.bean.BannerResponse;
import com.sohu.quicknews.userModel.msgdao.MsgDao;
import com.sohu.quicknews.userModel.view.ActivityView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class EarnUserPresenter extends BasePresenter {

    private static final String TAG = "EarnUserPresenter";
    /**
     * True while a popup request is in flight; only fetchPopupFromNetwork and its observer read or
     * write it.
     */
    boolean loading;


    protected BannerActivityApi createRepository(DisposableManager client) {
        return new BannerActivityApi(client);
    }

    @Override
    protected BaseModel createModel(DisposableManager client) {
        return createRepository(client);
    }

    /**
     * Message store that loadUnreadState queries for the unread state.
     */
    private MsgDao cache;

    public EarnUserPresenter(ActivityView view) {
        super(view);
        cache = new MsgDao();
        // Seeds a request-cache entry under the banner path, the same key saveBannerCache queries
        // and updates.
        RequestCacheUtils.insertEmptyCache("/config/banner/getActivities");
    }

    @Override
    protected void onEvent(EventItem event) {
        switch (event.type) {
            case 62:
                ((ActivityView) view).setLoading(false);
                break;
            case 61:
                ((ActivityView) view).setLoading(true);
                break;
            case 64:
                if (event.data instanceof AccountEntity) {
                    ((ActivityView) view).showAccount((AccountEntity) event.data);
                }
                break;
            case 55:
                // Passes no cached bean, so no hasShow flags are carried over. The empty state is
                // shown at once, without waiting for the request, and the fetch is skipped
                // entirely if one is already running.
                fetchPopupFromNetwork(null);
                ((ActivityView) view).showEmpty();
                break;
            case 69:
                refreshAccount();
                break;

            case 78:
                ((ActivityView) view).onRefresh();
                break;

        }
    }

    /**
     * Picks one of three paths for the popup: reuse the stored bean, refetch while keeping its
     * shown flags, or refetch from scratch.
     */
    public void subscribeEvents() {

        ActBean activityBean = SpUtil.getInstance().getObjectByType("act_pop",
                new TypeReference<ActBean>() {
                }, null);
        LogUtil.debug("kami_UserPresenter", " ActPopup timeInterval : " + ConfigurationUtil.getInstance()
                .getShowPopupInterval());
        if (activityBean != null) {
            // A stored bean from an earlier server day is dropped entirely; null is passed so none
            // of its task flags survive.
            if (DateUtils.isSameDay(activityBean.responseTime, DateUtils.getCurrentServerTime())) {
                // Example in the units of getCurrentServerTime: responseTime 1000 and interval
                // 600. At time 1500 the age is 500, below 600, so the stored bean is shown. At
                // time 1700 the age is 700, so it is refetched.
                if (DateUtils.getCurrentServerTime() - activityBean.responseTime <
                        ConfigurationUtil.getInstance().getShowPopupInterval()) {
                    LogUtil.debug("kami_UserPresenter", "ActPopup SP ActBean = " + activityBean.toString());
                    showPopup(activityBean);
                } else {
                    // The stale bean is still passed along, so its tasks' hasShow flags are copied
                    // onto the fresh response.
                    fetchPopupFromNetwork(activityBean);
                }
            } else {
                fetchPopupFromNetwork(null);
            }
        } else {
            fetchPopupFromNetwork(null);
        }
    }

    private void fetchPopupFromNetwork(final ActBean cacheBean) {
        // A call made while a request is running returns here and its cacheBean is discarded.
        if (loading) {
            return;
        }

        loading = true;

        ((BannerActivityApi) model).getTaskActivities().subscribe(new Observer() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onNext(Object obj) {
                BaseResponse<List<ActBean>> response = (BaseResponse<List<ActBean>>) obj;
                if (response.data != null) {
                    for (ActBean activityBean : response.data) {
                        // Only entries with this positionId count as the popup. Each match is
                        // stamped, stored under "act_pop" and passed to showPopup, so a later
                        // match overwrites the stored one.
                        if ("100004".equals(activityBean.positionId)) {
                            // This stamp is what subscribeEvents later compares against the
                            // current server time for day and interval.
                            activityBean.responseTime = DateUtils.getCurrentServerTime();
                            // Keep the shown state of tasks already known from the cached popup
                            if (cacheBean != null && cacheBean.showList != null && activityBean.showList != null) {
                                for (ActTaskBean taskBean : activityBean.showList) {
                                    for (ActTaskBean cacheTaskbean : cacheBean.showList) {
                                        // Matching uses ActTaskBean.equals. If several cached
                                        // tasks equal the same new task, the last one's hasShow
                                        // wins.
                                        if (taskBean.equals(cacheTaskbean)) {
                                            taskBean.hasShow = cacheTaskbean.hasShow;
                                        }
                                    }
                                }
                            }
                            SpUtil.getInstance().putObject("act_pop", activityBean);
                            LogUtil.debug("kami_UserPresenter", "ActPopup NET ActBean = " + activityBean.toString());
                            showPopup(activityBean);
                        }
                    }
                }
                // Cleared after the whole list is handled, including when data is null, so the
                // next fetch is allowed through.
                loading = false;
            }

            @Override
            public void onError(Throwable e) {
                // The error path also clears the flag; no popup is shown and the stored bean is
                // left as it was.
                loading = false;
                LogUtil.error("kami", "e = " + e.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Example: getSession returns "s1". The first call stores "s1" and shows the popup. A second
     * call in the same session finds "s1" equal and returns. An empty actSession never blocks.
     */
    public void showPopup(ActBean activityBean) {
        // Show the popup at most once per session
        if (!TextUtils.isEmpty(CommonVariable.actSession) && CommonVariable.actSession.equals(MApplication.getSession())) {
            LogUtil.error("kami_UserPresenter", "session equal");
            return;
        }

        // The session is recorded before the view call, so the check holds for later calls
        // whatever the view does.
        CommonVariable.actSession = MApplication.getSession();
        ((ActivityView) view).showActivity(activityBean);
    }

    /**
     * Uses the same freshness test as the popup, with getActivitiesTimeInterval as the limit. The
     * flag passed to the view is false for a stored bean and true for a network one. There is no
     * loading guard, so each stale call sends its own request.
     */
    public void loadBanner() {
        ActBean activityBean = SpUtil.getInstance().getObjectByType("act_banner",
                new TypeReference<ActBean>() {
                }, null);
        LogUtil.debug("kami_UserPresenter", " Banner timeInterval : " + ConfigurationUtil.getInstance()
                .getActivitiesTimeInterval());
        if (activityBean != null && DateUtils.isSameDay(activityBean.responseTime, DateUtils.getCurrentServerTime()) &&
                DateUtils.getCurrentServerTime() - activityBean.responseTime <
                        ConfigurationUtil.getInstance().getActivitiesTimeInterval()) {
            LogUtil.debug("kami_UserPresenter", "ActBanner SP ActBean = " + activityBean.toString());
            ((ActivityView) view).showActivityWithFlag(activityBean, false);
        } else {
            ((BannerActivityApi) model).getHomeActivities().subscribe(new Observer() {
                @Override
                public void onSubscribe(Disposable d) {
                    addDisposable(d);
                }

                @Override
                public void onNext(Object obj) {
                    BaseResponse<List<ActBean>> response = (BaseResponse<List<ActBean>>) obj;
                    if (response.data != null) {
                        for (ActBean activityBean : response.data) {
                            // Only this positionId counts as the banner. Each match is stamped,
                            // stored under "act_banner" and shown, so a later match overwrites the
                            // stored one.
                            if ("100000".equals(activityBean.positionId)) {
                                activityBean.responseTime = DateUtils.getCurrentServerTime();
                                SpUtil.getInstance().putObject("act_banner", activityBean);
                                LogUtil.debug("kami_UserPresenter", "ActBanner NET ActBean = " + activityBean
                                        .toString());
                                ((ActivityView) view).showActivityWithFlag(activityBean, true);
                            }
                        }
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // On error the view gets nothing; an out-of-date stored banner is not used as
                    // a fallback.
                    LogUtil.error("kami_UserPresenter", "e = " + e.getMessage());
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Returns null for a null or empty body, and also when fastjson throws.
     */
    public static BaseResponse<BannerResponse> parseBannerResponse(String body) {
        if (!TextUtils.isEmpty(body)) {
            try {
                // The anonymous TypeReference keeps the generic type, so data is parsed as a
                // BannerResponse rather than a generic map.
                return JSON.parseObject(body, new TypeReference<BaseResponse<BannerResponse>>() {
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static void saveBannerCache(BannerResponse response) {
        RequestCache requestCache = new RequestCache();
        RequestRecord requestRecord = requestCache.query("/config/banner/getActivities");
        // Updates the record returned for the banner path instead of creating one, so that record
        // must already exist; the whole response is stored as JSON.
        requestRecord.setResponseBody(JSON.toJSONString(response));
        requestCache.save(requestRecord);
    }

    public void refreshAccount() {
        // Event 69 ends up here; the notification is the same one AccountPresenter sends for a
        // logged-in user.
        UserInfoManager.notifyAccountChanged();
    }

    public void loadUnreadState() {
        // hasUnread runs on an io thread and its result is delivered on the main thread. The
        // subscription is registered through addDisposable.
        addDisposable(Observable.create((ObservableOnSubscribe<Boolean>) e -> {
            emitCacheData(e);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((cache) -> {
                    // The lambda parameter named cache is the unread Boolean; it hides the MsgDao
                    // field of the same name.
                    setLoading(cache);
                }));
    }

    /**
     * Emits exactly one value, then completes.
     */
    private void emitCacheData(ObservableEmitter e) throws Exception {
        e.onNext(cache.hasUnread());
        e.onComplete();
    }

    /**
     * The unread flag is sent to the same view setLoading that events 61 and 62 toggle.
     */
    private void setLoading(Boolean flag) throws Exception {
        ((ActivityView) view).setLoading(flag);
    }

    public void onResume() {
    }

}

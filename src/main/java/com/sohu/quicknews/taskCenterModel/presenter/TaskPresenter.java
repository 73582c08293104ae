/*
 * Drives the task-center screen: it loads sign-in info, the task container, extra entrances, a top
 * banner and a popup activity, performs sign-in and reward claims, and routes bus events to a
 * TaskCenterView. Several methods post RxBus events of types 64, 65 and 69, which are among the
 * types onEvent handles. Through those events a sign-in leads to bindWechatStatus, and a failed
 * sign-in also leads to a new sign-in info fetch. Boolean flags guard the popup, reward, container
 * and entrance requests against overlapping calls: each is set before subscribing and cleared in
 * the observer's terminal paths. Banner and popup beans are persisted in SpUtil under act_banner
 * and act_pop. The last sign-in info is kept in a field with its fetch time so
 * loadSignInInfoIfStale can skip a request.
 */
package com.sohu.quicknews.taskCenterModel.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.TypeReference;
import com.sohu.commonLib.bean.AccountEntity;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.constant.Constants;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.RequestCacheUtils;
import com.sohu.commonLib.utils.SpUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.request.CommonRequest;
import com.sohu.quicknews.articleModel.bean.request.TaskRequest;
import com.sohu.quicknews.commonLib.CommonVariable;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.fragment.BaseFragment;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.net.ResponseCallback;
import com.sohu.quicknews.commonLib.net.ResponseObserver;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.commonLib.utils.liferecycle.LifecycleUtil;
import com.sohu.quicknews.taskCenterModel.api.TaskApiProvider;
import com.sohu.quicknews.taskCenterModel.bean.TaskContainerData;
import com.sohu.quicknews.taskCenterModel.bean.TaskEntranceConfigBean;
import com.sohu.quicknews.taskCenterModel.service.TaskModel;
import com.sohu.quicknews.taskCenterModel.view.TaskCenterView;
import com.sohu.quicknews.userModel.bean.ActBean;
import com.sohu.quicknews.userModel.bean.ActTaskBean;
import com.sohu.quicknews.userModel.bean.GetSignInfoBean;
import com.sohu.quicknews.userModel.bean.SignInBean;
import com.sohu.quicknews.userModel.bean.TaskAwardBean;
import com.sohu.quicknews.userModel.bean.TaskRewardRequestBean;
import com.sohu.quicknews.userModel.bean.UserMessageBean;
import com.sohu.quicknews.userModel.util.MessageModel;
import com.sohu.quicknews.userModel.util.UserSignUtil;
import com.sohu.uilib.widget.toast.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * The view must also be a BaseFragment: loadTaskContainer and loadEntrances cast it to bind their
 * requests to the fragment's PAUSE event, and any other view type throws ClassCastException there.
 */
public class TaskPresenter extends BasePresenter {

    /**
     * Wall-clock millis of the last successful sign-in info fetch; zero until the first success,
     * and with signInInfo it decides staleness.
     */
    private long signInTime = 0;
    /**
     * Server time at which a task container response was last handed to the view.
     */
    private long containerTime = 0;
    /**
     * Last sign-in info from the server; null forces the next loadSignInInfoIfStale to fetch, and
     * onEvent types 56 and 60 reset it to null.
     */
    private GetSignInfoBean signInInfo;
    /**
     * In-flight flags: each is set before its request is subscribed and cleared when it
     * terminates, so a repeat call made while one is pending is dropped, not queued.
     * containerLoading is public, so code outside the class can see whether a container load is
     * pending.
     */
    boolean actLoading;
    boolean rewardLoading;
    public boolean containerLoading;
    boolean entranceLoading;

    @Override
    protected BaseModel createModel(DisposableManager manager) {
        return this.createTaskModel(manager);
    }

    public TaskPresenter(TaskCenterView view) {
        super(view);
        // Seeds RequestCacheUtils with an empty entry for the activities path each time a
        // presenter is constructed.
        RequestCacheUtils.insertEmptyCache("/config/banner/getActivities");
    }

    protected TaskModel createTaskModel(DisposableManager manager) {
        return new TaskModel(manager);
    }

    @Override
    protected void onEvent(EventItem item) {
        // Types 56 and 60 drop the cached sign-in info and show the empty state before reloading,
        // while type 55 keeps it and refreshes tasks instead. All three force network reloads of
        // the container and banner and load the popup with null, so no earlier shown flags carry
        // over.
        switch (item.type) {
            case 56:
            case 60:
                signInInfo = null;
                ((TaskCenterView) view).showEmptyState();
                loadTaskContainer(true);
                loadActBanner(true);
                loadActPopup(null);
                break;
            case 69:
                bindWechatStatus();
                // item.data must be a Boolean, as postSignInEvent supplies; a null or non-Boolean
                // payload throws here. Sign-in info is refetched only when the posted flag is
                // false.
                if (!(boolean) item.data) {
                    subscribeEvents();
                }
                break;
            case 64:
                // The account is shown only when the event carries an AccountEntity, but the
                // dialog is dismissed in either case.
                if (item.data instanceof AccountEntity) {
                    ((TaskCenterView) view).showAccount((AccountEntity) item.data);
                }
                ((TaskCenterView) view).dismissDialog();
                break;
            case 55:
                ((TaskCenterView) view).refreshTasks();
                loadTaskContainer(true);
                loadActBanner(true);
                loadActPopup(null);
                break;
            case 103:
                ((TaskCenterView) view).showNetworkError();
                break;
            case 65:
                ((TaskCenterView) view).scrollToTop();
                break;
            default:
                break;
        }
    }

    public void subscribeEvents() {
        // On success the bean is cached and signInTime recorded so later stale checks can skip the
        // request; every failure path only resets the view, leaving any previous cache and
        // timestamp in place.
        UserSignUtil.requestSignInInfo().subscribe(new ResponseCallback<GetSignInfoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(GetSignInfoBean bean) {
                signInInfo = bean;
                signInTime = System.currentTimeMillis();
                ((TaskCenterView) view).showSignInfo(bean);
            }

            @Override
            public void onFailure(String msg) {
                ((TaskCenterView) view).resetState();
            }

            @Override
            public void onError(int code, String msg, Throwable e) {
                ((TaskCenterView) view).resetState();
            }

            @Override
            public void onFailure(String message, GetSignInfoBean signInfoBean) {
                ((TaskCenterView) view).resetState();
            }
        });
    }

    public void loadSignInInfoIfStale() {
        // Refetch when nothing is cached, when at least the configured interval in millis has
        // passed since the last success, or when DateUtils reports the last success was on a
        // different day. E.g. with a 600000 ms interval, a fetch at 23:55 is refreshed at 00:01
        // though only six minutes passed, because the day changed.
        boolean needRefresh = signInInfo == null || System.currentTimeMillis() - signInTime >= ConfigurationUtil
                .getInstance().getSignInfoTimeInterval() || !DateUtils.isSameDay(signInTime, System.currentTimeMillis());
        if (needRefresh) {
            subscribeEvents();
        } else {
            LogUtil.debug("duanmengyao", "do not getSignInfo from server");
        }
    }

    /**
     * 弹窗活动
     */
    public void showActPopup() {
        ActBean actt = SpUtil.getInstance().getObjectByType("act_pop",
                new TypeReference<ActBean>() {
                }, null);
        LogUtil.debug("kami_TaskPersenter", " ActPopup timeInterval : " + ConfigurationUtil
                .getInstance().getShowPopupInterval());

        // Three outcomes: a cached popup from the same server day and younger than the popup
        // interval is reused; a same-day but older one is reloaded with the cached bean passed in
        // so its shown flags carry over; a missing or previous-day cache is reloaded with null,
        // starting the flags fresh.
        if (actt != null) {
            if (DateUtils.isSameDay(actt.responseTime, DateUtils.getCurrentServerTime())) {
                if (DateUtils.getCurrentServerTime() - actt.responseTime < ConfigurationUtil.getInstance().getShowPopupInterval()) {
                    LogUtil.debug("kami_TaskPersenter", "ActPopup SP ActBean = " + actt.toString());
                    showActPopupIfNewSession(actt);
                } else {
                    loadActPopup(actt);
                }
            } else {
                loadActPopup(null);
            }
        } else {
            loadActPopup(null);
        }

    }

    private void loadActPopup(ActBean actt) {
        // A call made while a popup load is pending is dropped together with its actt argument.
        if (this.actLoading) {
            return;
        }
        this.actLoading = true;

        ((TaskModel) model).loadTaskActivities().subscribe(new Observer<Object>() {
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }


            @Override
            public void onNext(Object o) {
                // The model emits untyped Objects; this unchecked cast assumes a list of ActBean
                // responses and throws ClassCastException on any other type.
                BaseResponse<List<ActBean>> response = (BaseResponse<List<ActBean>>) o;
                handleResponse(response);
            }

            @Override
            public void onError(Throwable e) {
                actLoading = false;
                LogUtil.error("kami_TaskPersenter", "e = " + e.getMessage());
            }

            @Override
            public void onComplete() {
            }


            public void handleResponse(BaseResponse<List<ActBean>> response) {
                // Only entries with positionId 100004 are used. Each is stamped with the current
                // server time so showActPopup can later judge its age, takes hasShow from any
                // equal task in the previous bean, is stored under act_pop and is offered for
                // display. Matching uses ActTaskBean.equals in a nested loop, so cost grows with
                // old list size times new list size.
                if (response.data != null) {
                    for (ActBean bean : response.data) {
                        if ("100004".equals(bean.positionId)) {
                            bean.responseTime = DateUtils.getCurrentServerTime();

                            if (actt != null && actt.showList != null && bean.showList != null) {
                                for (ActTaskBean newTask : bean.showList) {
                                    for (ActTaskBean oldTask : actt.showList) {
                                        if (newTask.equals(oldTask)) {
                                            newTask.hasShow = oldTask.hasShow;
                                        }
                                    }
                                }
                            }

                            SpUtil.getInstance().putObject("act_pop", bean);
                            LogUtil.debug("kami_TaskPersenter", "ActPopup NET ActBean = " + bean.toString());
                            showActPopupIfNewSession(bean);
                        }
                    }
                }
                // Cleared at the end of handleResponse, so a response with null data also releases
                // the guard; onComplete does not touch the flag.
                actLoading = false;
            }
        });
    }

    public void showActPopupIfNewSession(ActBean actBean) {
        // Shows at most one popup per application session: actSession holds the session that last
        // showed one, and an empty value means none has. The session is recorded before showAct,
        // so a second call in the same session returns early even when the first came from cache
        // and the second from the network.
        if (!TextUtils.isEmpty(CommonVariable.actSession) &&
                CommonVariable.actSession.equals(MApplication.getSession())) {
            LogUtil.error("kami_TaskPersenter", "session equal");
            return;
        }

        CommonVariable.actSession = MApplication.getSession();

        ((TaskCenterView) view).showAct(actBean);
    }

    /**
     * 顶部活动
     *
     * @param fromNetwork 是否强制刷新
     */
    public void loadActBanner(boolean fromNetwork) {
        // The last argument is passed as null, and a null result means there is no cached banner
        // to fall back on below.
        ActBean actb = SpUtil.getInstance().getObjectByType("act_banner",
                new TypeReference<ActBean>() {
                }, null);
        long timestamp = 0;
        // fromNetwork true, or no cached banner, sends timestamp 0; otherwise the cached bean's
        // lastUpdateTime is sent.
        if (!fromNetwork && actb != null) {
            timestamp = actb.lastUpdateTime;
        }

        ((TaskModel) model).loadActivities(timestamp).subscribe(new Observer<Object>() {
            public void onSubscribe(Disposable d) {
                client.add(d);
            }


            @Override
            public void onNext(Object o) {
                BaseResponse<List<ActBean>> response = (BaseResponse<List<ActBean>>) o;
                handleResponse(response);
            }

            @Override
            public void onError(Throwable e) {
                LogUtil.error("kami_TaskPersenter", "e = " + e.getMessage());
            }

            @Override
            public void onComplete() {
            }


            public void handleResponse(BaseResponse<List<ActBean>> response) {
                if (response.data != null) {
                    for (ActBean bean : response.data) {
                        // Null entries are skipped. For positionId 100000, needUpdate 1 overwrites
                        // the cache and shows the new bean; any other value shows the cached bean,
                        // or nothing when there is no cache.
                        if (bean != null && "100000".equals(bean.positionId)) {
                            if (bean.needUpdate == 1) {
                                SpUtil.getInstance().putObject("act_banner", bean);
                                ((TaskCenterView) view).showActWithState(bean, true);
                            } else if (actb != null) {
                                ((TaskCenterView) view).showActWithState(actb, true);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Saves the fetched account and sets the current user's binding flag from getIsBind, where
     * only the string 1 counts as bound; a bound user also triggers
     * UserSignUtil.postShowSignEvent. Success posts type 64 with the account, an error posts type
     * 65, and a plain failure does nothing.
     */
    public void bindWechatStatus() {
        ((TaskModel) model).loadUserInfo().subscribe(new ResponseObserver<AccountEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(AccountEntity accountEntity) {
                UserInfoManager.saveAccount(accountEntity);
                UserEntity userEntity = UserInfoManager.getCurrentUser();
                if ("1".equals(accountEntity.getIsBind())) {
                    userEntity.setBindingWechat(true);
                    UserSignUtil.postShowSignEvent();
                } else {
                    userEntity.setBindingWechat(false);
                }

                // Saved after the flag is set, so the stored user carries the new binding state.
                UserInfoManager.saveUserInfo(userEntity);

                EventItem item = new EventItem();
                item.type = 64;
                item.data = accountEntity;
                RxBus.getInstance().post(item);
            }

            @Override
            public void onError(int code, String message, Throwable e) {
                EventItem item = new EventItem();
                item.type = 65;
                RxBus.getInstance().post(item);
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    public void receiveReward(long taskId) {
        // Only one claim may run at a time; a second call while a claim is in flight is ignored
        // even for a different taskId.
        if (rewardLoading) {
            return;
        }

        rewardLoading = true;
        // Requests run on the io scheduler and results arrive on the main thread, where the view
        // and toasts are touched.
        TaskApiProvider.getPrimaryApi().withdrawTaskReward(new TaskRewardRequestBean(taskId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<Object>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onNext(Object o) {
                        BaseResponse<TaskAwardBean> response = (BaseResponse<TaskAwardBean>) o;
                        handleResponse(response);
                    }


                    @Override
                    public void onComplete() {
                        // The container is reloaded only after a normal completion, so task states
                        // reflect the claim; the reload is itself skipped if a container load is
                        // already pending. An error path only clears the flag and shows a network
                        // toast.
                        rewardLoading = false;
                        loadTaskContainer(true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        rewardLoading = false;
                        ToastUtils.makeToast(MApplication.mContext, R.string.net_err_message, 2000).display();
                    }


                    public void handleResponse(BaseResponse<TaskAwardBean> response) {
                        // A success with non-null data and non-zero addCount shows the award; a
                        // success with null data or addCount 0, and any non-zero errorCode, show
                        // the server message as a toast instead.
                        if (response.errorCode == 0) {
                            TaskAwardBean data = response.data;
                            if (data != null && data.addCount != 0) {
                                ((TaskCenterView) view).showTaskAward(data);
                            } else {
                                ToastUtils.makeToast(MApplication.mContext, response.message, 2000).display();
                            }
                        } else {
                            ToastUtils.makeToast(MApplication.mContext, response.message, 2000).display();
                        }
                        String message = response.data == null ? "null" : response.data.toString();
                        LogUtil.debug("kami_TaskPersenter", "TaskAwardBean = " + message);
                    }
                });
    }

    public void loadTaskContainer(boolean fromNetwork) {
        if (containerLoading)
            return;

        // Cleared only by onError or onComplete, so later calls are dropped until this request
        // terminates. The request is composed with LifecycleUtil.bindUntilEvent for the fragment's
        // PAUSE event.
        containerLoading = true;

        TaskApiProvider.getPrimaryApi().fetchAllTasks(new TaskRequest())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(LifecycleUtil.bindUntilEvent((BaseFragment) view, Constants.ActivityEvent.PAUSE))
                .subscribe(new Observer<Object>() {


                    @Override
                    public void onNext(Object o) {
                        BaseResponse<TaskContainerData> response = (BaseResponse<TaskContainerData>) o;
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        containerLoading = false;
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                        containerLoading = false;
                    }

                    public void handleResponse(BaseResponse<TaskContainerData> response) {
                        // A null payload is ignored whatever the errorCode; otherwise
                        // containerTime records the server time and the whole container goes to
                        // the view.
                        if (response.data != null) {
                            String message = response.data == null ? "null" : response.data.toString();
                            LogUtil.debug("kami_t", "TaskContainerBean = " + message);
                            containerTime = DateUtils.getCurrentServerTime();
                            ((TaskCenterView) view).showTaskContainer(response.data);
                        }
                    }
                });
    }

    public void loadEntrances() {
        if (entranceLoading)
            return;

        // Same guard and PAUSE binding as loadTaskContainer: entranceLoading is cleared only on
        // error or completion, and entrances are shown only when data is non-null.
        entranceLoading = true;

        TaskApiProvider.getPrimaryApi().fetchExtraEntranceConfig(new CommonRequest())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .compose(LifecycleUtil.bindUntilEvent((BaseFragment) view, Constants.ActivityEvent.PAUSE))
                .subscribe(new Observer<Object>() {


                    @Override
                    public void onNext(Object o) {
                        BaseResponse<List<TaskEntranceConfigBean>> response = (BaseResponse<List<TaskEntranceConfigBean>>) o;
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        entranceLoading = false;
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onComplete() {
                        entranceLoading = false;
                    }

                    public void handleResponse(BaseResponse<List<TaskEntranceConfigBean>> response) {
                        if (response.data != null) {
                            ((TaskCenterView) view).showEntrances(response.data);
                        }
                    }
                });
    }

    /**
     * 签到部分
     */
    public void signIn(final Context appContext) {
        // A logged-out user is sent through UriRouter to page id 37 and no sign-in request is
        // made.
        if (!UserInfoManager.isLoggedIn()) {
            UriRouter.openPageWithBundle(appContext, 37, null);
            return;
        }

        UserSignUtil.requestSignIn().subscribe(new ResponseCallback<SignInBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(SignInBean bean) {
                // A non-null bean counts as success: it posts a sign-in event with true and shows
                // tomorrowReward, while a null bean posts false. showSignInResult receives the
                // bean, null or not, in both cases.
                if (bean != null) {
                    postSignInEvent(true);
                    ((TaskCenterView) view).showTaskCount(bean.tomorrowReward);
                } else {
                    postSignInEvent(false);
                }
                ((TaskCenterView) view).showSignInResult(bean);
            }

            @Override
            public void onFailure(String msg) {
                ToastUtils.makeToast(appContext, R.string.sign_fail, 2000).display();
            }

            @Override
            public void onError(int code, String msg, Throwable e) {
                // Error code 3 is shown as a sign-in result with no bean instead of a toast; every
                // other code shows the network error toast.
                if (code == 3) {
                    ((TaskCenterView) view).showSignInResult(null);
                } else {
                    ToastUtils.makeToast(appContext, R.string.msg_net_error1, 2000).display();
                }
            }

            @Override
            public void onFailure(String message, SignInBean bean) {
                ((TaskCenterView) view).showSignInResult(bean);
            }
        });
    }

    /**
     * The payload is a Boolean, which onEvent's case 69 unboxes; success false there causes a
     * sign-in info refetch.
     */
    private void postSignInEvent(boolean success) {
        EventItem item = new EventItem();
        item.type = 69;
        item.data = success;
        RxBus.getInstance().post(item);
    }

    /**
     * 消息数
     */
    public void loadMessageCount() {
        MessageModel.getInstance().getMessages().subscribe(new ResponseObserver<UserMessageBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onSuccess(UserMessageBean userMessageBean) {
                // The view's refreshing state mirrors whether noticeCount is positive, e.g. 0 sets
                // false and 3 sets true; errors and failures leave it unchanged.
                if (userMessageBean.noticeCount > 0) {
                    ((TaskCenterView) view).setRefreshing(true);
                } else {
                    ((TaskCenterView) view).setRefreshing(false);
                }
            }

            @Override
            public void onError(int code, String msg, Throwable e) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }
}

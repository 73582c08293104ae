/*
 * Drives the task screen: it fetches user info, the daily-read record, the task list and the URL
 * config over the network and hands each result to the TaskView. subscribeEvents first tries to
 * show the sign-in dialog, then subscribes to four bus events, each of which re-runs a different
 * subset of those fetches. Every request runs on the IO scheduler, delivers on the main thread and
 * registers its Disposable through addDisposable, as do the bus subscriptions. The fetches are
 * independent and concurrent, so their view callbacks can arrive in any order, and every failure
 * is logged and reported through showError with the same network-error text.
 */
package com.sohu.quicknews.newTaskModel.b;

import android.app.Activity;

import com.sohu.commonLib.bean.AccountEntity;
import com.sohu.commonLib.bean.AllTaskBean;
import com.sohu.commonLib.bean.EveryDayReadBean;
import com.sohu.commonLib.bean.GetUrlConfigBean;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.bean.request.GetAllTaskRequest;
import com.sohu.commonLib.bean.request.GetUrlConfigRequest;
import com.sohu.commonLib.bean.request.GetUserInfoRequest;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.event.common.CloseEvent;
import com.sohu.commonLib.event.common.ClickEvent;
import com.sohu.commonLib.event.common.RefreshEvent;
import com.sohu.commonLib.event.common.ShareEvent;
import com.sohu.commonLib.net.DisposableManager;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.mvp.model.BaseModel;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.net.ResponseObserver;
import com.sohu.quicknews.newTaskModel.a.TaskModel;
import com.sohu.quicknews.newTaskModel.c.TaskView;
import com.sohu.quicknews.newTaskModel.d.TaskApiFactory;
import com.sohu.quicknews.newTaskModel.sign.SignInHelper;
import com.sohu.quicknews.userModel.api2.UserRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class TaskPresenter extends BasePresenter {

    /**
     * Builds the model through createTaskModel, so a subclass can swap the model by overriding
     * that one protected method.
     */
    @Override
    protected BaseModel createModel(DisposableManager disposableManager) {
        return createTaskModel(disposableManager);
    }

    public TaskPresenter(TaskView taskView) {
        super(taskView);
    }

    /**
     * Bus traffic is handled by the subscriptions made in registerEvents instead, so any event
     * passed here is ignored.
     */
    @Override
    protected void onEvent(EventItem eventItem) {

    }

    /**
     * Call this once the view is ready. The sign-in dialog is attempted before any listener
     * exists, and a second call would add a second set of subscriptions, so each event would then
     * trigger its fetches twice.
     */
    public void subscribeEvents() {
        showSignDialog();
        registerEvents();
    }

    //注册event
    private void registerEvents() {
        // The Consumers are raw, so accept takes Object and casts it to the type the observable
        // was filtered by. A RefreshEvent reloads all four data sets regardless of its contents.
        addDisposable(RxBus.getInstance().toObservable(RefreshEvent.class)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onLoginEvent((RefreshEvent) o);
                    }

                    public void onLoginEvent(RefreshEvent baseEvent) throws Exception {
                        loadAllData();
                    }
                }));

        // A ClickEvent refreshes only the user info and the daily-read record.
        addDisposable(RxBus.getInstance().toObservable(ClickEvent.class)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onTaskEvent((ClickEvent) o);
                    }

                    public void onTaskEvent(ClickEvent baseEvent) throws Exception {
                        loadUserInfo();
                        loadEveryDayRead();
                    }
                }));

        // A CloseEvent refreshes the user info and the task list, but not the daily-read record or
        // the URL config.
        addDisposable(RxBus.getInstance().toObservable(CloseEvent.class)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onSignEvent((CloseEvent) o);
                    }

                    public void onSignEvent(CloseEvent baseEvent) throws Exception {
                        loadUserInfo();
                        loadAllTasks();
                    }
                }));

        // A ShareEvent refreshes user info only when its title is exactly "1". Calling equals on
        // the literal means a null title is skipped instead of throwing.
        addDisposable(RxBus.getInstance().toObservable(ShareEvent.class)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onRewardEvent((ShareEvent) o);
                    }

                    public void onRewardEvent(ShareEvent baseEvent) throws Exception {
                        if ("1".equals(baseEvent.getTitle())) {
                            loadUserInfo();
                        }
                    }
                }));
    }

    /**
     * Fires the four requests back to back without waiting. None depends on another's result, and
     * one failing does not stop the rest, so up to four showError calls can follow.
     */
    public void loadAllData() {
        loadUserInfo();
        loadEveryDayRead();
        loadAllTasks();
        loadUrlConfig();
    }

    /**
     * Sends an empty CommonRequest. The endpoint yields a BaseResponse of the bean while the
     * observer is typed on the bare bean, so ResponseObserver sits between the two and onSuccess
     * receives the payload.
     */
    private void loadEveryDayRead() {
        CommonRequest request = new CommonRequest();
        TaskApiFactory.getApi().getEveryDayRead(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<EveryDayReadBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable is handed to addDisposable as soon as the call is
                        // subscribed, so it is tracked while the request is still in flight.
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(EveryDayReadBean response) {
                        ((TaskView) view).showEveryDayRead(response);
                    }

                    @Override
                    public void onError(int responseCode, String responseMessage, Throwable throwable) {
                        // Only the server message is logged. The view gets a fixed localized
                        // network-error text plus the numeric code, not the server's message.
                        LogUtil.e(responseMessage);
                        ((TaskView) view).showError(MApplication.mContext.getString(R.string.new_task_net_error), responseCode);
                    }

                });
    }

    private void loadAllTasks() {
        GetAllTaskRequest request = new GetAllTaskRequest();
        TaskApiFactory.getApi().getAllTasks(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<AllTaskBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(AllTaskBean response) {
                        // A null body means nothing is shown and no error is reported. Otherwise
                        // the task cards and the new-user info reach the view in a single call.
                        if (response != null) {
                            ((TaskView) view).showTasks(response.getTaskArray(), response.getNewHandInfo());
                        }
                    }

                    @Override
                    public void onError(int responseCode, String responseMessage, Throwable throwable) {
                        LogUtil.e(responseMessage);
                        ((TaskView) view).showError(MApplication.mContext.getString(R.string.new_task_net_error), responseCode);
                    }

                });
    }

    private void loadUrlConfig() {
        GetUrlConfigRequest request = new GetUrlConfigRequest();
        TaskApiFactory.getApi().getUrlConfig(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<GetUrlConfigBean>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(GetUrlConfigBean response) {
                        // A null config is dropped the same way as a null task list.
                        if (response != null) {
                            ((TaskView) view).showUrlConfig(response);
                        }
                    }

                    @Override
                    public void onError(int responseCode, String responseMessage, Throwable throwable) {
                        LogUtil.e(responseMessage);
                        ((TaskView) view).showError(MApplication.mContext.getString(R.string.new_task_net_error), responseCode);
                    }

                });
    }

    /**
     * Uses UserRepository's user API instead of TaskApiFactory, but follows the same scheduling
     * and error path as the other fetches.
     */
    private void loadUserInfo() {
        GetUserInfoRequest request = new GetUserInfoRequest();
        UserRepository.getUserApiAlt().getUserInfo(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<AccountEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(AccountEntity response) {
                        ((TaskView) view).showUserInfo(response);
                    }

                    @Override
                    public void onError(int responseCode, String responseMessage, Throwable throwable) {
                        LogUtil.e(responseMessage);
                        ((TaskView) view).showError(MApplication.mContext.getString(R.string.new_task_net_error), responseCode);
                    }

                    // The empty body means that any message ResponseObserver routes here is
                    // dropped for this call.
                    @Override
                    public void onMessage(String message) {
                    }
                });
    }

    private void showSignDialog() {
        // Only an Activity-backed view can host the sign-in flow. For any other TaskView
        // implementation this does nothing.
        if (view instanceof Activity) {
            SignInHelper.signIn((Activity) view, false, false);
        }
    }

    /**
     * Factory hook used by createModel that returns a new TaskModel bound to the given manager.
     */
    protected TaskModel createTaskModel(DisposableManager disposableManager) {
        return new TaskModel(disposableManager);
    }
}

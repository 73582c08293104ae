/*
 * Presenter for the task page. It requests user info, the task list and URL config over the
 * network and hands each result, or a network error message, to NewTaskView. initialize shows the
 * sign dialog when the view is an Activity and subscribes to bus events that trigger reloads.
 * refreshAll starts the three requests independently, so their callbacks can arrive in any order.
 * Every request and bus subscription is passed to addDisposable.
 */
package com.sohu.businesslibrary.newTaskModel.iPresenter;

import android.app.Activity;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.bean.AllTaskBean;
import com.sohu.businesslibrary.commonLib.bean.GetUrlConfigBean;
import com.sohu.businesslibrary.commonLib.bean.request.GetAllTaskRequest;
import com.sohu.businesslibrary.commonLib.bean.request.GetUrlConfigRequest;
import com.sohu.businesslibrary.newTaskModel.iInteractor.NewTaskInteractor;
import com.sohu.businesslibrary.newTaskModel.iView.NewTaskView;
import com.sohu.businesslibrary.newTaskModel.net.NewTaskNetManager;
import com.sohu.businesslibrary.newTaskModel.signTask.NewSignTaskDialogManager;
import com.sohu.businesslibrary.userModel.net.UserModelNetManager;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.event.message.NotifyNativeEvent;
import com.sohu.commonLib.event.message.RefreshTaskCenterEvent;
import com.sohu.commonLib.event.message.RefreshTaskListEvent;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.net.base.BaseResponseSubscriberX;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.privacypolicylibrary.PrivacyPolicyManager;
import com.sohu.privacypolicylibrary.PrivacyPolicyType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class NewTaskPresenter extends BasePresenter<NewTaskView, NewTaskInteractor> {
    public NewTaskPresenter(NewTaskView baseView) {
        super(baseView);
    }

    /**
     * The dialog manager needs an Activity, so the dialog is silently skipped for any other kind
     * of view.
     */
    private void showSignDialogOnActivity() {
        if (this.view instanceof Activity) {
            NewSignTaskDialogManager.showSignDialog((Activity) this.view, false, false);
        }
    }

    /**
     * Each call adds three more bus subscriptions, so running it twice on one presenter makes
     * every event trigger its loads twice.
     */
    private void subscribeEvents() {
        addDisposable(RxBus.getInstance().observeAbsEvent(RefreshTaskCenterEvent.class).d6(new Consumer<RefreshTaskCenterEvent>() {
            @Override
            public void accept(RefreshTaskCenterEvent event) throws Exception {
                refreshAll();
            }
        }));

        addDisposable(RxBus.getInstance().observeAbsEvent(RefreshTaskListEvent.class).d6(new Consumer<RefreshTaskListEvent>() {
            @Override
            public void accept(RefreshTaskListEvent event) throws Exception {
                loadUserInfo();
                loadAllTasks();
            }
        }));

        // Only a type equal to the string "1" reloads user info. Because equals is called on the
        // literal, a null type is simply ignored.
        addDisposable(RxBus.getInstance().observeAbsEvent(NotifyNativeEvent.class).d6(new Consumer<NotifyNativeEvent>() {
            @Override
            public void accept(NotifyNativeEvent event) throws Exception {
                if ("1".equals(event.getType())) {
                    loadUserInfo();
                }
            }
        }));
    }

    private void loadUrlConfig() {
        GetUrlConfigRequest request = new GetUrlConfigRequest();
        NewTaskNetManager.getApi().getUrlConfig(request)
                .H5(Schedulers.d())
                .Z3(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseSubscriberX<GetUrlConfigBean>() {
                    @Override
                    public void onSuccess(GetUrlConfigBean obj) {
                        // A null body is dropped without calling the view, so the page keeps
                        // whatever config it showed before.
                        if (obj != null) view.onUrlConfig(obj);
                    }

                    @Override
                    public void onFailed(int code, String msg, Throwable e) {
                        LogUtil.logError(msg);
                        // All three requests report failure with the same localized network
                        // message and pass on the server code, so the message text alone does not
                        // say which request failed.
                        view.onError(CommonLibrary.getInstance().getApplication().getString(R.string.network_no_or_weak), code);

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        NewTaskPresenter.this.addDisposable(d);
                    }
                });
    }

    private void loadUserInfo() {
        CommonRequest request = new CommonRequest();
        UserModelNetManager.getUserApiDirect().getUserInfo(request)
                .H5(Schedulers.d())
                .Z3(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseSubscriberX<UserEntity>() {
                    @Override
                    public void onSuccess(UserEntity obj) {
                        // Unlike the other two success handlers, this passes the entity on even
                        // when it is null, so onUserInfo must accept null.
                        view.onUserInfo(obj);
                    }

                    @Override
                    public void onFailed(int code, String msg, Throwable e) {
                        LogUtil.logError(msg);
                        view.onError(CommonLibrary.getInstance().getApplication().getString(R.string.network_no_or_weak), code);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        NewTaskPresenter.this.addDisposable(d);
                    }

                    // The empty override replaces the base subscriber's expired-token handling for
                    // this request only.
                    @Override
                    public void onTokenOverdue(String errorMessage) {

                    }
                });
    }

    private void loadAllTasks() {
        GetAllTaskRequest request = new GetAllTaskRequest();
        // Both consent flags are read from the privacy settings at request time, so a change takes
        // effect on the next task load.
        request.setShareIsAuth(PrivacyPolicyManager.isPolicyEnabled(PrivacyPolicyType.KEY_SHARE_PRIVACY_POLICY_ENABLE));
        request.setRecommendIsAuth(PrivacyPolicyManager.isPolicyEnabled(PrivacyPolicyType.KEY_PUSH_PRIVACY_POLICY_ENABLE));
        NewTaskNetManager.getApi().getAllTask(request)
                .H5(Schedulers.d())
                .Z3(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseSubscriberX<AllTaskBean>() {
                    @Override
                    public void onSuccess(AllTaskBean obj) {
                        if (obj != null)
                            view.onAllTasks(obj.getTaskArray(), obj.getNewHandInfo());
                    }

                    @Override
                    public void onFailed(int code, String msg, Throwable e) {
                        LogUtil.logError(msg);
                        view.onError(CommonLibrary.getInstance().getApplication().getString(R.string.network_no_or_weak), code);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        NewTaskPresenter.this.addDisposable(d);
                    }
                });
    }

    @Override
    protected void onEvent(BaseEvent event) {
        switch (event.eventType) {
            // Event type 151 reloads only the task list. Any other event type is ignored.
            case 151:
                loadAllTasks();
                break;
        }
    }

    @Override
    protected NewTaskInteractor createInteractor(RXCallController rxController) {
        return new NewTaskInteractor(rxController);
    }

    /**
     * Sets up the dialog and subscriptions but fetches nothing, so data appears only after
     * refreshAll or a matching bus event.
     */
    public void initialize() {
        showSignDialogOnActivity();
        subscribeEvents();
    }

    /**
     * A failure in one request does not stop the others, and each failed request produces its own
     * onError call.
     */
    public void refreshAll() {
        loadUserInfo();
        loadAllTasks();
        loadUrlConfig();
    }

    /**
     * Only asks the dialog manager to refresh its calendar state. The dialog itself is opened from
     * initialize.
     */
    public void showSignDialog() {
        NewSignTaskDialogManager.refreshCalendarState();
    }

    public void hideSignDialog() {
        NewSignTaskDialogManager.dismissDialog();

    }
}

/*
 * Drives the task screen by fetching user assets, the daily-read task, the task list and promotion
 * positions, then pushing each result to NewTaskView on the main thread. initData shows the
 * sign-in prompt and subscribes to four RxBus events, and each event re-runs some of those
 * requests. Every request disposable and bus subscription goes to addRxCall. The four fetches run
 * independently, so their results can reach the view in any order.
 */
package com.sohu.quicknews.newTaskModel.iPresenter;

import android.app.Activity;

import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.bean.AllTaskBean;
import com.sohu.commonLib.bean.EveryDayReadBean;
import com.sohu.commonLib.bean.GetUrlConfigBean;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.bean.request.CommonRequest;
import com.sohu.commonLib.bean.request.GetAllTaskRequest;
import com.sohu.commonLib.bean.request.GetUrlConfigRequest;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.event.message.NotifyNativeEvent;
import com.sohu.commonLib.event.message.RefreshEveryDayReadTaskEvent;
import com.sohu.commonLib.event.message.RefreshTaskCenterEvent;
import com.sohu.commonLib.event.message.RefreshTaskListEvent;
import com.sohu.commonLib.net.RXCallController;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.net.BaseResponseSubscriberX;
import com.sohu.quicknews.newTaskModel.iInteractor.NewTaskInteractor;
import com.sohu.quicknews.newTaskModel.iView.NewTaskView;
import com.sohu.quicknews.newTaskModel.net.NewTaskNetManager;
import com.sohu.quicknews.newTaskModel.signTask.NewSignTaskDialogManager;
import com.sohu.quicknews.userModel.net.UserModelNetManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public class NewTaskPresenter   extends BasePresenter<NewTaskView, NewTaskInteractor> {

    public NewTaskPresenter(NewTaskView mView) {
        super(mView);
    }

    /**
     * Fetches no data itself: content first appears when loadDataFromServer is called or a
     * RefreshTaskCenterEvent arrives. Each call adds another set of bus subscriptions, so calling
     * it twice makes every event run its requests twice.
     */
    public void initData(){
        sign();
        initRxBus();
    }



    private void initRxBus(){


        // A task-center refresh reloads all four sections through loadDataFromServer.
        addRxCall(RxBus.getDefault().toObservableX(RefreshTaskCenterEvent.class).subscribe(new Consumer<RefreshTaskCenterEvent>() {
            @Override
            public void accept(RefreshTaskCenterEvent event) throws Exception {
                NewTaskPresenter.this.loadDataFromServer();
            }
        }));


        // A daily-read refresh reloads only the assets and the daily-read task, leaving the task
        // list and promotions as they are.
        addRxCall(RxBus.getDefault().toObservableX(RefreshEveryDayReadTaskEvent.class).subscribe(new Consumer<RefreshEveryDayReadTaskEvent>() {
            @Override
            public void accept(RefreshEveryDayReadTaskEvent event) throws Exception {
                NewTaskPresenter.this.getUserAssets();
                NewTaskPresenter.this.queryEveryDayRead();
            }
        }));

        // A task-list refresh reloads the assets and the task list but not the daily-read task or
        // promotions.
        addRxCall(RxBus.getDefault().toObservableX(RefreshTaskListEvent.class).subscribe(new Consumer<RefreshTaskListEvent>() {
            @Override
            public void accept(RefreshTaskListEvent event) throws Exception {
                NewTaskPresenter.this.getUserAssets();
                NewTaskPresenter.this.queryAllTask();
            }
        }));

        addRxCall(RxBus.getDefault().toObservableX(NotifyNativeEvent.class).subscribe(new Consumer<NotifyNativeEvent>() {
            @Override
            public void accept(NotifyNativeEvent event) throws Exception {
                //通知native刷新数据
                if ("1".equals(event.getType())) {
                    // Only type "1" refreshes the assets. Any other type, including null, is
                    // ignored, because the literal is the receiver of equals.
                    NewTaskPresenter.this.getUserAssets();
                }
            }
        }));
    }

    /**
     * Starts four requests without waiting on each other. A failure in one does not stop the
     * others, so up to four network messages can be shown.
     */
    public void loadDataFromServer(){
        getUserAssets();
        queryEveryDayRead();
        queryAllTask();
        getPromotionPosition();
    }

    private void queryEveryDayRead() {
        CommonRequest commonRequest = new CommonRequest();
        // The request runs on the IO scheduler and is observed on the Android main thread, so the
        // view methods in these callbacks run on the UI thread. The other three requests use the
        // same pattern.
        NewTaskNetManager.getInstance().everydayReadGet(commonRequest).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseSubscriberX<EveryDayReadBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The disposable is registered as soon as the subscription starts, before
                        // any result arrives.
                        addRxCall(d);
                    }

                    @Override
                    public void onSuccess(EveryDayReadBean everyDayReadBean) {
                        // Unlike the task-list and promotion requests, the bean is handed on
                        // without a null check.
                        mView.seEverydayReadTask(everyDayReadBean);
                    }

                    @Override
                    public void onFailed(int i, String s, Throwable throwable) {

                        LogUtil.e(s);
                        // Every failure shows the same network string whatever the code, and the
                        // code is only passed along as showMessage's second argument.
                        mView.showMessage(MApplication.mContext.getString(R.string.network_no_or_weak), i);
                    }
                });
    }


    private void queryAllTask() {
        NewTaskNetManager.getInstance().getAllTask(new GetAllTaskRequest()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseSubscriberX<AllTaskBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addRxCall(d);
                    }

                    @Override
                    public void onSuccess(AllTaskBean allTaskBean) {
                        // A null body is skipped, which leaves the previous list on screen.
                        // Otherwise the task array and getNewHandInfo's result go to the view in
                        // one call.
                        if (allTaskBean != null) {
                            mView.setTaskList(allTaskBean.getTaskArray(), allTaskBean.getNewHandInfo());
                        }
                    }

                    @Override
                    public void onFailed(int i, String s, Throwable throwable) {

                        LogUtil.e(s);
                        mView.showMessage(MApplication.mContext.getString(R.string.network_no_or_weak), i);
                    }
                });
    }

    private void getPromotionPosition() {
        NewTaskNetManager.getInstance().getUrlConfig(new GetUrlConfigRequest()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseSubscriberX<GetUrlConfigBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addRxCall(d);
                    }

                    @Override
                    public void onSuccess(GetUrlConfigBean getUrlConfigBean) {
                        // This uses the same null guard as the task list: a null config leaves the
                        // current promotion positions unchanged.
                        if (getUrlConfigBean != null) {
                            mView.sePromotionPositions(getUrlConfigBean);
                        }
                    }

                    @Override
                    public void onFailed(int i, String s, Throwable throwable) {

                        LogUtil.e(s);
                        mView.showMessage(MApplication.mContext.getString(R.string.network_no_or_weak), i);
                    }
                });
    }

    private void getUserAssets() {
        // User info comes from UserModelNetManager's API rather than NewTaskApi, but it is
        // scheduled, registered and reported like the other requests.
        UserModelNetManager.getSafeUserModeNetApi().getUserInfo(new CommonRequest()).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseResponseSubscriberX<UserEntity>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addRxCall(d);
                        }

                        @Override
                        public void onSuccess(UserEntity data) {
                            mView.setUserAssets(data);
                        }

                        // This is overridden with an empty body, so on an overdue token this
                        // callback neither updates the assets nor shows a message.
                        @Override
                        public void onTokenOverdue(String s) {

                        }

                        @Override
                        public void onFailed(int errorCode, String msg, Throwable throwable) {
                            LogUtil.e(msg);
                            mView.showMessage(MApplication.mContext.getString(R.string.network_no_or_weak), errorCode);

                        }
                    });
    }

    //签到提示
    private void sign() {
        // The sign-in dialog is given an Activity, so if the view is any other implementation,
        // nothing is shown.
        if(mView instanceof Activity){
            NewSignTaskDialogManager.sign((Activity)mView,false,false);
        }
    }


    /**
     * Gives the base presenter an interactor bound to the same call controller.
     */
    @Override
    protected NewTaskInteractor createInteractor(RXCallController rxCallController) {
        return new NewTaskInteractor(rxCallController);
    }


    /**
     * Left empty, so BaseEvent callbacks are ignored and this presenter reacts only through its
     * RxBus subscriptions.
     */
    @Override
    protected void eventCallBack(BaseEvent event) {

    }
}

/*
 * Represents the new-user task row in the task center, and every constructor sets its button text.
 * A click the base class does not handle opens the new-user task web page straight away for a
 * logged-in user. Otherwise the click goes through the login router, whose run action fetches the
 * new-task info on an io thread and handles the reply on the main thread. A successful reply
 * updates the reward subtitle and opens the page, while a failed one resets the row via
 * setNewTaskInfo(null), which the owner can also call to push data in without opening the page.
 */
package com.sohu.quicknews.taskCenterModel.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.net.bean.BaseResponse;
import com.sohu.quicknews.commonLib.utils.action.ActionTarget;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.commonLib.utils.action.handler.NoLoginWithExtrasHandler;
import com.sohu.quicknews.taskCenterModel.bean.SingleTaskBean;
import com.sohu.quicknews.userModel.api2.UserRepository;
import com.sohu.quicknews.userModel.bean.NewTaskBean;
import com.sohu.quicknews.userModel.bean.UserBaseBean;
import com.sohu.uilib.widget.toast.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 新用户任务
 */
public class NewUserTaskItem extends DynamicTaskItem {

    public NewUserTaskItem(Context context) {
        super(context);
        initViews();
    }

    public NewUserTaskItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NewUserTaskItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public NewUserTaskItem(Context context, SingleTaskBean taskBean) {
        super(context, taskBean);
        initViews();
    }

    private void initViews() {
        actionButton.setText(getResources().getString(R.string.congra_get_coins_btn));
    }

    @Override
    public int getType() {
        return 16;
    }

    /**
     * Returns true on every path, so the click counts as consumed even when the base class
     * declines it.
     */
    @Override
    public boolean handleClick(View view) {
        if (!super.handleClick(view)) {
            if (UserInfoManager.isLoggedIn()) {
                bindTaskBean();
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("loginTipsType", "loginTipsTask");
                UriRouter.openPageWithListener(new NoLoginWithExtrasHandler(), new ActionTarget(context, 23, bundle) {
                    @Override
                    public void run() {
                        getNewTaskInfo();
                    }
                });
            }
        }
        return true;
    }

    /**
     * Builds the request from the current user's id, session token and server time; it is reached
     * only from the router's run action.
     */
    private void getNewTaskInfo() {
        UserBaseBean bean = new UserBaseBean();
        bean.userId = UserInfoManager.getCurrentUser().getUserId();
        bean.token = UserInfoManager.getCurrentUser().getAppSessionToken();
        bean.timestamp = DateUtils.getCurrentServerTime();
        UserRepository.getUserApi().showNewTask(bean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseResponse<NewTaskBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<NewTaskBean> response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error only shows a toast; the row keeps its current text and
                        // visibility.
                        ToastUtils.makeToast(context, context.getResources().getString(R.string.network_error), 2000.0f).display();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void handleResponse(BaseResponse<NewTaskBean> response) {
        // errorCode 0 means success and also launches the page; any other code goes through
        // setNewTaskInfo(null), which restores the default button text and shows the row.
        if (response.errorCode == 0) {
            showNewTaskInfo(response.data, true);
        } else {
            setNewTaskInfo(null);
        }
    }

    private void showNewTaskInfo(NewTaskBean data, boolean launchPage) {//launchPage表示是否打开新手任务页面
        if (data != null) {
            // showNewTask 0 hides the whole row; any other value shows it with the reward
            // subtitle.
            if (data.showNewTask == 0) {
                setVisibility(View.GONE);
            } else {
                setVisibility(View.VISIBLE);
                int money = data.money;
                // money is divided by 100 only when it is a whole multiple of 100: 500 becomes 5,
                // but 250 stays 250.
                if (data.money % 100 == 0) {
                    money = data.money / 100;
                }
                subTitleView.setText(String.format(getResources().getString(R.string.new_task_reward_info), money, data.coin));
                if (launchPage) {
                    bindTaskBean();
                }
            }
        } else {
            initViews();
            setVisibility(View.VISIBLE);
        }
    }

    private void bindTaskBean() {
        Bundle bundle = new Bundle();
        // The page URL is the app host followed by the new_user_task string, opened through the
        // router with page code 3.
        bundle.putString("url", ServerHost.appHost + getResources().getString(R.string.new_user_task));
        UriRouter.openPageWithBundle(context, 3, bundle);
    }

    /**
     * Entry point for callers that already have the data; it passes false, so no page is opened.
     */
    public void setNewTaskInfo(NewTaskBean data) {
        showNewTaskInfo(data, false);
    }

    @Override
    public void setTaskInfo() {

    }
}

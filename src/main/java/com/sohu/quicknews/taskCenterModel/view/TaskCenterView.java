/*
 * Declares the callbacks the task-center presenter drives on its screen: task count, account, task
 * container, sign-in info and result, task awards, activity banners with and without state, and
 * entrance configs, plus refresh, empty, network-error, dialog, reset and scroll-to-top state
 * changes.
 */
package com.sohu.quicknews.taskCenterModel.view;

import com.sohu.commonLib.bean.AccountEntity;
import com.sohu.quicknews.taskCenterModel.bean.TaskContainerData;
import com.sohu.quicknews.taskCenterModel.bean.TaskEntranceConfigBean;
import com.sohu.quicknews.commonLib.mvp.view.BaseView;
import com.sohu.quicknews.userModel.bean.ActBean;
import com.sohu.quicknews.userModel.bean.GetSignInfoBean;
import com.sohu.quicknews.userModel.bean.SignInBean;
import com.sohu.quicknews.userModel.bean.TaskAwardBean;

import java.util.List;

public interface TaskCenterView extends BaseView {

    void showTaskCount(int amount);

    void showAccount(AccountEntity account);
    void showTaskContainer(TaskContainerData data);

    void showSignInfo(GetSignInfoBean bean);

    void showSignInResult(SignInBean bean);

    void showTaskAward(TaskAwardBean taskBean);

    void showMessage(String msg);

    void showAct(ActBean bean);
    void showEntrances(List<TaskEntranceConfigBean> configBeans);
    /**
     * This is the same as showAct, but it also passes a status flag for the view to use.
     */
    void showActWithState(ActBean bean, boolean status);

    void setRefreshing(boolean refreshing);

    void refreshTasks();

    void showEmptyState();
    void showNetworkError();
    void dismissDialog();

    void resetState();

    void scrollToTop();
}

/*
 * Callbacks a home-screen presenter uses to drive its view: withdraw-task rewards and reward
 * notices, tab switches from a current to a target index, task-hint and login-status flags, a
 * half-screen floating ad paired with a TaskCallback, a two-part city label, and a loading
 * indicator.
 */
package com.sohu.quicknews.homeModel.view;

import com.sohu.commonLib.bean.HalfScreenFloatAdBean;
import com.sohu.commonLib.bean.WithdrawTaskRewardBean;
import com.sohu.quicknews.commonLib.mvp.view.BaseView;
import com.sohu.quicknews.commonLib.utils.task.TaskCallback;
import com.sohu.quicknews.taskCenterModel.bean.RewardNoticeBean;

public interface HomeView extends BaseView {

    void showWithdrawTaskReward(WithdrawTaskRewardBean withdrawTaskReward);
    void showRewardNotice(RewardNoticeBean noticeBean);

    void onTabSelected(int current, int target);

    void onTaskHintChanged(boolean show);

    /**
     * This takes a boxed Boolean, unlike onTaskHintChanged. If the implementation unboxes a null,
     * it throws NullPointerException.
     */
    void onLoginStatus(Boolean show);

    void showHalfScreenAd(HalfScreenFloatAdBean.HalfScreenFloatAd halfScreenFloatAd,TaskCallback taskCallback);

    void onCityChanged(String firstText, String secondText);

    void setLoading(boolean isShow);
}

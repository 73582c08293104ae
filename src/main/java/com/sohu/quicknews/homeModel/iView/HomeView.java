/*
 * Declares the calls the home presenter makes on the home screen: the new-message flag, tab hints
 * and item animation, refresh after privacy consent, and the reward notice, float ad and
 * share-reward dialogs.
 */
package com.sohu.quicknews.homeModel.iView;

import com.sohu.commonLib.base.mvp.BaseView;
import com.sohu.commonLib.bean.HalfScreenFloatAdBean;
import com.sohu.commonLib.bean.WithdrawTaskRewardBean;
import com.sohu.quicknews.commonLib.utils.queuetask.QueueTaskCallback;
import com.sohu.quicknews.taskCenterModel.bean.RewardNoticeBean;

public interface HomeView extends BaseView {
    void setRadioNewsItemOpenAnimat(Boolean isOpen);
    void haveNewMsgs(boolean haveNewMsgs);
    /**
     * The implementation receives the queue callback and must use it to let the task queue
     * continue once the ad is handled.
     */
    void showHalfScreenFloatAd(HalfScreenFloatAdBean.HalfScreenFloatAd halfScreenFloatAd, QueueTaskCallback taskCallback);  // 半屏广告
    void showShareTaskRewardDialog(WithdrawTaskRewardBean bean); // 分享提现任务奖励
    void setTaskTabNewsHint(int id,int resId);
    void refreshAfterPrivatePolicy();
    void showRewardNotice(RewardNoticeBean rewardNoticeBean);  // 提现公告
}

/*
 * Methods the home screen implements so that other code can have it show dialogs and ads and
 * update its indicators. These cover the share-task reward, the half-screen float ad, the reward
 * notice and the privacy-update dialog, plus the task tab hint counts, the new-message flag and
 * the radio item animation state. showHalfScreenFloatAd passes a QueueTaskCallback to the view
 * together with the ad.
 */
package com.sohu.businesslibrary.homeModel.iView;

import com.sohu.businesslibrary.commonLib.bean.HalfScreenFloatAdBean;
import com.sohu.businesslibrary.commonLib.bean.WithdrawTaskRewardBean;
import com.sohu.businesslibrary.commonLib.utils.queuetask.QueueTaskCallback;
import com.sohu.businesslibrary.taskCenterModel.bean.RewardNoticeBean;
import com.sohu.commonLib.base.mvp.BaseView;

public interface HomeView extends BaseView {
    void showShareTaskRewardDialog(WithdrawTaskRewardBean withdrawTaskRewardBean);

    void showHalfScreenFloatAd(HalfScreenFloatAdBean.HalfScreenFloatAd ad, QueueTaskCallback callback);
    /**
     * 任务页面该item提示个数
     *
     * @param tabIndex index
     * @param count    count
     */
    void setTaskTabNewsHint(int tabIndex, int count);

    /**
     * 是否有新消息
     *
     * @param haveNewMsgs haveNewMsgs
     */
    void haveNewMsgs(boolean haveNewMsgs);
    /**
     * 启动程序后展示有奖提醒弹窗
     *
     * @param reward reward
     */
    void showRewardNotice(RewardNoticeBean reward);

    /**
     * 隐私协议内容更新弹窗
     */
    void showPrivacyContentUpdateDialog(String title, CharSequence content);

    /**
     * 修改电台item的动画展现属性
     * @param isOpen
     */
    void setRadioNewsItemOpenAnimat(Boolean isOpen);
}

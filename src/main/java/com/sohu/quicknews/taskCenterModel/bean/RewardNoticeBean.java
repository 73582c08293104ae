/*
 * Plain holder for a notice title and a reward task count.
 */
package com.sohu.quicknews.taskCenterModel.bean;

public class RewardNoticeBean {
    public String noticeTitle;
    public int rewardTaskCount;

    public RewardNoticeBean() {

    }

}

/*
 * Plain data: a notice title and a count of reward tasks.
 */
package com.sohu.businesslibrary.taskCenterModel.bean;

public class RewardNoticeBean {
    public String noticeTitle;
    public int rewardTaskCount;
}

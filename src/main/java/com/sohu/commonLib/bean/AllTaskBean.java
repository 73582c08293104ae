/*
 * Holds the data of a task list: a count of reward tasks, a notice title, new-hand info and a list
 * of task cards, each with a plain getter and setter.
 */
package com.sohu.commonLib.bean;

import java.util.List;

public class AllTaskBean {
    private int rewardTaskCount;
    private String noticeTitle;
    private NewHandInfo newHandInfo;

    public List<TaskCard> getTaskArray() {
        return taskArray;
    }

    public void setTaskArray(List<TaskCard> taskArray) {
        this.taskArray = taskArray;
    }

    /**
     * Declared below its accessors. The getter returns this same list, not a copy, so changes a
     * caller makes to it show up in the bean.
     */
    private List<TaskCard> taskArray;

    public int getRewardTaskCount() {
        return rewardTaskCount;
    }

    public void setRewardTaskCount(int rewardTaskCount) {
        this.rewardTaskCount = rewardTaskCount;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }

    public NewHandInfo getNewHandInfo() {
        return newHandInfo;
    }

    public void setNewHandInfo(NewHandInfo newHandInfo) {
        this.newHandInfo = newHandInfo;
    }
}

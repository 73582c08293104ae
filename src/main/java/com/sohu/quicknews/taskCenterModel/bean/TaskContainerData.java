/*
 * Task center payload: how many rewards can be earned today, a notice title, and the task modules,
 * each a TaskContainerBean.
 */
package com.sohu.quicknews.taskCenterModel.bean;

import java.util.List;

public class TaskContainerData {
    /**
     * 今日总共能拿到的红包数量
     * type:int
     */
    public int rewardTaskCount;

    /**
     * 文本内容
     * type:String
     */
    public String noticeTitle;

    /**
     * taskArray
     * type:taskArray
     */
    public List<TaskContainerBean> taskArray;

}

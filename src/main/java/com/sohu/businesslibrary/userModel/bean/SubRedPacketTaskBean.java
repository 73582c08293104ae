/*
 * Plain data for one sub-task of a reward task, held in RedPacketTaskBean.times. Equality and
 * hashing use subTaskId only, and toString gives a bracketed multi-line text for logging.
 */
package com.sohu.businesslibrary.userModel.bean;

/**
 * 业务-收益任务-子任务数据
 */
public class SubRedPacketTaskBean {
    //业务-收益任务-子任务数据
    public int subTaskId;
    /**
     * The start and end times are kept as strings of milliseconds and are never parsed here, so
     * any comparison needs the caller to convert them.
     */
    public String startTime;//子任务开始时间 时间毫秒数，时间格式为：1545297600000
    public String endTime;//子任务结束时间 时间毫秒数，时间格式为：1545297600000
    public int hasDone;//0 未完成 1 完成

    /**
     * 相等
     **/
    @Override
    public boolean equals(Object obj) {
        // Only subTaskId counts, so two entries with the same id are equal even when their times
        // or hasDone differ.
        if (obj instanceof SubRedPacketTaskBean) {
            return subTaskId == ((SubRedPacketTaskBean) obj).subTaskId;
        }
        return false;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getHasDone() {
        return hasDone;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getSubTaskId() {
        return subTaskId;
    }

    /**
     * hashcode
     **/
    @Override
    public int hashCode() {
        return subTaskId;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setHasDone(int hasDone) {
        this.hasDone = hasDone;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSubTaskId(int subTaskId) {
        this.subTaskId = subTaskId;
    }

    /**
     * 格式化数据
     * toString
     **/
    @Override
    public String toString() {
        // The "" + prefix turns a null startTime or endTime into the text "null" rather than
        // throwing.
        String str1 = "" + subTaskId;
        String str2 = "" + startTime;
        String str3 = "" + endTime;
        String str4 = "" + hasDone;
        return "[subTaskId = " + str1 + "\n,startTime = " + str2 + "\n,endTime = " + str3 + "\n,hasDone = " + str4 + "]";
    }
}

/*
 * Holds one time slot inside a red-packet task, with start and end kept as strings, a slot id and
 * an int completion flag, exposed through plain getters and setters. Identity rests only on
 * subTaskId, so equals and hashCode treat slots with the same id as one. toString gives a
 * bracketed dump that the parent task's toString nests.
 */
package com.sohu.quicknews.userModel.bean;

public class SubRedPacketTaskBean {


    /**
     *  startTime                     //开始时间段
     *  endTime                     //结束时间段
     *  subTaskId                   // 小任务ID
     *  hasDone                     // 是否完成
     */

    public String startTime;
    public String endTime;
    public int subTaskId;
    public int hasDone;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getSubTaskId() {
        return subTaskId;
    }

    public void setSubTaskId(int subTaskId) {
        this.subTaskId = subTaskId;
    }

    public int getHasDone() {
        return hasDone;
    }

    public void setHasDone(int hasDone) {
        this.hasDone = hasDone;
    }

    @Override
    public int hashCode() {
        return subTaskId;
    }

    @Override
    public boolean equals(Object obj) {
        // Null and other types are unequal; between two slots only subTaskId is compared, so id 3
        // with hasDone 0 equals id 3 with hasDone 1.
        return obj instanceof SubRedPacketTaskBean ? subTaskId == ((SubRedPacketTaskBean) obj).subTaskId : false;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        stringBuilder.append("subTaskId = ");
        stringBuilder.append(subTaskId + "");
        stringBuilder.append("\n");
        stringBuilder.append(",startTime = ");
        stringBuilder.append(startTime + "");
        stringBuilder.append("\n");
        stringBuilder.append(",endTime = ");
        stringBuilder.append(endTime + "");
        stringBuilder.append("\n");
        stringBuilder.append(",hasDone = ");
        stringBuilder.append(hasDone + "");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}

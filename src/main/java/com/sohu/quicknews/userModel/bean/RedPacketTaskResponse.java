/*
 * Response data for timed red packet tasks: the load time plus a task list, rendered as readable
 * text by toString.
 */
package com.sohu.quicknews.userModel.bean;

import java.util.List;

/**
 * 定时红包任务返回数据
 */
public class RedPacketTaskResponse {

    public long loadtime;
    public List<RedPacketTaskBean> task;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        sb.append("loadtime = ").append("" + loadtime);
        // A null task list is skipped, leaving only loadtime in the text; otherwise each bean's
        // text is appended back to back.
        if (task != null) {
            sb.append("\n,task = ");
            for (RedPacketTaskBean bean : task) {
                sb.append(bean.toString());
            }
        }
        sb.append("]");
        return sb.toString();
    }
}

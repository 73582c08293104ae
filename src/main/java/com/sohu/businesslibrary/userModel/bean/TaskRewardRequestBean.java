/*
 * A request carrying only the task id being rewarded, on top of CommonRequest's fields.
 */
package com.sohu.businesslibrary.userModel.bean;

import com.sohu.businesslibrary.articleModel.bean.request.CommonRequest;

public class TaskRewardRequestBean extends CommonRequest {
    public long taskId;

    public TaskRewardRequestBean(long taskId) {
        this.taskId = taskId;
    }
}

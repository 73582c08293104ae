/*
 * Request body that adds a long task id to CommonRequest's shared fields.
 */
package com.sohu.quicknews.userModel.bean;

import com.sohu.quicknews.articleModel.bean.request.CommonRequest;

public class TaskRewardRequestBean extends CommonRequest {

    public long taskId;

    public TaskRewardRequestBean(long taskId) {
        this.taskId = taskId;
    }
}

/*
 * Request that names a task and one of its subtasks by int ids, both fixed by the constructor and
 * replaceable through setters.
 */
package com.sohu.commonLib.bean.request;

import com.sohu.commonLib.bean.base.BaseRequest;

public class TimeLimitedRushRequest extends BaseRequest {
    private int subTaskId;
    private int taskId;

    /**
     * The arguments come as taskId then subTaskId, the reverse of the field order; both are int,
     * so swapped arguments still compile.
     */
    public TimeLimitedRushRequest(int taskId, int subTaskId) {
        this.taskId = taskId;
        this.subTaskId = subTaskId;
    }

    public int getSubTaskId() {
        return subTaskId;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setSubTaskId(int subTaskId) {
        this.subTaskId = subTaskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }
}

/*
 * Request built from a topic id and an int change type passed to the constructor; setters can
 * replace either value before the request is sent.
 */
package com.sohu.businesslibrary.commonLib.bean.request;

import com.sohu.commonLib.bean.base.BaseRequest;

public class TaskBehaviorRequest extends BaseRequest {

    private String topicId;
    private int changeType;

    /**
     * This is the only constructor, so every instance starts with both values chosen by the
     * caller.
     */
    public TaskBehaviorRequest(String topicId, int changeType) {
        this.topicId = topicId;
        this.changeType = changeType;
    }

    public int getChangeType() {
        return changeType;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}

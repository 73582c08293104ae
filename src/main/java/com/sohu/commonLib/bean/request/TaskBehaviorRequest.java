/*
 * Request body that records a task behavior for a topic, where changeType picks the kind of
 * change.
 */
package com.sohu.commonLib.bean.request;

import com.sohu.commonLib.bean.base.BaseRequest;

/**
 * 文件描述：任务红包行为请求参数
 */

public class TaskBehaviorRequest extends BaseRequest {
	private String topicId;
	private int changeType/*1-金币+3,2-金币+10,3-全民任务币,4-刷新，之前的变更现金记录除外*/;

	/**
	 * Both values must be given at construction. changeType is stored as given, with no check
	 * against the listed kinds.
	 */
	public TaskBehaviorRequest(String topicId, int changeType) {
		this.topicId = topicId;
		this.changeType = changeType;
	}

	public String getTopicId() {
		return topicId;
	}

	public void setTopicId(String topicId) {
		this.topicId = topicId;
	}

	public int getChangeType() {
		return changeType;
	}

	public void setChangeType(int changeType) {
		this.changeType = changeType;
	}
}

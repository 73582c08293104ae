/*
 * Holds the data for a task list: the reward task count, a notice title, the new-hand info and the
 * task cards. It offers only getters and setters, with no checks, so each field stays null or zero
 * until it is set.
 */
package com.sohu.businesslibrary.commonLib.bean;

import java.util.List;

public class AllTaskBean {
	
	private int rewardTaskCount;
	private String noticeTitle;
	private NewHandInfo newHandInfo;
	/**
	 * The getter returns this exact list reference, so the caller shares it with the bean.
	 */
	private List<TaskCard> taskArray;
	
	public NewHandInfo getNewHandInfo() {
		return newHandInfo;
	}
	
	public String getNoticeTitle() {
		return noticeTitle;
	}
	
	public int getRewardTaskCount() {
		return rewardTaskCount;
	}
	
	public List<TaskCard> getTaskArray() {
		return taskArray;
	}
	
	public void setNewHandInfo(NewHandInfo newHandInfo) {
		this.newHandInfo = newHandInfo;
	}
	
	public void setNoticeTitle(String noticeTitle) {
		this.noticeTitle = noticeTitle;
	}
	
	public void setRewardTaskCount(int rewardTaskCount) {
		this.rewardTaskCount = rewardTaskCount;
	}
	
	public void setTaskArray(List<TaskCard> taskArray) {
		this.taskArray = taskArray;
	}
}

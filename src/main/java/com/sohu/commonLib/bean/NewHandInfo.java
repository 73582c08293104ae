/*
 * Holds one newcomer task entry with its display strings, id and status. Three helper methods turn
 * the status code into yes/no checks for the states listed in the notes.
 */
package com.sohu.commonLib.bean;

public class NewHandInfo {
	/**
	 * image	图标
	 memo	标识
	 name	任务名称
	 newHandTaskId	新手任务ID
	 process	进度显示
	 status	状态0-未完成，1-已完成，2-已领取
	 */
	private String image;
	private String memo;
	private String name;
	private int newHandTaskId;
	private String process;
	private int status;

	public String getImage() {
		return image;
	}

	public String getMemo() {
		return memo;
	}

	public String getName() {
		return name;
	}

	public int getNewHandTaskId() {
		return newHandTaskId;
	}

	public String getProcess() {
		return process;
	}

	public int getStatus() {
		return status;
	}

	/**
	 * True only when status is 1, which is finished but not yet collected.
	 */
	public boolean isCollectable(){
		return getStatus()==1;
	}
	/**
	 * True only when status is 2. Code 1 alone, finished but not collected, does not count as
	 * complete here.
	 */
	public boolean isComplete(){
		return getStatus()==2;
	}
	/**
	 * If status is outside 0 to 2, this check and the two above all return false.
	 */
	public boolean isUnCompleted(){
		return getStatus()==0;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNewHandTaskId(int newHandTaskId) {
		this.newHandTaskId = newHandTaskId;
	}

	public void setProcess(String process) {
		this.process = process;
	}

	public void setStatus(int status) {
		this.status = status;
	}

}

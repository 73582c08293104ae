/*
 * Holds the result of opening a festival red packet: ids, display texts, button data and a
 * Drawable loaded locally. All members are plain getters and setters. The Drawable is set
 * separately from the string fields, so callers must allow for it being null.
 */
package com.sohu.commonLib.bean;

import android.graphics.drawable.Drawable;

public class OpenFestivalRedPacketInfoBean {

	private int activityId;
	/**
	 * Stored as a bare int. No status values are defined here.
	 */
	private int drawStatus;
	private String title;
	private String tag;
	private String text;
	/**
	 * Kept as text, so any numeric use needs parsing first.
	 */
	private String reward;
	/**
	 * Stays null until setOpenDrawable has run.
	 */
	private Drawable openDrawable;
	private String btnText;
	private String btnAction;

	public int getActivityId() {
		return activityId;
	}

	public String getBtnAction() {
		return btnAction;
	}

	public String getBtnText() {
		return btnText;
	}

	public int getDrawStatus() {
		return drawStatus;
	}

	public Drawable getOpenDrawable() {
		return openDrawable;
	}

	public String getReward() {
		return reward;
	}

	public String getTag() {
		return tag;
	}

	public String getText() {
		return text;
	}

	public String getTitle() {
		return title;
	}

	public void setActivityId(int activityId) {
		this.activityId = activityId;
	}

	public void setBtnAction(String btnAction) {
		this.btnAction = btnAction;
	}

	public void setBtnText(String btnText) {
		this.btnText = btnText;
	}

	public void setDrawStatus(int drawStatus) {
		this.drawStatus = drawStatus;
	}

	//图片加载到本地后的Drawable
	public void setOpenDrawable(Drawable openDrawable) {
		this.openDrawable = openDrawable;
	}

	public void setReward(String reward) {
		this.reward = reward;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setTitle(String title) {
		this.title = title;
	}


}

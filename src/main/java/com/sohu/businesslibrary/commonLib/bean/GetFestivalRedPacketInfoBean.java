/*
 * Holds festival red-packet entry info, pairing the server image URLs with Drawables loaded from
 * them. The URL strings and ids come from the reply, while the Drawable fields stay null until
 * they are set after loading. Some fields are declared at the end of the class but work the same
 * as the others.
 */
package com.sohu.businesslibrary.commonLib.bean;

import android.graphics.drawable.Drawable;

public class GetFestivalRedPacketInfoBean {
	/**
	 * {
	 activityId: 1, //活动ID
	 showStatus: 1, //1:有资格并开启活动
	 unOpenimg:'', //未开启的图标URL
	 openedImg:'', //已开启的图标URL
	 }
	 */

	private int activityId;
	/**
	 * Both Drawables start null, and getters return null until the matching setter has run.
	 */
	private Drawable openDrawable;
	private Drawable unOpenDrawable;
	private String openedImg;

	public int getActivityId() {
		return activityId;
	}

	public Drawable getOpenDrawable() {
		return openDrawable;
	}

	public String getOpenedImg() {
		return openedImg;
	}

	public int getShowStatus() {
		return showStatus;
	}

	public Drawable getUnOpenDrawable() {
		return unOpenDrawable;
	}

	/**
	 * The getter name uses a capital I, while the key in the notes above uses a lowercase i.
	 */
	public String getUnOpenImg() {
		return unOpenImg;
	}

	public void setActivityId(int activityId) {
		this.activityId = activityId;
	}

	//图片加载到本地后的Drawable
	public void setOpenDrawable(Drawable openDrawable) {
		this.openDrawable = openDrawable;
	}

	public void setOpenedImg(String openedImg) {
		this.openedImg = openedImg;
	}

	public void setShowStatus(int showStatus) {
		this.showStatus = showStatus;
	}

	//图片加载到本地后的Drawable
	public void setUnOpenDrawable(Drawable unOpenDrawable) {
		this.unOpenDrawable = unOpenDrawable;
	}

	public void setUnOpenImg(String unOpenImg) {
		this.unOpenImg = unOpenImg;
	}

	/**
	 * These are declared after the accessors but belong with the fields at the top of the class.
	 */
	private int showStatus;
	private String unOpenImg;
}

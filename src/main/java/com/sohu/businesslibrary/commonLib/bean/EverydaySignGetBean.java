/*
 * Holds the daily sign-in state as plain fields with getters and setters, with no checks or
 * computation, so each getter returns whatever the setter or a deserializer last stored. The
 * per-day entries are NewSignInfo objects kept in signInfoList. Those entries are Parcelable, but
 * this holder is not, so it cannot be put into a Parcel or Bundle as it stands.
 */
package com.sohu.businesslibrary.commonLib.bean;

import java.util.List;

public class EverydaySignGetBean {

	/**
	 * "isSignedToday":0,//1表示今天已签，0还没签
	 "btText":"立即签到",//按钮显示文字
	 "btAction":"",//按钮动作
	 "continuousSignDayCount":0,//当前连签次数
	 "todayCoin":0,//今天签到能获得的金币数量
	 "tomorrowCoin":0, //明天签到能获得的金币数量
	 "signInfoList":[
	     {
	     "earnCoin":1,//金币数量
	     "thatDaySigned":true,//true表示补上了没签的1，false表示这一天没签
	     "isToday":true,//true表示今天true
	     "hasTreasure":true//true表示宝物
	     },
	 ]
	 */
	private int isSignedToday;
	private String btText;
	private int tomorrowCoin;
	private int todayCoin;
	private String btAction;
	private int continuousSignDayCount;
	/**
	 * Stays null until it is set. The getter returns this same list reference, so changes made to
	 * the returned list show up in this object.
	 */
	private List<NewSignInfo> signInfoList;
	/**
	 * Neither this count nor signCount appears in the field notes above; both are stored and
	 * returned unchanged.
	 */
	private int compensateSignCardCount;
	private int signCount;

	public String getBtAction() {
		return btAction;
	}

	public String getBtText() {
		return btText;
	}

	public int getCompensateSignCardCount() {
		return compensateSignCardCount;
	}

	public int getContinuousSignDayCount() {
		return continuousSignDayCount;
	}

	/**
	 * Returns the raw int flag rather than a boolean, so callers must compare it against the
	 * values listed in the field notes.
	 */
	public int getIsSignedToday() {
		return isSignedToday;
	}

	public int getSignCount() {
		return signCount;
	}

	public List<NewSignInfo> getSignInfoList() {
		return signInfoList;
	}

	public int getTodayCoin() {
		return todayCoin;
	}

	public int getTomorrowCoin() {
		return tomorrowCoin;
	}

	public void setBtAction(String btAction) {
		this.btAction = btAction;
	}

	public void setBtText(String btText) {
		this.btText = btText;
	}

	public void setCompensateSignCardCount(int compensateSignCardCount) {
		this.compensateSignCardCount = compensateSignCardCount;
	}

	public void setContinuousSignDayCount(int continuousSignDayCount) {
		this.continuousSignDayCount = continuousSignDayCount;
	}

	public void setIsSignedToday(int isSignedToday) {
		this.isSignedToday = isSignedToday;
	}

	public void setSignCount(int signCount) {
		this.signCount = signCount;
	}

	public void setSignInfoList(List<NewSignInfo> signInfoList) {
		this.signInfoList = signInfoList;
	}

	public void setTodayCoin(int todayCoin) {
		this.todayCoin = todayCoin;
	}

	public void setTomorrowCoin(int tomorrowCoin) {
		this.tomorrowCoin = tomorrowCoin;
	}



}

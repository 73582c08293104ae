/*
 * Holds the floating red-packet state as plain fields with getters and setters, with no checks
 * between them. The growth amount and running total are text, while the threshold, the rate and
 * the three status codes are ints. drawStatus and fullStatus are quoted in the notes but stored as
 * ints here.
 */
package com.sohu.businesslibrary.commonLib.bean;

public class FloatingRedPacketStateBean {

	/**
	 * "turnStatus": 1,// 1转圈，2不转圈
	 "addCoin": "2.5",   //增速
	 "totalCoin": "2.5", //当前累计收益
	 "minCoin": 10,     //可领取最低收益值
	 "speed": 1000,     //收益增速-分钟
	 "drawStatus": "1",   //1立即领取，2已领取，领取后取消定时器
	 "fullStatus": "1"   //1收益到达最大值，2未到达最大值
	 */
	private int turnStatus;

	/**
	 * Both this and totalCoin stay strings, so any arithmetic with minCoin or speed needs parsing
	 * first.
	 */
	private String addCoin;
	private String totalCoin;
	private int minCoin;
	/**
	 * Per the notes this is a per-minute rate. Nothing here converts it to another time unit.
	 */
	private int speed;
	/**
	 * Only the two values listed in the notes are described. Nothing here rejects other values.
	 */
	private int drawStatus;
	private int fullStatus;

	public String getAddCoin() {
		return addCoin;
	}

	public int getDrawStatus() {
		return drawStatus;
	}

	public int getFullStatus() {
		return fullStatus;
	}

	public int getMinCoin() {
		return minCoin;
	}

	public int getSpeed() {
		return speed;
	}

	public String getTotalCoin() {
		return totalCoin;
	}

	public int getTurnStatus() {
		return turnStatus;
	}

	public void setAddCoin(String addCoin) {
		this.addCoin = addCoin;
	}

	public void setDrawStatus(int drawStatus) {
		this.drawStatus = drawStatus;
	}

	public void setFullStatus(int fullStatus) {
		this.fullStatus = fullStatus;
	}

	public void setMinCoin(int minCoin) {
		this.minCoin = minCoin;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public void setTotalCoin(String totalCoin) {
		this.totalCoin = totalCoin;
	}

	public void setTurnStatus(int turnStatus) {
		this.turnStatus = turnStatus;
	}



}

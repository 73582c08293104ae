/*
 * Holds one server reply about collecting a floating red-packet reward, as plain fields with
 * getters and setters. The coin amounts are text, while the minimum and the status codes are ints.
 */
package com.sohu.businesslibrary.commonLib.bean;

public class FloatingRedPacketEarnBean {

	/**
	 * "drawStatus": 1,  //1立即领取,2已领取
	 "earnCoin": 1, //当前这一批收益值，保留1位小数
	 "remainCoin": 12.2,  //剩余收益值，保留1位小数
	 "minCoin": 10          //可领取最低收益值
	 */

	private int drawStatus;
	/**
	 * Stored as text, as is remainCoin, so comparing either with the int minCoin requires parsing
	 * it first.
	 */
	private String earnCoin;
	private int minCoin;
	private String remainCoin;
	/**
	 * Not listed in the field notes above; it is stored and returned unchanged.
	 */
	private int turnStatus;

	public int getDrawStatus() {
		return drawStatus;
	}

	public String getEarnCoin() {
		return earnCoin;
	}

	public int getMinCoin() {
		return minCoin;
	}

	public String getRemainCoin() {
		return remainCoin;
	}

	public int getTurnStatus() {
		return turnStatus;
	}

	public void setDrawStatus(int drawStatus) {
		this.drawStatus = drawStatus;
	}

	public void setEarnCoin(String earnCoin) {
		this.earnCoin = earnCoin;
	}

	public void setMinCoin(int minCoin) {
		this.minCoin = minCoin;
	}

	public void setRemainCoin(String remainCoin) {
		this.remainCoin = remainCoin;
	}

	public void setTurnStatus(int turnStatus) {
		this.turnStatus = turnStatus;
	}
}

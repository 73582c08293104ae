/*
 * Holds the floating red-packet spin state as plain fields with getters and setters. It has the
 * same status codes, amounts and threshold as FloatingRedPacketStateBean, but no rate field. It is
 * a separate type, so nothing here converts one into the other.
 */
package com.sohu.businesslibrary.commonLib.bean;

public class FloatingRedPacketTurnBean {

	/**
	 * "turnStatus": 1, // 1转圈，2不转圈
	 "addCoin": "2.5",   //未收益增速
	 "totalCoin": "2.5", //当前累计收益
	 "minCoin": 10,     //可领取最低收益值
	 "drawStatus": "1"   //1立即领取，2已领取，领取后取消定时器
	 "fullStatus": "1"   //1收益到达最大值，2未到达最大值
	 */
	private int turnStatus;
	/**
	 * These two status codes are ints even though the notes show them quoted. Their meanings are
	 * the ones listed above.
	 */
	private int drawStatus;
	private int fullStatus;
	/**
	 * Kept as text, like totalCoin, so comparing it with the int minCoin requires parsing first.
	 */
	private String addCoin;
	private String totalCoin;
	private int minCoin;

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

	public void setTotalCoin(String totalCoin) {
		this.totalCoin = totalCoin;
	}

	public void setTurnStatus(int turnStatus) {
		this.turnStatus = turnStatus;
	}



}

/*
 * Holds the new-user red-packet overlay data: an availability code, the display strings and the
 * action for the button. It has plain getters and setters only, and the btAction field is declared
 * at the end of the class.
 */
package com.sohu.commonLib.bean;

public class NewUserRedPacketInfoBean {

	/**
	 * {
	 earnStatus: 1,  //1有红包可抢，2没有红包可抢
	 tag: '',  //浮层标签
	 money : '1.00', //红包金额
	 title: '', //浮层标题
	 message:'', //浮层内容
	 btText:'', //按钮文字
	 btAction:''  //立即领取跳转地址
	 }
	 */
	private int earnStatus;
	private String tag;
	/**
	 * The amount is kept as text, as in the notes, so any formatting or math needs parsing first.
	 */
	private String money;
	private String title;
	private String message;
	private String btText;

	/**
	 * Reads the field declared at the bottom of the class, which stays null until set.
	 */
	public String getBtAction() {
		return btAction;
	}

	public String getBtText() {
		return btText;
	}

	public int getEarnStatus() {
		return earnStatus;
	}

	public String getMessage() {
		return message;
	}

	public String getMoney() {
		return money;
	}

	public String getTag() {
		return tag;
	}

	public String getTitle() {
		return title;
	}

	public void setBtAction(String btAction) {
		this.btAction = btAction;
	}

	public void setBtText(String btText) {
		this.btText = btText;
	}

	public void setEarnStatus(int earnStatus) {
		this.earnStatus = earnStatus;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Belongs with the fields at the top. Its position after the methods makes no difference to
	 * how it behaves.
	 */
	private String btAction;


}

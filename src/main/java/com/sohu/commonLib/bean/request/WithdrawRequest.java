/*
 * Request body for a withdrawal, holding the amount, the withdrawal type and whether the
 * withdrawal is automatic.
 */
package com.sohu.commonLib.bean.request;

import com.sohu.commonLib.bean.base.BaseRequest;

/**
 * 文件描述：提现请求参数
 */

public class WithdrawRequest extends BaseRequest {
	/**
	 * Passed on as an int exactly as set, and 0 until setMoney is called.
	 */
	private int money;
	/**
	 * Stays 0 until setWithdrawType is called.
	 */
	private int withdrawType;
	private int withdrawFlag = 0;//是否是自动提现。0:表示手动提现(默认),1:表示自动提现

	public int getMoney() {
		return money;
	}

	public void setMoney(int money) {
		this.money = money;
	}

	public int getWithdrawType() {
		return withdrawType;
	}

	public void setWithdrawType(int withdrawType) {
		this.withdrawType = withdrawType;
	}

	public int getWithdrawFlag() {
		return withdrawFlag;
	}

	public void setWithdrawFlag(int withdrawFlag) {
		this.withdrawFlag = withdrawFlag;
	}
}

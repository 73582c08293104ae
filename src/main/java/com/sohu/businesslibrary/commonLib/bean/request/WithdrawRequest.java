/*
 * Withdrawal request with three int fields: an amount, a flag and a type. The setters store any
 * int exactly as given.
 */
package com.sohu.businesslibrary.commonLib.bean.request;

import com.sohu.commonLib.bean.base.BaseRequest;

public class WithdrawRequest extends BaseRequest {
    private int money;
    /**
     * Explicitly 0, the same as the int default, until setWithdrawFlag runs.
     */
    private int withdrawFlag=0;
    private int withdrawType;

    public int getMoney() {
        return money;
    }

    public int getWithdrawFlag() {
        return withdrawFlag;
    }

    public int getWithdrawType() {
        return withdrawType;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setWithdrawFlag(int withdrawFlag) {
        this.withdrawFlag = withdrawFlag;
    }

    public void setWithdrawType(int withdrawType) {
        this.withdrawType = withdrawType;
    }
}
